// Stand-in for the obfuscated engine's loop modifier, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a;

/** Runs its modifier again and again, each pass on a fresh copy; never ends. */
public class e extends c {
	private final c template;
	private c pass;

	public e(c modifier) {
		super(0f);
		this.template = modifier;
		this.pass = modifier.copy();
	}

	public c copy() {
		return new e(template);
	}

	public float onUpdate(float secondsElapsed, org.anddev.andengine.d.d.d shape) {
		float seconds = Math.max(0f, secondsElapsed);
		float used = 0f;
		while (true) {
			float step = pass.onUpdate(seconds - used, shape);
			used += step;
			if (!pass.isFinished())
				break;
			pass = template.copy();
			// A pass that took no time would loop without end within one step.
			if (step <= 0f || used >= seconds)
				break;
		}
		return seconds;
	}

	public boolean isFinished() {
		return false;
	}
}
