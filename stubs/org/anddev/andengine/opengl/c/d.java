// Stand-in for the obfuscated engine's texture manager, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.c;

import java.util.ArrayList;
import java.util.List;

/** Texture manager: keeps the list of loaded atlases. */
public class d {
	private final List<a_2> loaded = new ArrayList<a_2>();

	public d() {
	}

	/** Loads an atlas (once). */
	public void a(a_2 texture) {
		if (!loaded.contains(texture))
			loaded.add(texture);
	}
}
