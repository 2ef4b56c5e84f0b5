// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.d.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene: layers, update handlers, background, touch areas, a scene-touch listener and one child
 * scene. Plain scenes take touches in world units; camera scenes (HUD, menu) in camera units.
 */
public class b_2 {
	private final org.anddev.andengine.d.a.b[] sceneLayers;
	private final List<org.anddev.andengine.c.b.a_2> updateHandlers = new ArrayList<>();
	private final List<e> touchAreas = new ArrayList<>();
	private d sceneTouchListener;
	private org.anddev.andengine.d.c.a.a sceneBackground;
	private boolean backgroundEnabled = true;
	private b_2 childScene;
	private b_2 parentScene;
	private boolean childModalUpdate;
	private boolean childModalTouch;

	public b_2(int layerCount) {
		sceneLayers = new org.anddev.andengine.d.a.b[layerCount];
		for (int i = 0; i < layerCount; i++)
			sceneLayers[i] = new org.anddev.andengine.d.a.b();
	}

	/** Layer i. */
	public org.anddev.andengine.d.a.b f(int i) {
		return sceneLayers[i];
	}

	/** Layer count. */
	public int q() {
		return sceneLayers.length;
	}

	/** Top layer. */
	public org.anddev.andengine.d.a.b s() {
		return sceneLayers[sceneLayers.length - 1];
	}

	/** Registers an update handler. */
	public void a(org.anddev.andengine.c.b.a_2 handler) {
		updateHandlers.add(handler);
	}

	public boolean unregisterUpdateHandler(org.anddev.andengine.c.b.a_2 handler) {
		return updateHandlers.remove(handler);
	}

	/** Clears the update handlers. */
	public void u() {
		updateHandlers.clear();
	}

	/** Sets the background. */
	public void a(org.anddev.andengine.d.c.a.a background) {
		sceneBackground = background;
	}

	/** Background on/off. */
	public void b(boolean enabled) {
		backgroundEnabled = enabled;
	}

	/** Registers a touch area. */
	public void a(e area) {
		touchAreas.add(area);
	}

	/** Clears the touch areas. */
	public void t() {
		touchAreas.clear();
	}

	/** Sets the scene-touch listener. */
	public void a(d listener) {
		sceneTouchListener = listener;
	}

	/** Opens a modal child scene. */
	public void a(b_2 child) {
		a(child, true, true, true);
	}

	/** Opens a child scene with explicit modal flags (nothing is drawn, so modalDraw changes nothing). */
	public void a(b_2 child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		if (childScene != null && childScene != child)
			childScene.parentScene = null;
		child.parentScene = this;
		childScene = child;
		childModalUpdate = modalUpdate;
		childModalTouch = modalTouch;
	}

	/** Clears the child scene. */
	public void x() {
		if (childScene != null)
			childScene.parentScene = null;
		childScene = null;
	}

	/** Back: closes this scene's own child and this scene itself (the parent's child slot is cleared). */
	public void A() {
		x();
		if (parentScene != null && parentScene.childScene == this)
			parentScene.x();
		parentScene = null;
	}

	/** Has a child scene. */
	public boolean v() {
		return childScene != null;
	}

	public b_2 getChildScene() {
		return childScene;
	}

	/** Reset: clears the child scene. */
	public void b_() {
		x();
	}

	/** Setup switch (touch-area order); areas are always tested front-most first here. */
	public void y() {
	}

	/** Setup switch (touch-area order); areas are always tested front-most first here. */
	public void z() {
	}

	/**
	 * One frame: update handlers, then background and layers (unless a child was opened with
	 * modalUpdate), then the child scene. Snapshots let callbacks change the scene meanwhile.
	 */
	public void onUpdate(float secondsElapsed) {
		for (org.anddev.andengine.c.b.a_2 handler : new ArrayList<>(updateHandlers))
			if (updateHandlers.contains(handler))
				handler.a(secondsElapsed);
		if (childScene == null || !childModalUpdate) {
			if (sceneBackground != null && backgroundEnabled)
				sceneBackground.onUpdate(secondsElapsed);
			for (org.anddev.andengine.d.a.b layer : sceneLayers)
				layer.onUpdate(secondsElapsed);
		}
		b_2 child = childScene;
		if (child != null)
			child.onUpdate(secondsElapsed);
	}

	/**
	 * Touch dispatch; the event is in camera units. The child scene gets it first (it stops there
	 * when the child is modal for touches), then the touch areas (front-most first), then the
	 * scene-touch listener.
	 */
	public boolean onSceneTouchEvent(org.anddev.andengine.c.a.b camera, org.anddev.andengine.f.a.a_2 cameraEvent) {
		b_2 child = childScene;
		if (child != null) {
			boolean handled = child.onSceneTouchEvent(camera, cameraEvent);
			if (handled || childModalTouch)
				return true;
		}
		org.anddev.andengine.f.a.a_2 event = cameraEvent;
		if (!usesCameraCoordinates()) {
			float[] world = camera.cameraToWorld(cameraEvent.b(), cameraEvent.c());
			event = cameraEvent.at(world[0], world[1]);
		}
		List<e> areas = new ArrayList<>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			e area = areas.get(i);
			if (touchAreas.contains(area) && area instanceof org.anddev.andengine.d.d.d
					&& org.anddev.andengine.b.c.a((org.anddev.andengine.d.d.d) area, event.b(), event.c())
					&& onAreaTouched(area, event))
				return true;
		}
		return sceneTouchListener != null && sceneTouchListener.a(event);
	}

	/** A touch inside a touch area; true consumes it. */
	protected boolean onAreaTouched(e area, org.anddev.andengine.f.a.a_2 event) {
		return area.a(event);
	}

	/** Camera scenes (HUD, menu) take touches in camera units, plain scenes in world units. */
	protected boolean usesCameraCoordinates() {
		return false;
	}
}
