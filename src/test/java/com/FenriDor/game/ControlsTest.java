/*
 * Tests the in-level controls of level 1-2 through synthetic touches on the render surface. Two
 * wheels around the bottom-right hub pick a group and a slot, a one-finger drag aims or pans, the
 * fire button launches and a two-finger pinch zooms. Points are given in the W by H camera area
 * and turned into surface pixels by GameDriver.touch. Drag and pinch distances are in surface
 * pixels, converted with PX. Each test opens its own app through LevelPlayer.open and moves time
 * forward only with idle.
 */
package com.FenriDor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import com.FenriDor.game2.MenuScene;
import com.FenriDor.game2.RandomUtil;
import com.FenriDor.game2.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player's controls in a running campaign level (1-2, team A plays first), by touches on the surface. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ControlsTest {
	/**
	 * PX turns camera units into surface pixels on the 800-pixel-wide screen: a 60-pixel drag
	 * spans 60 / PX = 81 camera units. SLOT_X, SLOT_Y is where the tests tap the large wheel's
	 * slot once it has swung out.
	 */
	static final float W = 1080, H = 648, SLOT_X = 892, SLOT_Y = 460, PX = 800 / W;
	GameDriver game;
	GameLevel level;

	/** Level 1-2 opened from the level map, just after it starts. */
	void openLevel() {
		game = LevelPlayer.open(2, 2).game;
		level = game.level();
	}

	/** Level 1-2 opened from the level map, at the start of the human team's first turn. */
	void startLevel() {
		openLevel();
		// Waits up to 5 simulated seconds (50 steps of 0.1 s) for the camera to follow a soldier,
		// then 0.5 s more so the camera has settled before the test reads it.
		for (int i = 0; i < 50 && level.camera.getFollowedSoldier() == null; i++)
			game.idle(0.1);
		game.idle(0.5);
	}

	<T> T hud(Class<T> type) {
		// Looks only in the HUD scene's s() entities, and fails the test instead of returning
		// null.
		for (Object entity : level.scene.s().getEntities())
			if (type.isInstance(entity))
				return type.cast(entity);
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** A finger stroke around the wheels' hub, from one angle to another (degrees from straight up, towards the left). */
	void arc(float radius, float from, float to) {
		// Sends 15 evenly spaced points (i = 0 to 14) between the two angles. At 0 degrees a point
		// lies radius above the hub; at 90 degrees it lies radius to its left. The UP repeats the
		// last point, and the 0.5 s idle lets the wheel finish moving.
		for (int i = 0; i <= 14; i++) {
			double a = Math.toRadians(from + (to - from) * i / 14);
			game.touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, W - radius * (float) Math.sin(a), H - radius * (float) Math.cos(a));
		}
		double a = Math.toRadians(to);
		game.touch(MotionEvent.ACTION_UP, W - radius * (float) Math.sin(a), H - radius * (float) Math.cos(a));
		game.idle(0.5);
	}

	/** Tap on the small wheel: its release swings the large wheel out to the group's first slot. */
	void openSlots() {
		game.tap(W - 100, H - 100);
		game.idle(0.3);
	}

	/** A one-finger drag of (dx, dy) surface pixels through the middle of the screen. */
	void drag(float dx, float dy) {
		// Starts half the stroke before the middle so the drag is centred, dividing by PX to move
		// in camera units over 10 equal MOVE steps.
		float x = W / 2 - dx / PX / 2, y = H / 2 - dy / PX / 2;
		game.touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 10; i++)
			game.touch(MotionEvent.ACTION_MOVE, x + dx / PX * i / 10, y + dy / PX * i / 10);
		game.touch(MotionEvent.ACTION_UP, x + dx / PX, y + dy / PX);
		game.idle(0.1);
	}

	/**
	 * Looks the field up on the given declaring class, not the runtime class, so private fields of
	 * a superclass such as GameScene can be read.
	 */
	static Object field(Object owner, Class<?> type, String name) throws Exception {
		java.lang.reflect.Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void smallWheelPicksTheWeaponGroupAndTheLargeWheelASlotWithAmmo() throws Exception {
		startLevel();
		WheelScene wheels = level.scene.inputHandler;
		// A stroke at radius 150 from 10 to 80 degrees leaves the small wheel's o() at -45 and
		// selects group 2; the reverse stroke in other tests selects group 1.
		arc(150, 10, 80);
		assertEquals(-45f, hud(SmallWheelSprite.class).o(), 0);
		assertEquals(2, wheels.selectedWheel);
		assertTrue("a wheel touch ends the aiming window", level.scene.isTouched());

		openSlots();
		// After openSlots the large wheel's o() reads -60; the tap then selects slot 0, the fire
		// button's C() reads 1, and the label shows slot 0's count.
		assertEquals(-60f, hud(LargeWheelSprite.class).o(), 0);
		game.tap(SLOT_X, SLOT_Y);
		assertEquals(0, wheels.getSelectedSlot());
		assertEquals(1, hud(FireButton.class).C());
		Object label = field(wheels, WheelScene.class, "label");
		assertEquals("99", field(label, org.anddev.andengine.d.f.b.class, "text"));

		// turning the large wheel by 23 degrees and letting go snaps it to the next lock point
		arc(266, 45, 68);
		// The release settles on -80, 20 from -60, the same step per slot that LevelPlayer.fire
		// turns; slot 1's label then reads 4.
		assertEquals(-80f, hud(LargeWheelSprite.class).o(), 0);
		game.tap(SLOT_X, SLOT_Y);
		assertEquals(1, wheels.getSelectedSlot());
		assertEquals("4", field(label, org.anddev.andengine.d.f.b.class, "text"));
	}

	@Test
	public void dragAimsWithinTheLimitAndOnlyTheActiveFireButtonLaunchesAShell() {
		startLevel();
		arc(150, 10, 80);
		openSlots();
		game.tap(SLOT_X, SLOT_Y);
		Unit soldier = level.camera.getFollowedSoldier();
		// The unit vector points from the planet's centre out through the soldier's aim point, so
		// drags along it aim away from the planet.
		Vector2 middle = soldier.getAimPoint(), centre = soldier.target.getPosition();
		float length = RandomUtil.distance(middle, centre), ux = (middle.x - centre.x) / length, uy = (middle.y - centre.y) / length;

		drag(150 * ux, 150 * uy);
		// The turret's aim follows a drag in surface pixels one to one, within 1 unit.
		assertEquals(150 * ux, level.turret.getAim().x, 1);
		assertEquals(150 * uy, level.turret.getAim().y, 1);
		assertNotNull(soldier.aimer.getPositions());
		assertTrue("aim lines drawn", level.f(3).getEntities().size() > 0);
		drag(200 * ux, 200 * uy);
		// A further drag of 200 would make 350 along the same direction, but the aim stops at 230.
		assertEquals(230 * ux, level.turret.getAim().x, 1);
		assertEquals(230 * uy, level.turret.getAim().y, 1);

		// With another group showing the fire button is inactive, and a tap on it launches nothing.
		arc(150, 80, 10);
		game.tap(W - 40, H - 40);
		game.idle(0.5);
		assertEquals(0, hud(FireButton.class).C());
		assertEquals(99, soldier.getTeam().getCount(0));
		assertTrue(level.turret.launcher.getProjectiles().isEmpty());
		// Group 2 again, with slot 0 still chosen: the fire tap takes the count from 99 to 98 and
		// puts one shell in the launcher and in f(4).
		arc(150, 10, 80);
		drag(10 * ux, 10 * uy);
		game.tap(W - 40, H - 40);
		assertEquals(98, soldier.getTeam().getCount(0));
		assertEquals(1, level.turret.launcher.getProjectiles().size());
		Enemy shell = (Enemy) level.turret.launcher.getProjectiles().get(0);
		assertTrue(level.f(4).getEntities().contains(shell));
		// the flight runs on the wall clock: the shell moves along its path, or has already reached its end
		float startX = shell.c_(), startY = shell.j_();
		// Polls for at most 100 steps of 0.02 s.
		for (int i = 0; i < 100 && !shell.isFinished() && shell.c_() == startX && shell.j_() == startY; i++)
			game.idle(0.02);
		assertTrue("the shell flies", shell.isFinished() || shell.c_() != startX || shell.j_() != startY);
	}

	@Test
	public void holdingAWalkSlotWalksTheSoldier() {
		startLevel();
		// The stroke from 80 to 10 selects group 1. Holding the first slot sets step to -1 and
		// lifting the finger sets it back to 0. The 0.5 s hold must move the aim point by more
		// than 5 units.
		arc(150, 80, 10);
		assertEquals(1, level.scene.inputHandler.selectedWheel);
		openSlots();
		Unit soldier = level.camera.getFollowedSoldier();
		Vector2 before = new Vector2(soldier.getAimPoint().x, soldier.getAimPoint().y);
		game.touch(MotionEvent.ACTION_DOWN, SLOT_X, SLOT_Y);
		assertEquals(-1, level.scene.step);
		game.idle(0.5);
		assertTrue("walked", RandomUtil.distance(before, soldier.getAimPoint()) > 5);
		game.touch(MotionEvent.ACTION_UP, SLOT_X, SLOT_Y);
		assertEquals(0, level.scene.step);
	}

	@Test
	public void cameraGlidesToTheSoldierThenAScrollPansItAndTheBackdropInParallax() throws Exception {
		startLevel();
		Unit soldier = level.camera.getFollowedSoldier();
		// After startLevel, the camera's l() and m() match the soldier's c_() and j_() within 1
		// unit.
		assertEquals(soldier.c_(), level.camera.l(), 1);
		assertEquals(soldier.j_(), level.camera.m(), 1);
		org.anddev.andengine.d.e.d backdrop = (org.anddev.andengine.d.e.d) field(level.scene, GameScene.class, "panelSmall");
		float x = level.camera.l(), y = level.camera.m(), bx = backdrop.c_(), by = backdrop.j_();
		// A drag of (60, -40) pixels shifts the camera's l()/m() by (-60, +40) and the panelSmall
		// backdrop by (+30, -20), half as far and the other way.
		drag(60, -40);
		assertEquals(x - 60, level.camera.l(), 0.5);
		assertEquals(y + 40, level.camera.m(), 0.5);
		assertEquals(bx + 30, backdrop.c_(), 0.5);
		assertEquals(by - 20, backdrop.j_(), 0.5);
		assertTrue("a drag ends the aiming window", level.scene.isTouched());
	}

	@Test
	public void beforeTheFirstTurnADragPansAndTheWheelsIgnoreTouches() {
		openLevel();
		// Before any soldier is followed, the drag pans from the start point (W/2, H/2) and the
		// arc leaves the small wheel's o() at 0.
		drag(60, -40);
		assertEquals(W / 2 - 60, level.camera.l(), 0.5);
		assertEquals(H / 2 + 40, level.camera.m(), 0.5);
		arc(150, 10, 80);
		assertEquals(0f, hud(SmallWheelSprite.class).o(), 0);
	}

	@Test
	public void allButtonTapOpensTheInGameMenuAndAReleaseOnItActsAsAWheelRelease() {
		startLevel();
		arc(150, 10, 80);
		AllButton all = hud(AllButton.class);
		// The touch goes down mid-screen but is released over the all button, and still swings the
		// large wheel to -60 as the small wheel's release does in openSlots; a plain tap on the
		// button then opens a menu in state 10.
		game.touch(MotionEvent.ACTION_DOWN, W / 2, H / 2);
		game.touch(MotionEvent.ACTION_UP, all.c_() + 30, all.j_() + 30);
		game.idle(0.3);
		assertEquals(-60f, hud(LargeWheelSprite.class).o(), 0);

		game.tap(all.c_() + 30, all.j_() + 30);
		assertEquals(10, ((MenuScene) level.scene.getChildScene()).state);
	}

	/** Two fingers spreading or closing around the middle of the screen, in surface pixels. */
	void pinch(float fromGap, float toGap) {
		// Pointer 0 goes down first, then pointer 1 (index 1 shifted into the action). The gap
		// changes over 20 moves, and pointer 1 lifts before pointer 0.
		pointers(MotionEvent.ACTION_DOWN, fromGap);
		pointers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, fromGap);
		for (int i = 1; i <= 20; i++)
			pointers(MotionEvent.ACTION_MOVE, fromGap + (toGap - fromGap) * i / 20);
		pointers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, toGap);
		pointers(MotionEvent.ACTION_UP, toGap);
		game.idle(0.1);
	}

	void pointers(int action, float gap) {
		View view = game.surface();
		// DOWN and UP carry one pointer and the rest carry both, placed symmetrically about (400,
		// 240): a gap of 100 puts them at x 350 and 450.
		int count = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = 400 + (i == 0 ? -gap : gap) / 2;
			at[i].y = 240;
		}
		long now = android.os.SystemClock.uptimeMillis();
		// Builds a multi-pointer event with both down and event time set to now, then recycles it
		// once dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void pinchZoomsBetweenTheBoundsWhereTheDeviceReportsMultitouch() {
		// Robolectric reports no multitouch feature unless it is set, which is why the last test
		// expects the zoom to stay at 1.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		startLevel();
		pinch(100, 400);
		float zoom = level.camera.getZoomFactor();
		// Spreading from 100 to 400 pixels gives a zoom between 1.5 and 1.9; closing from 400 to
		// 40 then gives one between 0.67 and 0.8.
		assertTrue("zoomed in: " + zoom, zoom > 1.5f && zoom < 1.9f);
		pinch(400, 40);
		zoom = level.camera.getZoomFactor();
		assertTrue("zoomed out: " + zoom, zoom > 0.67f && zoom < 0.8f);

		// A cancel in the middle of a pinch ends it, and a one-finger drag then pans again.
		pointers(MotionEvent.ACTION_DOWN, 100);
		pointers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100);
		pointers(MotionEvent.ACTION_MOVE, 200);
		pointers(MotionEvent.ACTION_CANCEL, 200);
		// A one-finger drag of 60 after the cancel moves l() by 60 again, so the interrupted pinch
		// left no two-finger state behind.
		float x = level.camera.l();
		drag(60, 0);
		assertEquals(x - 60, level.camera.l(), 0.5);
	}

	@Test
	public void withoutMultitouchTwoFingersDoNotZoom() {
		startLevel();
		pinch(100, 400);
		assertEquals(1f, level.camera.getZoomFactor(), 0);
	}
}
