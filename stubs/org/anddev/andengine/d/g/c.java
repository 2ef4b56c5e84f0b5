// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.d.g;

/** FPS logger: counts frames and seconds (nothing is logged). */
public class c implements org.anddev.andengine.c.b.a_2 {
	private int frames;
	private float seconds;

	@Override
	public void a(float secondsElapsed) {
		frames++;
		seconds += secondsElapsed;
	}

	@Override
	public void b_() {
		frames = 0;
		seconds = 0;
	}

	public int getFrameCount() {
		return frames;
	}
}
