// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.c.a.a;

/** HUD: a one-layer scene in camera units, updated and touched through its camera. */
public class a extends org.anddev.andengine.d.c.b_2 {
	private org.anddev.andengine.c.a.b hudCamera;

	public a() {
		super(1);
	}

	/** Sets the camera; without one the HUD ignores touches. */
	public void a(org.anddev.andengine.c.a.b camera) {
		hudCamera = camera;
	}

	public org.anddev.andengine.c.a.b getCamera() {
		return hudCamera;
	}

	@Override
	protected boolean usesCameraCoordinates() {
		return true;
	}
}
