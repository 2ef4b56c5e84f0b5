// Stand-in for the obfuscated engine's ease function, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a.a;

/** Ease-out (quadratic): starts fast, slows down at the end. */
public class c implements e {
	private static final c INSTANCE = new c();

	public static e a() {
		return INSTANCE;
	}

	public float ease(float progress) {
		float rest = 1f - progress;
		return 1f - rest * rest;
	}
}
