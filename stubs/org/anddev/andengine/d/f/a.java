// Stand-in for the obfuscated engine's changeable text, written from the game's calls; not the real library.
package org.anddev.andengine.d.f;

/** Text whose string can be changed; the size follows the string. */
public class a extends b {
	public a(float x, float y, org.anddev.andengine.opengl.b.a font, String text) {
		super(x, y, font, text);
	}

	public void a(String text) {
		updateText(text);
	}

	/** Same as a(String); the flag (always true in the game) changes nothing here. */
	public void a(String text, boolean flag) {
		updateText(text);
	}
}
