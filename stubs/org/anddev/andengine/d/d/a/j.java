// Stand-in for the obfuscated engine's sequence modifier, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a;

/** Runs its modifiers one after another; the listener (if any) is called once at the very end. */
public class j extends c {
	private final d listener;
	private final c[] modifiers;
	private int current;
	private boolean done;

	public j(c... modifiers) {
		this(null, modifiers);
	}

	public j(d listener, c... modifiers) {
		super(0f);
		this.listener = listener;
		this.modifiers = modifiers.clone();
	}

	/** A flag the game sets after construction (true or false); it changes nothing here. */
	public void a(boolean flag) {
	}

	public c copy() {
		c[] copies = new c[modifiers.length];
		for (int k = 0; k < copies.length; k++)
			copies[k] = modifiers[k].copy();
		return new j(listener, copies);
	}

	public float onUpdate(float secondsElapsed, org.anddev.andengine.d.d.d shape) {
		if (done)
			return 0f;
		float seconds = Math.max(0f, secondsElapsed);
		float used = 0f;
		while (current < modifiers.length) {
			c modifier = modifiers[current];
			used += modifier.onUpdate(Math.max(0f, seconds - used), shape);
			if (!modifier.isFinished())
				return seconds;
			current++;
		}
		done = true;
		if (listener != null)
			listener.a(shape);
		return Math.min(used, seconds);
	}

	public boolean isFinished() {
		return done;
	}
}
