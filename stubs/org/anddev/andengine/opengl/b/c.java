// Stand-in for the obfuscated engine's font manager, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.b;

/** Font manager: nothing is drawn, so loaded fonts are not kept. */
public class c {
	public c() {
	}

	/** Loads a font. */
	public void a(a font) {
	}
}
