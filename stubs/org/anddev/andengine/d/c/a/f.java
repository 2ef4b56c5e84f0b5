// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.d.c.a;

/** Parallax entity: a parallax factor and a reference to the shape it shows. */
public class f {
	private final float factor;
	private final org.anddev.andengine.d.d.d shape;

	public f(float factor, org.anddev.andengine.d.d.d shape) {
		this.factor = factor;
		this.shape = shape;
	}

	public float getFactor() {
		return factor;
	}

	public org.anddev.andengine.d.d.d getShape() {
		return shape;
	}
}
