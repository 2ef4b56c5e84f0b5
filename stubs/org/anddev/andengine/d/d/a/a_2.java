// Stand-in for the obfuscated engine's alpha modifier, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a;

/** Alpha from..to over duration seconds. */
public class a_2 extends c {
	private final float from, to;

	public a_2(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public c copy() {
		return new a_2(duration, from, to);
	}

	protected void applyProgress(org.anddev.andengine.d.d.d shape, float progress) {
		shape.b(lerp(from, to, progress, null));
	}
}
