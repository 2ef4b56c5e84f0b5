// Stand-in for the obfuscated engine's modifier type, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a;

/**
 * A change of a shape over time. A shape never runs the instance it is given but a fresh copy
 * (copy()), so one modifier given to several shapes runs in full on each. Timed modifiers pass
 * their duration and override applyProgress; the composites (e, g, j) pass 0 and override
 * onUpdate and isFinished.
 */
public abstract class c {
	protected final float duration;
	private float elapsed;
	private boolean finished;

	protected c(float duration) {
		this.duration = Math.max(0f, duration);
	}

	/** Advances by up to secondsElapsed and applies the result; returns the seconds used (fewer when it ends within this step). */
	public float onUpdate(float secondsElapsed, org.anddev.andengine.d.d.d shape) {
		if (finished)
			return 0f;
		float seconds = Math.max(0f, secondsElapsed);
		float used;
		if (seconds >= duration - elapsed) {
			used = duration - elapsed;
			elapsed = duration;
			finished = true;
			applyProgress(shape, 1f);
		} else {
			used = seconds;
			elapsed += seconds;
			applyProgress(shape, elapsed / duration);
		}
		return used;
	}

	public boolean isFinished() {
		return finished;
	}

	/** A new, unstarted modifier doing the same. */
	public abstract c copy();

	/** Sets the shape to its state at progress (0..1); at 1 exactly to the end values. */
	protected void applyProgress(org.anddev.andengine.d.d.d shape, float progress) {
	}

	/** from..to at progress through ease (null = linear); exactly to at progress 1. */
	protected static float lerp(float from, float to, float progress, org.anddev.andengine.d.d.a.a.e ease) {
		if (progress >= 1f)
			return to;
		float share = ease == null ? progress : ease.ease(progress);
		return from + (to - from) * share;
	}
}
