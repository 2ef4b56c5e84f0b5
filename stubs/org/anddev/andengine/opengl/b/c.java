// Stand-in for the obfuscated engine's font manager, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.b;

import java.util.ArrayList;
import java.util.List;

/** Font manager: keeps the list of loaded fonts. */
public class c {
	private final List<a> loaded = new ArrayList<a>();

	public c() {
	}

	/** Loads a font (once). */
	public void a(a font) {
		if (!loaded.contains(font))
			loaded.add(font);
	}
}
