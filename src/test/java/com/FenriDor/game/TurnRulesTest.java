/*
 * Checks turn and damage rules on loaded levels through LevelPlayer. One test fires at a marked
 * enemy and checks its life once its turn comes. Another sets off explosions at chosen offsets
 * from a soldier on its planet's surface to check the damage and the push. The last plays three
 * matches on level 3, checking the winner, the unlocked level and the sound.
 */
package com.FenriDor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.FenriDor.game2.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class TurnRulesTest {
	@Test
	public void theTurnPassesOnOnlyOnceDamageHasDrainedAndMarkedSoldiersHaveLostFive() {
		LevelPlayer player = LevelPlayer.open(2, 2);
		GameLevel level = player.level();
		assertTrue(player.awaitPlayerTurn());
		Unit enemy = level.teams.get(1).get(0);
		// The mark set here costs the enemy 5 when its turn comes, unless a bonus clears it.
		enemy.launcher.setSelected(true);
		Vector2 aim = player.aimAt(player.followed(), enemy, false, 80);
		// With no aim found the shot goes away from everyone, so the turn still passes and the
		// damage is 0.
		player.fire(0, aim != null ? aim : LevelPlayer.away(player.followed()));
		assertTrue(player.waitFor(() -> level.turret.getState().equals("RIEN"), 20));
		// A pending count of -1 means nothing is pending, so the max turns it into 0.
		int damage = Math.max(0, enemy.launcher.getPendingCount());
		assertTrue(player.waitFor(() -> player.followed() == enemy, 40));
		// A bonus that happened to appear on the soldier gives 25 and clears the mark.
		assertEquals(80 - damage - 5 + (enemy.launcher.isSelected() ? 0 : 25), enemy.launcher.getCount());
		assertEquals(-1, enemy.launcher.getPendingCount());
	}

	/**
	 * along moves the blast along the surface and out moves it along the outward line from the
	 * planet centre through the aim point; push is the x of the blast's vector.
	 */
	static void blast(Unit soldier, float along, float out, float push, int range, int multiplier, int damage) {
		Vector2 at = soldier.getAimPoint(), centre = soldier.target.getPosition();
		float length = (float) Math.hypot(at.x - centre.x, at.y - centre.y);
		// The unit outward normal; (-outY, outX) is that normal turned a quarter turn, the tangent
		// used for along.
		float outX = (at.x - centre.x) / length, outY = (at.y - centre.y) / length;
		new Explosion(soldier.context, soldier.gameContext, true, 1, new Vector2(at.x + out * outX - along * outY, at.y + out * outY + along * outX),
				new Vector2(push, 0), centre, false, 50, range, multiplier, damage);
	}

	@Test
	public void blastsDamageByDistanceAndOnlyWideOnesPush() {
		Unit soldier = LevelPlayer.open(2, 2).level().teams.get(1).get(0);
		// Only a push replaces this hit point, so its identity shows whether a push happened.
		Object flight = soldier.trajectory.getHitPoint();
		blast(soldier, 0, 0, 0, 45, 1, 40);
		assertEquals(40, soldier.launcher.getPendingCount());
		// Beside the soldier, along the surface: (1 - 30/45) * 40.
		blast(soldier, 30, 0, 0, 45, 1, 40);
		// (1 - 30/45) * 40 = 13.33, truncated to 13.
		assertEquals(40 + 13, soldier.launcher.getPendingCount());
		// 50 lies outside the range of 45, so even with multiplier 2 there is no damage and no
		// push.
		blast(soldier, 50, 0, 0, 45, 2, 40);
		assertEquals(40 + 13, soldier.launcher.getPendingCount());
		assertSame(flight, soldier.trajectory.getHitPoint());
		// Under the soldier, in its planet: (1 - 55/75) * 35, and a push.
		blast(soldier, 0, -55, 200, 75, 1, 35);
		// 9.33 truncated to 9; with range 75 and push 200 this blast also replaces the hit point.
		assertEquals(40 + 13 + 9, soldier.launcher.getPendingCount());
		assertNotSame(flight, soldier.trajectory.getHitPoint());
	}

	@Test
	public void theLastTeamLeftWinsAndOnlyAVictoryOnTheLastOpenLevelUnlocksTheNext() {
		LevelPlayer player = LevelPlayer.open(3, 3);
		GameLevel level = player.level();
		// B wins first, which leaves 3 unlocked; each win by A unlocks 4, and the second leaves it
		// at 4.
		String[] winners = { "B", "A", "A" };
		int[] unlocked = { 3, 4, 4 };
		for (int match = 0; match < winners.length; match++) {
			assertTrue(player.awaitPlayerTurn());
			assertNull(level.getWinner());
			player.fire(0, LevelPlayer.away(player.followed()));
			// Killing every soldier of the other team makes winners[match] the last team left.
			for (Unit soldier : level.teams.get(winners[match].equals("A") ? 1 : 0))
				soldier.markDead();
			assertTrue(player.waitFor(() -> player.result() != null, 60));
			assertEquals(winners[match], level.getWinner());
			assertEquals(unlocked[match], level.queryInt("niveau"));
			assertTrue(GameDriver.logs("Audio").contains(winners[match].equals("A") ? "play son/applaudissements.ogg" : "play son/hou.ogg"));
			// 12 replays for the next match; after the last one, 13 continues.
			player.tapResultItem(match < winners.length - 1 ? 12 : 13);
		}
		// CONTINUE leads back to the level map, without the ad.
		player.game.idle(0.5);
		assertEquals(5, player.game.menuState());
		// Back on the level map, the ad view stays hidden.
		assertEquals(View.INVISIBLE, player.game.activity.findViewById(R.id.adView).getVisibility());
	}
}
