// Stand-in for the obfuscated engine's move modifier, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a;

/** Position (x0, y0)..(x1, y1) over duration seconds, optionally eased. */
public class f extends c {
	private final float x0, x1, y0, y1;
	private final org.anddev.andengine.d.d.a.a.e ease;

	public f(float duration, float x0, float x1, float y0, float y1) {
		this(duration, x0, x1, y0, y1, null);
	}

	public f(float duration, float x0, float x1, float y0, float y1, org.anddev.andengine.d.d.a.a.e ease) {
		super(duration);
		this.x0 = x0;
		this.x1 = x1;
		this.y0 = y0;
		this.y1 = y1;
		this.ease = ease;
	}

	public c copy() {
		return new f(duration, x0, x1, y0, y1, ease);
	}

	protected void applyProgress(org.anddev.andengine.d.d.d shape, float progress) {
		shape.a_(lerp(x0, x1, progress, ease), lerp(y0, y1, progress, ease));
	}
}
