/*
 * Tests the menus: settings kept in SettingsDatabase rows keyed by name with an ETAT column, plus
 * options, credits, quit, story, galaxy selector and level map. Each test starts a fresh app with
 * GameDriver.atMainMenu. It drives the app by tapping items by id and sending BACK, then checks
 * menuState() and the stored values. The states asserted are 0 (main), 2 (quit question), 4
 * (galaxies), 5 (level map), 7 (credits), 9, 92 and 93 (story).
 */
package com.FenriDor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.FenriDor.game2.SettingsDatabase;

import java.util.List;

import org.anddev.andengine.d.d.d;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The settings store, options, credits, quit, story, galaxy menu and level map, by taps and keys. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MenusTest {
	/**
	 * Casts the item found in the innermost menu so its position and colour fields can be read.
	 */
	static d shape(GameDriver game, int id) {
		return (d) GameDriver.item(game.menu(), id);
	}

	/** Down and up on the item's centre, with no frame after it. */
	static void press(GameDriver game, int id) {
		// No idle follows, so whatever is checked next happened during touch handling, before any
		// further frame.
		d item = shape(game, id);
		float[] centre = item.e(item.g_() / 2, item.l_() / 2);
		game.touch(MotionEvent.ACTION_DOWN, centre[0], centre[1]);
		game.touch(MotionEvent.ACTION_UP, centre[0], centre[1]);
	}

	static float red(d shape) throws Exception {
		// Reads the private red field by reflection; the tests see 0.2 on the chosen option and
		// 0.6 on the other.
		java.lang.reflect.Field field = d.class.getDeclaredField("red");
		field.setAccessible(true);
		return field.getFloat(shape);
	}

	static String nextUrl(GameDriver game) {
		// Takes the next started activity that Robolectric recorded and requires a VIEW action;
		// each call consumes one intent.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	static void store(SettingsDatabase db, String key, int value) {
		ContentValues values = new ContentValues();
		values.put("ETAT", value);
		db.updateValue(key, values);
	}

	/** At the galaxy menu, with the story already seen and these values stored as the game stores them. */
	static GameDriver atGalaxyMenu(int niveau, int rate) {
		GameDriver game = GameDriver.atMainMenu();
		game.level().updateSetting("bd", 1);
		game.level().updateSetting("niveau", niveau);
		game.level().updateSetting("rate", rate);
		game.tapItem(0);
		assertEquals(4, game.menuState());
		return game;
	}

	@Test
	public void firstStartCopiesTheOldDatabaseWhileTheStoryIsUnseen() throws Exception {
		// Fills the older database file before startup. Because the new store has no story flag
		// yet, startup copies niveau, music and bd, while galaxy and rate read back as 1 and 0.
		// With music 0 there is no music player, and item 31 shows red 0.2.
		SettingsDatabase old = new SettingsDatabase(RuntimeEnvironment.getApplication(), "NWtestee.db");
		store(old, "niveau", 12);
		store(old, "music", 0);
		store(old, "bd", 1);
		GameDriver game = GameDriver.atMainMenu();
		GameLevel level = game.level();
		assertEquals(12, level.queryInt("niveau"));
		assertEquals(0, level.queryInt("music"));
		assertEquals(1, level.queryInt("bd"));
		assertEquals(1, level.queryInt("galaxy"));
		assertEquals(0, level.queryInt("rate"));
		assertNull(level.soundManager.musicPlayer);
		assertEquals(0.2f, red(shape(game, 31)), 0f);
		game.tapItem(0);
		assertEquals(4, game.menuState());

		// "bd" is 1 now: a later start keeps its own values.
		store(old, "niveau", 20);
		// A second start in the same test reads 12, not the 20 just written to the older file.
		assertEquals(12, new GameDriver().level().queryInt("niveau"));
	}

	@Test
	public void optionsStoreAndApplyMusicAndSound() throws Exception {
		GameDriver game = GameDriver.atMainMenu();
		GameLevel level = game.level();
		d musicOn = shape(game, 30), musicOff = shape(game, 31);
		// The music item's j_() reads -290 at first; opening options (item 2) moves it to 100
		// within 4.1 s, and item 34 moves it back within 2 s.
		assertEquals(-290f, musicOn.j_(), 0f);
		game.tapItem(2);
		game.idle(4.1);
		assertEquals(100f, musicOn.j_(), 0f);

		game.tapItem(31);
		assertEquals(0, level.queryInt("music"));
		assertNull(level.soundManager.musicPlayer);
		assertEquals(0.2f, red(musicOff), 0f);
		assertEquals(0.6f, red(musicOn), 0f);
		game.tapItem(33);
		assertEquals(0, level.queryInt("sound"));
		assertEquals(0.2f, red(shape(game, 33)), 0f);
		// A new start keeps them, with the story still unseen and no older database.
		GameLevel restarted = new GameDriver().level();
		assertEquals(0, restarted.queryInt("music"));
		assertEquals(0, restarted.queryInt("sound"));
		// The log is cleared so the check after item 34 sees only that close; with sound 0 no son/
		// asset is played.
		ShadowLog.clear();
		game.tapItem(34);
		game.idle(2);
		assertEquals(-290f, musicOn.j_(), 0f);
		assertFalse(GameDriver.logs("Audio").toString().contains("son/"));

		// Waits out the closing slide before opening options again.
		game.idle(2.1);
		game.tapItem(2);
		game.idle(4.1);
		assertEquals(100f, musicOn.j_(), 0f);
		game.tapItem(30);
		assertEquals(1, level.queryInt("music"));
		assertEquals("musique/musicMenu.ogg", level.soundManager.musicPlayer.getAssetPath());
		assertTrue(level.soundManager.musicPlayer.isPlaying());
		assertEquals(0.2f, red(musicOn), 0f);
		assertEquals(0.6f, red(musicOff), 0f);
		game.tapItem(32);
		assertEquals(1, level.queryInt("sound"));
		game.tapItem(34);
		// With sound back on (item 32), closing the options logs a play of the screen sound.
		assertTrue(GameDriver.logs("Audio").contains("play son/monterecran.ogg"));
	}

	@Test
	public void creditsOpenTheirLinksAndClose() {
		GameDriver game = GameDriver.atMainMenu();
		// Credits is state 7: items 71 to 73 each start one VIEW intent, and item 70 returns to
		// state 0.
		game.tapItem(3);
		assertEquals(7, game.menuState());
		game.tapItem(71);
		assertEquals("http://www.studio.example", nextUrl(game));
		game.tapItem(72);
		assertEquals("http://www.facebook.com/pages/Example-Game/000000000000000", nextUrl(game));
		game.tapItem(73);
		assertEquals("https://twitter.com/#!/ExampleGame", nextUrl(game));
		game.tapItem(70);
		assertEquals(0, game.menuState());
	}

	@Test
	public void quitAsksFirst() {
		GameDriver game = GameDriver.atMainMenu();
		// Item 4 asks first (state 2) and item 21 cancels. BACK from credits returns to the main
		// menu, and BACK there opens the question; only item 20 finishes the activity.
		game.tapItem(4);
		assertEquals(2, game.menuState());
		game.tapItem(21);
		assertEquals(0, game.menuState());
		game.tapItem(3);
		assertEquals(7, game.menuState());
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(0, game.menuState());

		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(2, game.menuState());
		assertFalse(game.activity.isFinishing());
		game.tapItem(20);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void storyScrollsToTheGalaxyMenuOrIsSkipped() {
		GameDriver game = GameDriver.atMainMenu();
		// With the story unseen, PLAY opens state 93 and stores bd = 1. The first entity in the
		// menu layer scrolls to c_() below -5 within 5 s, and after 44 s the galaxy menu is shown.
		game.tapItem(0);
		assertEquals(93, game.menuState());
		assertEquals(1, game.level().queryInt("bd"));
		d strip = (d) game.menu().s().getEntities().get(0);
		game.idle(5);
		assertTrue(strip.c_() < -5);
		game.idle(39);
		assertEquals(4, game.menuState());

		// Item 46 replays the story and item 93 skips it. Tapping galaxy 1's icon (42) then
		// reaches the level map, state 5.
		game.tapItem(46);
		assertEquals(93, game.menuState());
		game.tapItem(93);
		assertEquals(4, game.menuState());
		game.tapItem(42);
		game.idle(44);
		assertEquals(5, game.menuState());
	}

	@Test
	public void galaxyArrowsStepWithinOneToThreeAndBackLeads() {
		GameDriver game = atGalaxyMenu(1, 0);
		// The left arrow (40) at galaxy 1 stays at 1 with icon 42 at c_() 500; the right arrow
		// (41) moves to 2 with icon 43 there. The 2.1 s idles let each slide finish.
		game.tapItem(40);
		game.idle(2.1);
		assertEquals(1, game.level().queryInt("galaxy"));
		assertEquals(500f, shape(game, 42).c_(), 0f);
		game.tapItem(41);
		game.idle(2.1);
		assertEquals(2, game.level().queryInt("galaxy"));
		assertEquals(500f, shape(game, 43).c_(), 0f);

		// The galaxy 1 icon, now to the left, opens galaxy 1's map.
		game.tapItem(42);
		assertEquals(5, game.menuState());
		assertEquals(1, game.level().queryInt("galaxy"));
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(4, game.menuState());

		// Three right taps from galaxy 1 stop at 3. Item 45 goes back to the main menu, and
		// re-entering keeps galaxy 3's icon at 500.
		for (int i = 0; i < 3; i++)
			game.tapItem(41);
		game.idle(2.1);
		assertEquals(3, game.level().queryInt("galaxy"));
		assertEquals(500f, shape(game, 44).c_(), 0f);
		game.tapItem(45);
		assertEquals(0, game.menuState());
		game.tapItem(0);
		assertEquals(500f, shape(game, 44).c_(), 0f);
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(0, game.menuState());
	}

	@Test
	public void laterGalaxiesKeepTheLiteLimits() {
		// With niveau 30 and rate 1, neither galaxy 2 nor 3 opens. With niveau 31 and rate 0,
		// galaxy 2 shows state 92, whose item 91 stores rate 1, starts a market intent and returns
		// to state 4. At niveau 60, galaxy 3 still stays closed.
		GameDriver game = atGalaxyMenu(30, 1);
		game.tapItem(41);
		game.idle(2.1);
		game.tapItem(43);
		assertEquals(4, game.menuState());
		game.tapItem(41);
		game.idle(2.1);
		game.tapItem(44);
		assertEquals(4, game.menuState());

		game.level().updateSetting("niveau", 31);
		game.level().updateSetting("rate", 0);
		game.tapItem(43);
		assertEquals(92, game.menuState());
		game.tapItem(91);
		assertEquals(1, game.level().queryInt("rate"));
		assertTrue(nextUrl(game).startsWith("market://details?id="));
		assertEquals(4, game.menuState());
		game.level().updateSetting("niveau", 60);
		game.tapItem(44);
		assertEquals(4, game.menuState());

		// Past level 60 galaxy 3 leads to the full version; its neighbour icon opens galaxy 2, not 3.
		game.level().updateSetting("niveau", 61);
		game.tapItem(44);
		assertEquals(9, game.menuState());
		// Item 90 leaves state 9, after which icon 43 opens galaxy 2's map and stores galaxy 2.
		game.tapItem(90);
		game.tapItem(43);
		assertEquals(5, game.menuState());
		assertEquals(2, game.level().queryInt("galaxy"));
	}

	@Test
	public void levelMapShowsProgressAndStartsOpenLevels() {
		// niveau 35 with rate 1 opens galaxy 2's map. Item 50 returns to state 4, and so does BACK
		// after reopening the map.
		GameDriver game = atGalaxyMenu(35, 1);
		game.tapItem(41);
		game.idle(2.1);
		game.tapItem(43);
		assertEquals(5, game.menuState());
		game.tapItem(50);
		assertEquals(4, game.menuState());
		game.tapItem(43);
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(4, game.menuState());
		game.tapItem(43);
		game.idle(0.25);

		int ticks = 0;
		// Counts the sprites whose z() is the icon region: 4 at niveau 35, one fewer than the five
		// open planets.
		for (Object entity : game.menu().s().getEntities())
			if (entity instanceof org.anddev.andengine.d.e.d
					&& ((org.anddev.andengine.d.e.d) entity).z() == game.level().resources.getIconRegion())
				ticks++;
		assertEquals(4, ticks);
		for (int level = 1; level <= 30; level++) {
			// Planet items have the negative level number as id. m() is 1 for levels 1 to 5 and
			// 0.3 beyond, and t() exceeds 1 only for level 5.
			d planet = shape(game, -level);
			assertEquals("level " + level, level <= 5 ? 1f : 0.3f, planet.m(), 0f);
			assertEquals("level " + level, level == 5, planet.t() > 1f);
		}

		// Locked level 6 starts nothing. A press on level 5 starts the level at once, logging
		// exactly one view entry under the tracker tag.
		game.tapItem(-6);
		assertFalse(game.level().isStarted());
		assertEquals(5, game.menuState());
		ShadowLog.clear();
		press(game, -5);
		assertTrue(game.level().isStarted());
		assertTrue(game.level().playing);
		assertEquals(List.of("view Niveau 2 - 5"), GameDriver.logs("EasyTracker"));
	}
}
