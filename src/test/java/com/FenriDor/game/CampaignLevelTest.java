/*
 * Plays campaign level 1-2 under Robolectric on an 800x480 landscape screen. LevelPlayer.open
 * walks the menus into the level. The test first checks what loading produced: music, HUD scene,
 * ad view, tracker log, planets and both teams. It then drives turns until the computer team's
 * shell is seen to leave its launch point and add an explosion. Every wait advances the main
 * looper in 0.1-second steps, so the timeouts bound simulated time, not wall time.
 */
package com.FenriDor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class CampaignLevelTest {
	/**
	 * Copies the entities of f(1) into a new list and keeps only the explosions, so a list taken
	 * before a shot stays fixed while the level adds more.
	 */
	static List<Object> explosions(GameLevel level) {
		List<Object> found = new ArrayList<>(level.f(1).getEntities());
		found.removeIf(entity -> !(entity instanceof Explosion));
		return found;
	}

	@Test
	public void anOpenLevelLoadsFromItsChapterFileAndItsTurnsRun() throws Exception {
		// open(2, 2) stores levels up to 2 as unlocked, seeds the game's random draws with 202 and
		// 2, and taps stage 2's planet on galaxy 1's map.
		LevelPlayer player = LevelPlayer.open(2, 2);
		GameLevel level = player.level();
		assertEquals("musique/musicJeux.ogg", level.soundManager.musicPlayer.getAssetPath());
		assertSame(level.scene, level.camera.getHUD());
		assertEquals(View.VISIBLE, player.game.activity.findViewById(R.id.adView).getVisibility());
		assertTrue(GameDriver.logs("EasyTracker").contains("view Niveau 1 - 2"));

		// Level 2 of niveau/chapitre1.xml, and nothing of the chapter's other levels: planets at x + rayon / 2, y + rayon / 2.
		float[][] planets = { { 345.5f, 307.5f }, { 376.5f, 82.5f }, { 711.5f, 55.5f } };
		assertEquals(planets.length, level.planets.size());
		for (int i = 0; i < planets.length; i++) {
			assertEquals(planets[i][0], level.planets.get(i).getPosition().x, 0.01);
			assertEquals(planets[i][1], level.planets.get(i).getPosition().y, 0.01);
		}
		// Team 0 is the human team and team 1 the computer team; each team's get(i) is a soldier
		// whose target is the planet that LevelPlayer.away aims out from.
		assertEquals(2, level.teams.size());
		WeaponType mine = level.teams.get(0), theirs = level.teams.get(1);
		assertEquals("A", mine.getName());
		assertEquals(false, mine.isComputerControlled());
		// The count at index 3 is 1 for team A and 0 for team B, while the launcher counts differ
		// (100 against 80).
		assertEquals(1, mine.getCount(3));
		assertEquals(12, mine.getAimLength());
		assertEquals(2, mine.size());
		assertEquals(100, mine.get(0).launcher.getCount());
		assertSame(level.planets.get(2), mine.get(0).target);
		assertSame(level.planets.get(0), mine.get(1).target);
		assertEquals("B", theirs.getName());
		assertEquals(true, theirs.isComputerControlled());
		assertEquals(1, theirs.getRank());
		assertEquals(0, theirs.getCount(3));
		assertEquals(80, theirs.get(0).launcher.getCount());
		assertSame(level.planets.get(1), theirs.get(0).target);

		// The player's soldier shoots into space; then the AI team's soldier aims, and its shell flies and explodes.
		assertTrue(player.awaitPlayerTurn());
		assertSame(level.teams.get(0).get(0), player.followed());
		// Slot 1 makes LevelPlayer.fire turn the large wheel by 20 degrees (20 per slot) before
		// tapping the slot sprite.
		player.fire(1, LevelPlayer.away(player.followed()));
		Unit enemy = theirs.get(0);
		int teamSize = mine.size();
		boolean exploded = false;
		// At most 8 rounds. In each round the loop waits up to 50 s for the enemy soldier to be
		// followed with a shell in the turret's launcher, then up to 20 s for the launcher to
		// empty.
		for (int round = 1; !exploded && round <= 8; round++) {
			if (player.waitFor(() -> player.followed() == enemy && !level.turret.launcher.getProjectiles().isEmpty(), 50)) {
				Enemy shell = (Enemy) level.turret.launcher.getProjectiles().get(0);
				List<Object> before = explosions(level);
				float launchX = shell.c_(), launchY = shell.j_();
				assertTrue(player.waitFor(() -> level.turret.launcher.getProjectiles().isEmpty(), 20));
				// A shot counts only if the shell's c_()/j_() changed from launch and containsAll
				// fails, which happens as soon as one explosion is new since the snapshot.
				exploded = (shell.c_() != launchX || shell.j_() != launchY) && !before.containsAll(explosions(level));
			}
			// Stops when an explosion was seen or the match ended; if no round saw one, the
			// assertTrue below fails.
			if (exploded || !player.awaitPlayerTurn())
				break;
			// Each round gives the turn to the team's next soldier (while none of them has died).
			assertTrue(mine.contains(player.followed()));
			// The order check holds only while no soldier is lost; with 2 soldiers, round 1
			// expects soldier 1 and round 2 soldier 0.
			if (mine.size() == teamSize)
				assertSame(mine.get(round % mine.size()), player.followed());
			player.fire(1, LevelPlayer.away(player.followed()));
		}
		assertTrue(exploded);
	}
}
