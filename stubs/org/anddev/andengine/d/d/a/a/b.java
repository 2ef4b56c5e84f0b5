// Stand-in for the obfuscated engine's ease function, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a.a;

/** Ease-in (quadratic): starts slowly, speeds up. */
public class b implements e {
	private static final b INSTANCE = new b();

	public static e a() {
		return INSTANCE;
	}

	public float ease(float progress) {
		return progress * progress;
	}
}
