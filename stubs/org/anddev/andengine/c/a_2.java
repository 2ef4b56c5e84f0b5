// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine. Its update loop runs on the main looper (a Handler tick every 16 ms, elapsed time from
 * SystemClock.uptimeMillis): engine update handlers, then the camera (HUD, chase), then the scene.
 * Touches from the bound view are converted to camera units and offered to the camera's HUD, then
 * to the scene.
 */
public class a_2 {
	private static final long FRAME_MILLIS = 16;
	private final org.anddev.andengine.c.a.b camera;
	private final List<org.anddev.andengine.c.b.a_2> updateHandlers = new ArrayList<>();
	private final org.anddev.andengine.a.a.c musicManager = new org.anddev.andengine.a.a.c();
	private final org.anddev.andengine.opengl.c.d textureManager = new org.anddev.andengine.opengl.c.d();
	private final org.anddev.andengine.opengl.b.c fontManager = new org.anddev.andengine.opengl.b.c();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = this::tick;
	private org.anddev.andengine.f.a.a.b touchController = new org.anddev.andengine.f.a.a.SingleTouchController();
	private org.anddev.andengine.d.c.b_2 scene;
	private boolean running;
	private long lastTickMillis;

	public a_2(org.anddev.andengine.c.c.a_2 options) {
		camera = options.getCamera();
	}

	/** Registers an engine update handler. */
	public void a(org.anddev.andengine.c.b.a_2 handler) {
		updateHandlers.add(handler);
	}

	/** The touch controller. */
	public org.anddev.andengine.f.a.a.b d() {
		return touchController;
	}

	/** Sets the touch controller. */
	public void a(org.anddev.andengine.f.a.a.b controller) {
		touchController = controller;
	}

	/** Music and sound manager. */
	public org.anddev.andengine.a.a.c f() {
		return musicManager;
	}

	/** Texture manager. */
	public org.anddev.andengine.opengl.c.d g() {
		return textureManager;
	}

	/** Font manager. */
	public org.anddev.andengine.opengl.b.c h() {
		return fontManager;
	}

	public void setScene(org.anddev.andengine.d.c.b_2 scene) {
		this.scene = scene;
	}

	/** Starts the update loop. */
	public void start() {
		if (running)
			return;
		running = true;
		lastTickMillis = SystemClock.uptimeMillis();
		handler.postDelayed(tick, FRAME_MILLIS);
	}

	/** Stops the update loop. */
	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	private void tick() {
		if (!running)
			return;
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (now - lastTickMillis) / 1000f;
		lastTickMillis = now;
		handler.postDelayed(tick, FRAME_MILLIS);
		onUpdate(secondsElapsed);
	}

	/** One frame: engine update handlers, camera, scene. */
	public void onUpdate(float secondsElapsed) {
		for (org.anddev.andengine.c.b.a_2 updateHandler : new ArrayList<>(updateHandlers))
			if (updateHandlers.contains(updateHandler))
				updateHandler.a(secondsElapsed);
		camera.a(secondsElapsed);
		if (scene != null)
			scene.onUpdate(secondsElapsed);
	}

	/**
	 * A MotionEvent on the view: each touch event the controller makes of it is converted from view
	 * pixels to camera units and dispatched.
	 */
	public boolean onTouch(View view, MotionEvent motionEvent) {
		float viewWidth = view.getWidth(), viewHeight = view.getHeight();
		if (viewWidth <= 0 || viewHeight <= 0) {
			DisplayMetrics metrics = view.getResources().getDisplayMetrics();
			viewWidth = metrics.widthPixels;
			viewHeight = metrics.heightPixels;
		}
		int[] pairs = touchController.toTouchActions(motionEvent);
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			int index = pairs[i];
			float x = motionEvent.getX(index) * camera.getWidth() / viewWidth;
			float y = motionEvent.getY(index) * camera.getHeight() / viewHeight;
			onTouchEvent(new org.anddev.andengine.f.a.a_2(x, y, pairs[i + 1], motionEvent.getPointerId(index), motionEvent));
		}
		return true;
	}

	/** A touch event in camera units: first the camera's HUD (while it has a camera), then the scene. */
	public boolean onTouchEvent(org.anddev.andengine.f.a.a_2 cameraEvent) {
		org.anddev.andengine.c.a.a.a hud = camera.getHUD();
		if (hud != null && hud.getCamera() != null && hud.onSceneTouchEvent(hud.getCamera(), cameraEvent))
			return true;
		return scene != null && scene.onSceneTouchEvent(camera, cameraEvent);
	}
}
