// Stand-in for the obfuscated engine's texture atlas, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.c;

/** Texture atlas: nothing is drawn, so nothing placed on it is kept. */
public class a_2 {
	public a_2(int width, int height, e options) {
	}

	/** Places an image source at (x, y). */
	public void a(org.anddev.andengine.opengl.c.c.a source, int x, int y) {
	}

	/** Removes a source placed earlier. */
	public void a(org.anddev.andengine.opengl.c.c.a source) {
	}

	/** Removes all sources. */
	public void h() {
	}
}
