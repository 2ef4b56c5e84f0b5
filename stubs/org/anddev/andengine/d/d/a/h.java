// Stand-in for the obfuscated engine's rotation modifier, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a;

/** Rotation from..to degrees, optionally eased. The game passes no duration: it takes ROTATION_SECONDS. */
public class h extends c {
	/** Short, like the 0.2 s move a soldier's turn runs beside. */
	private static final float ROTATION_SECONDS = 0.2f;
	private final float from, to;
	private final org.anddev.andengine.d.d.a.a.e ease;

	public h(float from, float to) {
		this(from, to, null);
	}

	public h(float from, float to, org.anddev.andengine.d.d.a.a.e ease) {
		super(ROTATION_SECONDS);
		this.from = from;
		this.to = to;
		this.ease = ease;
	}

	public c copy() {
		return new h(from, to, ease);
	}

	protected void applyProgress(org.anddev.andengine.d.d.d shape, float progress) {
		shape.d(lerp(from, to, progress, ease));
	}
}
