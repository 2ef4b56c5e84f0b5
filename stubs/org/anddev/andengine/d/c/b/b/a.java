// Stand-in for the obfuscated engine's animated sprite menu item, written from the game's calls; not the real library.
package org.anddev.andengine.d.c.b.b;

/** Menu item showing one tile of a tiled region (the tile is its state); sized as one tile, at (0, 0). */
public class a extends org.anddev.andengine.d.e.a implements c {
	private final int id;

	public a(int id, org.anddev.andengine.opengl.c.b.d tiledRegion) {
		super(0f, 0f, tiledRegion);
		this.id = id;
	}

	public int g() {
		return id;
	}
}
