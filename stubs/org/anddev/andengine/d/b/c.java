// Stand-in for the obfuscated engine's Rectangle, written from the game's calls; not the real library.
package org.anddev.andengine.d.b;

public class c extends org.anddev.andengine.d.d.d {
	public c(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
