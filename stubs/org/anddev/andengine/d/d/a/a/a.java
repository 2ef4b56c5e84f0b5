// Stand-in for the obfuscated engine's ease function, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a.a;

/** Linear: constant speed. */
public class a implements e {
	private static final a INSTANCE = new a();

	public static e a() {
		return INSTANCE;
	}

	public float ease(float progress) {
		return progress;
	}
}
