// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.d.g;

/** FPS logger: nothing is counted or logged. */
public class c implements org.anddev.andengine.c.b.a_2 {
	@Override
	public void a(float secondsElapsed) {
	}

	@Override
	public void b_() {
	}
}
