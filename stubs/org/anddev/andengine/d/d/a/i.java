// Stand-in for the obfuscated engine's scale modifier, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a;

/** Uniform scale from..to. The game passes no duration: it takes SCALE_SECONDS (one half of a pulse). */
public class i extends c {
	private static final float SCALE_SECONDS = 0.5f;
	private final float from, to;

	public i(float from, float to) {
		super(SCALE_SECONDS);
		this.from = from;
		this.to = to;
	}

	public c copy() {
		return new i(from, to);
	}

	protected void applyProgress(org.anddev.andengine.d.d.d shape, float progress) {
		shape.i(lerp(from, to, progress, null));
	}
}
