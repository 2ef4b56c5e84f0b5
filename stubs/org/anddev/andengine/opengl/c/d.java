// Stand-in for the obfuscated engine's texture manager, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.c;

/** Texture manager: nothing is drawn, so loaded atlases are not kept. */
public class d {
	public d() {
	}

	/** Loads an atlas. */
	public void a(a_2 texture) {
	}
}
