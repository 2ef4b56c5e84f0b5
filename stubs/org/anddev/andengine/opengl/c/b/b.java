// Stand-in for the obfuscated engine's texture region, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.c.b;

import org.anddev.andengine.opengl.c.a_2;

/** A rectangle of an atlas, with its own flip flags. */
public class b {
	private final a_2 texture;
	private final int x, y, width, height;
	private boolean flippedHorizontal, flippedVertical;

	public b(a_2 texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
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

	/** Independent copy (flips included). */
	public b i() {
		b copy = new b(texture, x, y, width, height);
		copy.flippedHorizontal = flippedHorizontal;
		copy.flippedVertical = flippedVertical;
		return copy;
	}

	/** Flip horizontally. */
	public void a(boolean flipped) {
		flippedHorizontal = flipped;
	}

	/** Flip vertically. */
	public void b(boolean flipped) {
		flippedVertical = flipped;
	}

	public boolean isFlippedHorizontal() {
		return flippedHorizontal;
	}

	public boolean isFlippedVertical() {
		return flippedVertical;
	}
}
