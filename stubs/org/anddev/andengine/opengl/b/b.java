// Stand-in for the obfuscated engine's font factory, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.b;

import android.content.Context;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.anddev.andengine.opengl.c.a_2;

public class b {
	/** The game passes no size; fonts get this one. */
	private static final float SIZE = 32;
	private static String basePath = "";

	/** Sets the asset base path of the font files. */
	public static void a(String path) {
		basePath = path;
	}

	/** Font from the asset basePath + file (a missing file fails). */
	public static a a(a_2 texture, Context context, String file) {
		String path = basePath + file;
		try {
			// the file only has to exist; glyphs are never rendered
			context.getAssets().open(path).close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new a(SIZE);
	}
}
