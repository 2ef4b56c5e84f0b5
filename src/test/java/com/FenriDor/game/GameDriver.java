package com.FenriDor.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.FenriDor.game2.MenuScene;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.d.c.b_2;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts FenriDor as the app is started, then drives it by time, taps on its surface and keys. */
final class GameDriver {
	final ActivityController<FenriDor> controller;
	final FenriDor activity;

	GameDriver() {
		controller = Robolectric.buildActivity(FenriDor.class).setup();
		activity = controller.get();
	}

	/** Starts the app and waits past the splash screen to the main menu. */
	static GameDriver atMainMenu() {
		GameDriver driver = new GameDriver();
		driver.idle(6);
		return driver;
	}

	void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	GameLevel level() {
		return activity.level;
	}

	/** The innermost scene opened over the given one. */
	static b_2 innermost(b_2 scene) {
		while (scene.getChildScene() != null)
			scene = scene.getChildScene();
		return scene;
	}

	/** The menu shown over the level (the deepest child), or null. */
	MenuScene menu() {
		b_2 top = innermost(level());
		return top instanceof MenuScene ? (MenuScene) top : null;
	}

	int menuState() {
		return menu().state;
	}

	/** The menu item with this id in the scene's layer. */
	static org.anddev.andengine.d.c.b.b.c item(b_2 scene, int id) {
		for (Object entity : scene.s().getEntities())
			if (entity instanceof org.anddev.andengine.d.c.b.b.c && ((org.anddev.andengine.d.c.b.b.c) entity).g() == id)
				return (org.anddev.andengine.d.c.b.b.c) entity;
		throw new AssertionError("no item " + id + " in state " + ((MenuScene) scene).state);
	}

	/** Taps the centre of the item with this id in the innermost menu. */
	void tapItem(int id) {
		tapItem(menu(), id);
	}

	/** Taps the centre of the item with this id in the given scene. */
	void tapItem(b_2 scene, int id) {
		tapCentre((org.anddev.andengine.d.d.d) item(scene, id));
	}

	/** Taps the centre of a shape laid out in camera units. */
	void tapCentre(org.anddev.andengine.d.d.d shape) {
		float[] centre = shape.e(shape.g_() / 2, shape.l_() / 2);
		tap(centre[0], centre[1]);
	}

	/** The messages the app logged under this tag, in order. */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	View surface() {
		return activity.findViewById(R.id.xmllayoutexample_rendersurfaceview);
	}

	/** Touches at a point in camera units: down, then up, then one frame. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.05);
	}

	void touch(int action, float x, float y) {
		View view = surface();
		float px = x * view.getWidth() / level().camera.width;
		float py = y * view.getHeight() / level().camera.height;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void key(int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		idle(0.05);
	}
}
