// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.c.c.a;

/** Resolution policy sized to the given surface size (nothing is rendered, so it is not kept). */
public class c {
	public c(float width, float height) {
	}
}
