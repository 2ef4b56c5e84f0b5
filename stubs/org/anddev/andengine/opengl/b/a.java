// Stand-in for the obfuscated engine's font, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.b;

/** Font record: fixed advance per character (0.6 x size), line height 1.2 x size. Nothing is drawn. */
public class a {
	private final float size;

	a(float size) {
		this.size = size;
	}

	/** Width of the widest line of the text. */
	public float getStringWidth(String text) {
		int widest = 0;
		for (String line : text.split("\n", -1))
			widest = Math.max(widest, line.length());
		return widest * 0.6f * size;
	}

	public float getLineHeight() {
		return 1.2f * size;
	}
}
