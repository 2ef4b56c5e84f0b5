// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.d.c.a;

/** Parallax entity: a reference to the shape it shows (the parallax factor is not used). */
public class f {
	private final org.anddev.andengine.d.d.d shape;

	public f(float factor, org.anddev.andengine.d.d.d shape) {
		this.shape = shape;
	}

	public org.anddev.andengine.d.d.d getShape() {
		return shape;
	}
}
