package com.FenriDor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class CampaignLevelTest {
	static boolean logged(String tag, String message) {
		return GameDriver.logs(tag).contains(message);
	}

	static int attribute(Element element, String name) {
		return Integer.parseInt(element.getAttribute(name));
	}

	static List<Object> explosions(GameLevel level) {
		List<Object> found = new ArrayList<>(level.f(1).getEntities());
		found.removeIf(entity -> !(entity instanceof Explosion));
		return found;
	}

	@Test
	public void anOpenLevelLoadsFromItsChapterFileAndItsTurnsRun() throws Exception {
		LevelPlayer player = LevelPlayer.open(2, 2);
		GameLevel level = player.level();
		assertEquals("musique/musicJeux.ogg", level.statusReporter.musicPlayer.getAssetPath());
		assertSame(level.scene, level.engine.getHUD());
		assertEquals(View.VISIBLE, player.game.activity.findViewById(R.id.adView).getVisibility());
		assertTrue(logged("EasyTracker", "view Niveau 1 - 2"));

		Element niveau = null;
		NodeList levels = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(level.resources.getContext().getAssets().open("niveau/chapitre1.xml")).getElementsByTagName("niveau");
		for (int i = 0; i < levels.getLength(); i++)
			if (((Element) levels.item(i)).getAttribute("n").equals("2"))
				niveau = (Element) levels.item(i);
		NodeList planets = niveau.getElementsByTagName("planete");
		assertEquals(planets.getLength(), level.units.size());
		for (int i = 0; i < planets.getLength(); i++) {
			Element planet = (Element) planets.item(i);
			assertEquals(attribute(planet, "x") + attribute(planet, "rayon") / 2f, level.units.get(i).getPosition().x, 0.01);
			assertEquals(attribute(planet, "y") + attribute(planet, "rayon") / 2f, level.units.get(i).getPosition().y, 0.01);
		}
		NodeList teams = niveau.getElementsByTagName("equipe");
		assertEquals(teams.getLength(), level.layers.size());
		for (int i = 0; i < teams.getLength(); i++) {
			Element team = (Element) teams.item(i);
			WeaponType layer = level.layers.get(i);
			assertEquals(team.getAttribute("camp"), layer.getName());
			assertEquals(Boolean.parseBoolean(team.getAttribute("ia")), layer.isSpecial());
			assertEquals(attribute(team, "ianiveau"), layer.getRank());
			NodeList soldiers = team.getElementsByTagName("joueur");
			assertEquals(soldiers.getLength(), layer.size());
			for (int j = 0; j < soldiers.getLength(); j++) {
				assertEquals(attribute((Element) soldiers.item(j), "vie"), layer.get(j).launcher.getCount());
				assertSame(level.units.get(attribute((Element) soldiers.item(j), "mplanete")), layer.get(j).target);
			}
		}

		// The player's soldier shoots into space; then the AI team's soldier aims, and its shell flies and explodes.
		assertTrue(player.awaitPlayerTurn());
		assertSame(level.layers.get(0).get(0), player.followed());
		player.fire(1, LevelPlayer.away(player.followed()));
		Unit enemy = level.layers.get(1).get(0);
		WeaponType mine = level.layers.get(0);
		int teamSize = mine.size();
		boolean exploded = false;
		for (int round = 1; !exploded && round <= 8; round++) {
			if (player.waitFor(() -> player.followed() == enemy && !level.turret.launcher.getProjectiles().isEmpty(), 50)) {
				Enemy shell = (Enemy) level.turret.launcher.getProjectiles().get(0);
				List<Object> before = explosions(level);
				float launchX = shell.c_(), launchY = shell.j_();
				assertTrue(player.waitFor(() -> level.turret.launcher.getProjectiles().isEmpty(), 20));
				exploded = (shell.c_() != launchX || shell.j_() != launchY) && !before.containsAll(explosions(level));
			}
			if (exploded || !player.awaitPlayerTurn())
				break;
			// Each round gives the turn to the team's next soldier (while none of them has died).
			assertTrue(mine.contains(player.followed()));
			if (mine.size() == teamSize)
				assertSame(mine.get(round % mine.size()), player.followed());
			player.fire(1, LevelPlayer.away(player.followed()));
		}
		assertTrue(exploded);
	}

	@Test
	public void aLevelPlayedToItsEndShowsTheResultAndStoresTheUnlockOnAVictory() {
		LevelPlayer player = LevelPlayer.open(3, 3);
		GameLevel level = player.level();
		for (int turn = 0; turn < 30 && player.awaitPlayerTurn(); turn++) {
			Unit shooter = player.followed();
			int slot = turn % 2 == 0 && shooter.getLevel().hasAvailable(3) ? 3 : 0;
			Unit target = level.layers.get(level.layers.size() - 1).get(0);
			com.FenriDor.game2.Vector2 aim = player.aimAt(shooter, target, false, 1040);
			player.fire(slot, aim != null ? aim : LevelPlayer.away(shooter));
		}
		assertNotNull(player.result());
		boolean victory = level.getWinner().equals("A");
		assertTrue(logged("Audio", victory ? "play son/applaudissements.ogg" : "play son/hou.ogg"));
		assertEquals(victory ? 4 : 3, level.queryInt("niveau"));
		GameDriver.item(player.result(), 12);
		player.tapResultItem(13);
		player.game.idle(0.5);
		assertEquals(5, player.game.menuState());
		assertEquals(View.INVISIBLE, player.game.activity.findViewById(R.id.adView).getVisibility());
	}
}
