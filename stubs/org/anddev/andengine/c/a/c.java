// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.c.a;

/** Zoom camera: a zoom factor z shows a world area of (width / z) by (height / z). */
public class c extends b {
	private float zoomFactor = 1f;

	public c(float width, float height) {
		super(width, height);
	}

	/** Sets the zoom factor. */
	public void c(float zoomFactor) {
		this.zoomFactor = zoomFactor;
	}

	public float getZoomFactor() {
		return zoomFactor;
	}

	@Override
	float zoom() {
		return zoomFactor;
	}
}
