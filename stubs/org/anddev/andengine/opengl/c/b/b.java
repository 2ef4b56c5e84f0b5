// Stand-in for the obfuscated engine's texture region, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.c.b;

import org.anddev.andengine.opengl.c.a_2;

/** A rectangle of an atlas; only its size is kept (nothing is drawn). */
public class b {
	private final int width, height;

	public b(a_2 texture, int x, int y, int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Width. */
	public int b() {
		return width;
	}

	/** Height. */
	public int c() {
		return height;
	}

	/** Independent copy. */
	public b i() {
		return new b(null, 0, 0, width, height);
	}

	/** Flip horizontally (nothing is drawn). */
	public void a(boolean flipped) {
	}

	/** Flip vertically (nothing is drawn). */
	public void b(boolean flipped) {
	}
}
