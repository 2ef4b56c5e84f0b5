// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.c.b.b;

/** One-shot timer: calls its callback once after the given seconds of updates; b_() re-arms it. */
public class b implements org.anddev.andengine.c.b.a_2 {
	private final float seconds;
	private final a callback;
	private float secondsPassed;
	private boolean fired;

	public b(float seconds, a callback) {
		this.seconds = seconds;
		this.callback = callback;
	}

	@Override
	public void a(float secondsElapsed) {
		if (fired)
			return;
		secondsPassed += secondsElapsed;
		if (secondsPassed >= seconds) {
			fired = true;
			callback.a(this);
		}
	}

	@Override
	public void b_() {
		secondsPassed = 0;
		fired = false;
	}
}
