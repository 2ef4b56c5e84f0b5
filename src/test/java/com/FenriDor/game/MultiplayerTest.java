package com.FenriDor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.FenriDor.game2.LevelBuilder;
import com.FenriDor.game2.MenuScene;
import com.FenriDor.game2.RandomUtil;
import com.FenriDor.game2.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.d.c.b_2;
import org.anddev.andengine.d.d.d;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MultiplayerTest {
	/** Setup screen: each row's ship (type) and rank arrow, PLAY and BACK; then each row's +/- ids. */
	static final int SHIP = 63, RANK = 65, PLAY = 64, BACK = 60;

	static int countPlus(int row) { return (row + 1) * 1000 + 612; }
	static int countMinus(int row) { return (row + 1) * 1000 + 622; }
	static int lifePlus(int row) { return (row + 1) * 1000 + 611; }
	static int lifeMinus(int row) { return (row + 1) * 1000 + 621; }

	/** Entities of the scene's layer of exactly this class, in order. */
	static List<org.anddev.andengine.d.d.d> shapes(b_2 scene, Class<?> type) {
		List<org.anddev.andengine.d.d.d> found = new ArrayList<>();
		for (Object entity : scene.s().getEntities())
			if (entity.getClass() == type)
				found.add((org.anddev.andengine.d.d.d) entity);
		return found;
	}

	/** Taps the nth item with this id (rows repeat the same id) the given number of times. */
	static void tap(GameDriver game, b_2 menu, int id, int nth, int times) {
		List<org.anddev.andengine.d.d.d> same = new ArrayList<>();
		for (Object entity : menu.s().getEntities())
			if (entity instanceof org.anddev.andengine.d.c.b.b.c && ((org.anddev.andengine.d.c.b.b.c) entity).g() == id)
				same.add((org.anddev.andengine.d.d.d) entity);
		org.anddev.andengine.d.d.d item = same.get(nth);
		for (int i = 0; i < times; i++)
			game.tapCentre(item);
	}

	/** The string a text shows (the stand-in keeps it private). */
	static String text(Object shape) {
		try {
			java.lang.reflect.Field field = org.anddev.andengine.d.f.b.class.getDeclaredField("text");
			field.setAccessible(true);
			return (String) field.get(shape);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the setup from the main menu and makes its first rows computer teams of one soldier. */
	static MenuScene aiTeams(GameDriver game, int rows) {
		game.tapItem(1);
		MenuScene setup = game.menu();
		for (int row = 0; row < rows; row++) {
			tap(game, setup, SHIP, row, row < 2 ? 5 : 6);
			tap(game, setup, countMinus(row), 0, 1);
		}
		return setup;
	}

	/** The setup screen's count and life labels: count, life of row 0, then of row 1, ... */
	static List<org.anddev.andengine.d.d.d> labels(MenuScene setup) {
		return shapes(setup, org.anddev.andengine.d.f.a.class);
	}

	/** The menu over the level's HUD (pause or result), or null. */
	static MenuScene hudMenu(GameDriver game) {
		return game.level().scene == null ? null : (MenuScene) game.level().scene.getChildScene();
	}

	/** Lets the match run until its result menu shows; at most the given seconds. */
	static MenuScene result(GameDriver game, int seconds) {
		for (int t = 0; t < seconds && hudMenu(game) == null; t++)
			game.idle(1);
		assertNotNull("no result after " + seconds + " s", hudMenu(game));
		assertEquals(10, hudMenu(game).state);
		return hudMenu(game);
	}

	static String resultText(GameDriver game) {
		for (org.anddev.andengine.d.d.d shape : shapes(game.level().scene, org.anddev.andengine.d.f.b.class))
			if (text(shape).matches("Team . Win|Draw"))
				return text(shape);
		return null;
	}

	/** The game's own counter store: preferences named after FenriDor, mode 0. */
	static android.content.SharedPreferences store() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(FenriDor.class.getName(), 0);
	}

	static List<String> tracked() {
		return GameDriver.logs("EasyTracker");
	}

	@Test
	public void setupScreenRulesThroughTaps() {
		GameDriver game = GameDriver.atMainMenu();
		game.tapItem(1);
		assertEquals(6, game.menuState());
		game.tapItem(BACK);
		assertEquals(0, game.menuState());
		game.tapItem(1);
		MenuScene setup = game.menu();
		List<org.anddev.andengine.d.d.d> labels = labels(setup);
		for (int row = 0; row < 4; row++)
			assertEquals("row " + row, row < 2, labels.get(row * 2).p() && labels.get(row * 2 + 1).p());

		// Type 6 leaves row 0 out: its labels hide, the panels close up, PLAY needs two teams.
		tap(game, setup, SHIP, 0, 6);
		assertTrue(!labels.get(0).p() && !labels.get(1).p());
		List<org.anddev.andengine.d.d.d> panels = shapes(setup, org.anddev.andengine.d.e.d.class);
		assertEquals(300f, panels.get(1).j_(), 0);
		game.tapItem(PLAY);
		assertEquals(6, game.menuState());
		assertNull(game.level().mission);
		tap(game, setup, SHIP, 0, 1);
		assertTrue(labels.get(0).p() && labels.get(1).p());
		assertEquals(200f, panels.get(1).j_(), 0);
		tap(game, setup, SHIP, 1, 5);

		// Ranks cycle A..D and wrap; row 0 becomes D, row 1 goes round to B again.
		tap(game, setup, RANK, 0, 3);
		tap(game, setup, RANK, 1, 4);

		// Counts stay at 1 or more and 10 in all; life stays within 10..300 in steps of 10.
		tap(game, setup, countMinus(0), 0, 3);
		tap(game, setup, countMinus(1), 0, 1);
		assertEquals("1", text(labels.get(0)));
		tap(game, setup, countPlus(0), 0, 12);
		tap(game, setup, countPlus(1), 0, 1);
		assertEquals("9", text(labels.get(0)));
		assertEquals("1", text(labels.get(2)));
		tap(game, setup, countMinus(0), 0, 4);
		tap(game, setup, lifeMinus(0), 0, 12);
		tap(game, setup, lifePlus(1), 0, 22);
		assertEquals("10", text(labels.get(1)));
		assertEquals("300", text(labels.get(3)));
		tap(game, setup, lifePlus(2), 0, 1);
		assertEquals("100", text(labels.get(5)));

		game.tapItem(PLAY);
		game.idle(1);
		assertTrue(game.level().playing);
		List<WeaponType> teams = game.level().teams;
		assertEquals(2, teams.size());
		String[] names = { "D", "B" };
		int[] sizes = { 5, 1 }, lives = { 10, 300 }, ranks = { 0, 5 };
		for (int t = 0; t < 2; t++) {
			WeaponType team = teams.get(t);
			assertEquals(names[t], team.getName());
			assertEquals(sizes[t], team.size());
			assertEquals(ranks[t], team.getRank());
			assertEquals(t == 1, team.isComputerControlled());
			for (Unit soldier : team)
				assertEquals(lives[t], soldier.launcher.getCount());
		}
	}

	@Test
	public void allAiMatchRunsToItsResult() {
		GameDriver game = GameDriver.atMainMenu();
		MenuScene setup = aiTeams(game, 2);
		for (int row = 0; row < 2; row++)
			tap(game, setup, lifeMinus(row), 0, 9);
		tap(game, setup, RANK, 0, 2);
		game.tapItem(PLAY);

		result(game, 900);
		List<WeaponType> left = game.level().teams;
		assertTrue(left.size() <= 1);
		String expected = left.isEmpty() ? "Draw" : "Team " + left.get(0).getName() + " Win";
		assertTrue(left.isEmpty() || left.get(0).getName().matches("[CB]"));
		assertEquals(expected, resultText(game));
		System.out.println("All-AI match: " + expected);
	}

	/** The team of the soldier whose turn it is. */
	static String turn(GameLevel level) {
		for (WeaponType team : level.teams)
			if (team.contains(level.camera.getFollowedSoldier()))
				return team.getName();
		return null;
	}

	/** Lets the match run to the next soldier's turn and gives its team. */
	static String nextTurn(GameDriver game) {
		Unit current = game.level().camera.getFollowedSoldier();
		for (int t = 0; t < 1200 && game.level().camera.getFollowedSoldier() == current; t++)
			game.idle(0.1);
		return turn(game.level());
	}

	@Test
	public void onceATeamIsWipedOutEveryTeamLeftStillPlaysInTurn() {
		// Seeded so that the computer teams' shots hurt no one in these turns.
		RandomUtil.random = new Random(2);
		RandomUtil.coinRandom = new Random(2);
		GameDriver game = GameDriver.atMainMenu();
		MenuScene setup = aiTeams(game, 3);
		for (int row = 0; row < 3; row++)
			tap(game, setup, lifePlus(row), 0, 20);
		game.tapItem(PLAY);
		GameLevel level = game.level();
		assertEquals("A", nextTurn(game));
		assertEquals("B", nextTurn(game));
		// B's turn: team A is wiped out, and the turn goes on to C, then back to B.
		for (Unit soldier : level.teams.get(0))
			soldier.markDead();
		game.idle(0.5);
		assertEquals(2, level.teams.size());
		assertEquals("C", nextTurn(game));
		assertEquals("B", nextTurn(game));
		assertEquals("C", nextTurn(game));
	}

	@Test
	public void aDrawnMatchIsCountedAndReportedAndPastFiveGamesTheFullVersionScreenReplacesTheSetup() {
		// Five games recorded the game's way still open the setup; the sixth is the last one.
		store().edit().putInt("nb_multigame", 5).commit();
		GameDriver game = GameDriver.atMainMenu();
		assertTrue(shapes(game.menu(), org.anddev.andengine.d.b.b.class).isEmpty());
		game.tapItem(1);
		assertEquals(6, game.menuState());
		game.tapItem(PLAY);
		game.idle(2);
		assertEquals(6, store().getInt("nb_multigame", 0));
		assertEquals(1, tracked().stream().filter("view Partie multijoueur"::equals).count());

		// Every soldier takes a fatal blow at once: no team is left, the match is a draw.
		for (WeaponType team : game.level().teams)
			for (Unit soldier : team)
				soldier.launcher.addPending(9999);
		MenuScene menu = result(game, 300);
		assertTrue(game.level().teams.isEmpty());
		assertEquals("Draw", resultText(game));
		d continueItem = (d) GameDriver.item(menu, 13);
		assertEquals(new org.anddev.andengine.d.f.b(0, 0, game.level().resources.getFont(), "CONTINUE").g_(), continueItem.g_(), 0);
		game.tapCentre(continueItem);
		game.idle(1);

		assertEquals(0, game.menuState());
		assertFalse(game.level().playing);
		assertEquals("musique/musicMenu.ogg", game.level().soundManager.musicPlayer.getAssetPath());
		assertEquals(1, shapes(game.menu(), org.anddev.andengine.d.b.b.class).size());
		game.tapItem(1);
		assertEquals(9, game.menuState());
		assertEquals(6, store().getInt("nb_multigame", 0));
	}

	@Test
	public void trackerHearsActivityStartAndStopAndEachLevelStarted() {
		GameDriver game = GameDriver.atMainMenu();
		assertTrue(tracked().contains("activityStart FenriDor"));
		game.level().updateSetting("bd", 1);
		game.tapItem(0);
		game.tapItem(42);
		game.tapItem(-1);
		game.idle(1);
		assertTrue(tracked().contains("view Niveau 1 - 1"));
		game.controller.pause().stop();
		assertTrue(tracked().contains("activityStop FenriDor"));
	}

	/** Builds random fields with the game's LevelBuilder on the running level and checks them. */
	@Test
	public void levelBuilderPlanetCountSpacingAndTwoSoldiersPerPlanet() throws Exception {
		GameDriver game = GameDriver.atMainMenu();
		game.tapItem(1);
		game.tapItem(PLAY);
		game.idle(1);
		GameLevel level = game.level();
		List<Planet> fieldPlanets = level.planets;
		List<WeaponType> fieldTeams = level.teams;
		int[][] teams = { { 1, 1 }, { 2, 3 }, { 3, 2, 2 }, { 4, 3, 2, 1 } };
		int[] planets = { 3, 5, 6, 8 };
		Random random = RandomUtil.random, coin = RandomUtil.coinRandom;
		try {
			// Seeded so that every run builds the same fields.
			for (int seed = 1; seed <= 3; seed++)
				for (int c = 0; c < teams.length; c++)
					assertEquals("teams " + c, planets[c], build(level, teams[c], seed * 10 + c, seed));
			// These draws leave no room for the eighth planet of a ten-soldier field: it is dropped
			// after 1000 attempts, and the soldiers still fit two to a planet.
			assertEquals(7, build(level, teams[3], 15, 15));
		} finally {
			level.planets = fieldPlanets;
			level.teams = fieldTeams;
			RandomUtil.random = random;
			RandomUtil.coinRandom = coin;
		}
	}

	/** Builds a field from these draws, checks its spacing and soldiers, and counts its base planets. */
	static int build(GameLevel level, int[] sizes, long seed, long coinSeed) throws Exception {
		RandomUtil.random = new Random(seed);
		RandomUtil.coinRandom = new Random(coinSeed);
		int n = sizes.length;
		level.planets = new ArrayList<>();
		level.teams = new ArrayList<>();
		LevelBuilder builder = new LevelBuilder(n, sizes, new String[] { "A", "B", "C", "D" }, new int[n], new int[] { 100, 100, 100, 100 });
		// Built on its own thread so that a placement that never ends fails the test.
		FutureTask<Void> populate = new FutureTask<>(() -> builder.populate(level, level.resources), null);
		Thread thread = new Thread(populate);
		thread.setDaemon(true);
		thread.start();
		populate.get(30, TimeUnit.SECONDS);
		int base = 0;
		for (Planet p : level.planets)
			if (!p.isLethal())
				base++;
		assertTrue(level.planets.size() - base <= 2);
		for (Planet p : level.planets)
			for (Planet q : level.planets)
				if (p != q)
					assertTrue(distance(p, q) >= p.radius + q.radius + (p.isLethal() || q.isLethal() ? 90 : 100));
		int[] onPlanet = new int[level.planets.size()];
		for (WeaponType team : level.teams)
			for (Unit soldier : team)
				assertTrue(++onPlanet[level.planets.indexOf(soldier.target)] <= 2);
		return base;
	}

	static float distance(Planet p, Planet q) {
		Vector2 a = p.getPosition(), b = q.getPosition();
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}
}
