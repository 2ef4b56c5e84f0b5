/*
 * Drives the game under Robolectric through the tutorial on level 1-1 and the pause menu opened
 * over a running level, using keys and taps. Each test opens a level, acts through GameDriver, and
 * reads the state of the innermost menu over the HUD. Timing checks compare SystemClock against
 * level.pausedTime, which grows only while the level is paused, so their difference is the clock
 * its shots run on. Snapshots of every soldier show whether the world moved during a pause.
 */
package com.FenriDor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.FenriDor.game2.MenuScene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.d.d.d;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tutorial on level 1-1 and the in-level pause menu, with keys and taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PauseTest {
	/** Opens a stage of galaxy 1 from the level map, and waits past its load. */
	private static GameDriver inLevel(int stage) {
		GameDriver game = LevelPlayer.open(stage, stage).game;
		game.idle(0.4);
		return game;
	}

	/** The menu opened over the HUD (the innermost one), or null. */
	private static MenuScene hudMenu(GameDriver game) {
		// Taking the innermost scene means a confirm menu opened over the pause menu is the one
		// found; any other scene gives null.
		org.anddev.andengine.d.c.b_2 top = GameDriver.innermost(game.level().scene);
		return top instanceof MenuScene ? (MenuScene) top : null;
	}

	private static void tapHud(GameDriver game, int id) {
		game.tapItem(hudMenu(game), id);
	}

	private static int backdropState(GameDriver game) {
		// Tests call this only while a HUD menu is open, and it then reads -1.
		return ((MenuScene) game.level().getChildScene()).state;
	}

	/** The time base the level hands its shots: the clock minus the paused time. */
	private static long levelClock(GameDriver game) {
		// The value stops growing while the level is paused, so two readings taken around a pause
		// differ only by the time actually played.
		return SystemClock.uptimeMillis() - game.level().pausedTime;
	}

	/** Tile, position and rotation of every soldier. */
	private static List<Float> soldiers(GameLevel level) {
		List<Float> all = new ArrayList<>();
		for (WeaponType team : level.teams)
			for (Unit unit : team) {
				// Stored as floats so that one list equality compares all four values of all
				// soldiers, in team order.
				all.add((float) unit.C());
				all.add(unit.c_());
				all.add(unit.j_());
				all.add(unit.o());
			}
		return all;
	}

	@Test
	public void levelOneOpensTheTutorialWhosePagesStepToTheEndAndResumeTheLevel() {
		GameDriver game = inLevel(1);
		GameLevel level = game.level();
		// Right after the load nothing is open yet; the tutorial only appears during the next 0.7
		// s.
		assertNull(level.getChildScene());
		game.idle(0.7);
		assertEquals(-1, backdropState(game));
		assertEquals(80, hudMenu(game).state);
		org.anddev.andengine.d.c.b.b.a page = (org.anddev.andengine.d.c.b.b.a) GameDriver.item(hudMenu(game), 80);
		assertEquals(0, page.C());
		long shownAt = SystemClock.uptimeMillis(), pausedBefore = level.pausedTime;

		// Nine taps step the page through tiles 1 to 9 with the menu kept open; the tap after the
		// loop closes it and resumes the level.
		for (int tile = 1; tile <= 9; tile++) {
			tapHud(game, 80);
			assertEquals(tile, page.C());
			assertEquals(80, hudMenu(game).state);
		}
		// This idle is spent on the last page, so the paused time has to include it.
		game.idle(1);
		tapHud(game, 80);
		assertNull(level.getChildScene());
		assertNull(level.scene.getChildScene());
		long paused = level.pausedTime - pausedBefore, open = SystemClock.uptimeMillis() - shownAt;
		System.out.println("Tutorial: 10 pages, level clock stopped " + paused + " ms (seen open " + open + " ms)");
		// The tutorial may have opened at any point in the 0.7 s idle before shownAt, so up to 700
		// ms of extra paused time is allowed.
		assertTrue(paused >= open && paused <= open + 700);
		game.idle(1);
		// Once resumed, pausedTime must stop growing.
		assertEquals(pausedBefore + paused, level.pausedTime);
	}

	@Test
	public void menuKeyPausesTheLevelThenResumeReplayAndMenuLeadOn() {
		GameDriver game = inLevel(2);
		GameLevel level = game.level();
		game.idle(1);
		List<Float> before = soldiers(level);
		long clock = levelClock(game);

		game.key(KeyEvent.KEYCODE_MENU);
		assertEquals(-1, backdropState(game));
		MenuScene pause = hudMenu(game);
		assertEquals(10, pause.state);
		d menuItem = (d) GameDriver.item(pause, 13);
		// Item 13 must match, in g_(), a new text reading MENU in the level's font.
		assertEquals(new org.anddev.andengine.d.f.b(0, 0, level.resources.getFont(), "MENU").g_(), menuItem.g_(), 0);
		// The results are unused; each lookup only has to reach its item.
		for (int id : new int[] { 12, 11, 16 })
			GameDriver.item(pause, id);
		// Two seconds with the pause menu open must leave every soldier unchanged.
		game.idle(2);
		assertEquals(before, soldiers(level));

		tapHud(game, 16);
		assertNull(level.getChildScene());
		assertNull(level.scene.getChildScene());
		// Tapping 16 resumes; across more than 2 s of pause the level clock may have moved by less
		// than 300 ms.
		long ran = levelClock(game) - clock;
		System.out.println("Pause: 2 s paused, level clock moved " + ran + " ms");
		assertTrue(ran < 300);
		game.idle(0.6);
		assertNotEquals(before, soldiers(level));

		// MENU toggles: the first press opens the pause menu and the second closes it.
		game.key(KeyEvent.KEYCODE_MENU);
		game.key(KeyEvent.KEYCODE_MENU);
		assertNull(level.scene.getChildScene());

		List<Float> planets = new ArrayList<>();
		for (Planet planet : level.planets) {
			planets.add(planet.getPosition().x);
			planets.add(planet.getPosition().y);
		}
		// Replay (12) must build a new HUD scene while every planet keeps its position.
		GameScene hud = level.scene;
		game.key(KeyEvent.KEYCODE_MENU);
		tapHud(game, 12);
		game.idle(0.1);
		assertNotSame(hud, level.scene);
		assertNull(level.getChildScene());
		List<Float> replayed = new ArrayList<>();
		for (Planet planet : level.planets) {
			replayed.add(planet.getPosition().x);
			replayed.add(planet.getPosition().y);
		}
		assertEquals(planets, replayed);

		// MENU (13) leads to menu state 5 with the menu music playing; tapping -1 there starts the
		// level again with the game music.
		game.key(KeyEvent.KEYCODE_MENU);
		tapHud(game, 13);
		game.idle(0.1);
		assertEquals(5, game.menuState());
		assertEquals("musique/musicMenu.ogg", level.soundManager.musicPlayer.getAssetPath());
		assertTrue(level.soundManager.musicPlayer.isPlaying());
		game.tapItem(-1);
		game.idle(0.1);
		assertTrue(level.playing);
		assertEquals("musique/musicJeux.ogg", level.soundManager.musicPlayer.getAssetPath());
	}

	@Test
	public void quitInThePauseMenuAndTheBackKeyAskFirst() {
		GameDriver game = inLevel(2);
		GameLevel level = game.level();
		// BACK during play opens nothing over the HUD.
		game.key(KeyEvent.KEYCODE_BACK);
		assertNull(level.scene.getChildScene());

		game.key(KeyEvent.KEYCODE_MENU);
		// Quit (11) opens a confirm menu in state 11; 21 goes back to the pause menu, BACK there
		// reopens the confirm, and only 20 finishes the activity.
		tapHud(game, 11);
		assertEquals(11, hudMenu(game).state);
		tapHud(game, 21);
		assertEquals(10, hudMenu(game).state);
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(11, hudMenu(game).state);
		assertFalse(game.activity.isFinishing());
		tapHud(game, 20);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void pausedTimeLeavesEachPauseOutOfTheShotClock() {
		// Two computer teams of one soldier: the first shot comes without any player input.
		GameDriver game = GameDriver.atMainMenu();
		MultiplayerTest.aiTeams(game, 2);
		game.tapItem(MultiplayerTest.PLAY);
		game.idle(0.5);
		GameLevel level = game.level();
		// Polls in 20 ms steps, at most 3000 of them (60 s), until f(4) holds an entity, which is
		// then taken as the shell.
		for (int frame = 0; frame < 3000 && level.f(4).getEntities().isEmpty(); frame++)
			game.idle(0.02);
		d shell = (d) level.f(4).getEntities().get(0);
		float x = shell.c_(), y = shell.j_();
		long clock = levelClock(game), paused = level.pausedTime;

		game.key(KeyEvent.KEYCODE_MENU);
		// One second paused must leave the shell where it was.
		game.idle(1);
		assertEquals(x, shell.c_(), 0);
		assertEquals(y, shell.j_(), 0);
		game.key(KeyEvent.KEYCODE_MENU);
		game.idle(0.3);
		game.key(KeyEvent.KEYCODE_MENU);
		game.idle(2);
		tapHud(game, 16);
		// Each key and tap also idles 50 ms: paused 1 s and 2 s (each with its key's 50 ms), played 0.3 s.
		assertEquals(1050 + 2050, level.pausedTime - paused);
		// The clock gains 50 ms from the closing key, 300 ms of play and 50 ms from the resuming
		// tap: 400 ms in all.
		assertEquals(50 + 300 + 50, levelClock(game) - clock);
	}
}
