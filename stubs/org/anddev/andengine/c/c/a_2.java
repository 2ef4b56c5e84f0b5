// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.c.c;

/** Engine options: orientation, resolution policy and camera. */
public class a_2 {
	private final b orientation;
	private final org.anddev.andengine.c.c.a.c resolutionPolicy;
	private final org.anddev.andengine.c.a.b camera;
	private boolean needsMusic;
	private boolean needsSound;

	public a_2(b orientation, org.anddev.andengine.c.c.a.c resolutionPolicy, org.anddev.andengine.c.a.b camera) {
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	/** Switch: the game uses music. */
	public void l() {
		needsMusic = true;
	}

	/** Switch: the game uses sounds. */
	public void j() {
		needsSound = true;
	}

	public org.anddev.andengine.c.a.b getCamera() {
		return camera;
	}
}
