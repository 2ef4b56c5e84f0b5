// Stand-in for the obfuscated engine's parallel modifier, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a;

/** Runs its modifiers side by side; ends when the longest ends. */
public class g extends c {
	private final c[] modifiers;
	private boolean done;

	public g(c... modifiers) {
		super(0f);
		this.modifiers = modifiers.clone();
	}

	public c copy() {
		c[] copies = new c[modifiers.length];
		for (int k = 0; k < copies.length; k++)
			copies[k] = modifiers[k].copy();
		return new g(copies);
	}

	public float onUpdate(float secondsElapsed, org.anddev.andengine.d.d.d shape) {
		if (done)
			return 0f;
		float used = 0f;
		boolean allDone = true;
		for (c modifier : modifiers) {
			if (!modifier.isFinished())
				used = Math.max(used, modifier.onUpdate(secondsElapsed, shape));
			if (!modifier.isFinished())
				allDone = false;
		}
		done = allDone;
		return done ? used : Math.max(0f, secondsElapsed);
	}

	public boolean isFinished() {
		return done;
	}
}
