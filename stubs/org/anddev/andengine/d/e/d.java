// Stand-in for the obfuscated engine's Sprite, written from the game's calls; not the real library.
package org.anddev.andengine.d.e;

/** A shape showing a texture region (its own region object, which the game may flip). */
public class d extends org.anddev.andengine.d.d.d {
	private final org.anddev.andengine.opengl.c.b.b region;

	public d(float x, float y, float width, float height, org.anddev.andengine.opengl.c.b.b region) {
		super(x, y, width, height);
		this.region = region;
	}

	/** Sized like the region. */
	public d(float x, float y, org.anddev.andengine.opengl.c.b.b region) {
		this(x, y, region.b(), region.c(), region);
	}

	/** The region passed in. */
	public org.anddev.andengine.opengl.c.b.b z() {
		return region;
	}
}
