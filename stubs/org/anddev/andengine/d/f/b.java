// Stand-in for the obfuscated engine's Text, written from the game's calls; not the real library.
package org.anddev.andengine.d.f;

/** A shape showing a string: as wide as the font draws it, one line high. */
public class b extends org.anddev.andengine.d.d.d {
	private final org.anddev.andengine.opengl.b.a font;
	private String text;

	public b(float x, float y, org.anddev.andengine.opengl.b.a font, String text) {
		super(x, y, font.getStringWidth(text), font.getLineHeight());
		this.font = font;
		this.text = text;
	}

	/** Replaces the string and resizes to it (used by the changeable text). */
	void updateText(String text) {
		this.text = text;
		e(font.getStringWidth(text));
		f(font.getLineHeight());
	}
}
