// Stand-in for the obfuscated engine's sprite menu item, written from the game's calls; not the real library.
package org.anddev.andengine.d.c.b.b;

/** Menu item showing a region, sized like it, at (0, 0). */
public class d extends org.anddev.andengine.d.e.d implements c {
	private final int id;

	public d(int id, org.anddev.andengine.opengl.c.b.b region) {
		super(0f, 0f, region);
		this.id = id;
	}

	public int g() {
		return id;
	}
}
