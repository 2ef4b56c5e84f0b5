// Stand-in for the obfuscated engine's tiled texture region, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.c.b;

import org.anddev.andengine.opengl.c.a_2;

/** A rectangle of an atlas cut into cols x rows tiles (index = row * cols + col), with its own flip flag. */
public class d {
	private final a_2 texture;
	private final int x, y, width, height, cols, rows;
	private boolean flippedHorizontal;

	public d(a_2 texture, int x, int y, int width, int height, int cols, int rows) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.cols = cols;
		this.rows = rows;
	}

	/** Independent copy (flip included). */
	public d o() {
		d copy = new d(texture, x, y, width, height, cols, rows);
		copy.flippedHorizontal = flippedHorizontal;
		return copy;
	}

	/** Flip horizontally. */
	public void a(boolean flipped) {
		flippedHorizontal = flipped;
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

	public boolean isFlippedHorizontal() {
		return flippedHorizontal;
	}
}
