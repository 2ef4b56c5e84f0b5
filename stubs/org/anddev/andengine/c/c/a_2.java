// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.c.c;

/** Engine options: only the camera is kept. */
public class a_2 {
	private final org.anddev.andengine.c.a.b camera;

	public a_2(b orientation, org.anddev.andengine.c.c.a.c resolutionPolicy, org.anddev.andengine.c.a.b camera) {
		this.camera = camera;
	}

	/** Switch: the game uses music (always available here). */
	public void l() {
	}

	/** Switch: the game uses sounds (always available here). */
	public void j() {
	}

	public org.anddev.andengine.c.a.b getCamera() {
		return camera;
	}
}
