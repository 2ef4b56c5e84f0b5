// Stand-in for the obfuscated engine's tiled texture region, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.c.b;

import org.anddev.andengine.opengl.c.a_2;

/** A rectangle of an atlas cut into cols x rows tiles (index = row * cols + col); only its sizes are kept. */
public class d {
	private final int width, height, cols, rows;

	public d(a_2 texture, int x, int y, int width, int height, int cols, int rows) {
		this.width = width;
		this.height = height;
		this.cols = cols;
		this.rows = rows;
	}

	/** Independent copy. */
	public d o() {
		return new d(null, 0, 0, width, height, cols, rows);
	}

	/** Flip horizontally (nothing is drawn). */
	public void a(boolean flipped) {
	}

	public int getTileWidth() {
		return width / cols;
	}

	public int getTileHeight() {
		return height / rows;
	}

	public int getTileCount() {
		return cols * rows;
	}
}
