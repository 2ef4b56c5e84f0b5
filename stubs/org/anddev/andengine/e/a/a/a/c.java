// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.e.a.a.a;

/** Multi-touch is not supported. */
public class c extends Exception {
	public c() {
		super("Multi-touch is not supported");
	}
}
