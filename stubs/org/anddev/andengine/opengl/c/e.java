// Stand-in for the obfuscated engine's texture options, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.c;

/** Texture option presets; opaque records, nothing is drawn. */
public class e {
	public static final e b = new e();
	public static final e f = new e();

	private e() {
	}
}
