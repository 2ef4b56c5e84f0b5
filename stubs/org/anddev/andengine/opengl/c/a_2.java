// Stand-in for the obfuscated engine's texture atlas, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.c;

import java.util.ArrayList;
import java.util.List;

/** Texture atlas: a record of the image sources placed on it. */
public class a_2 {
	private final int width, height;
	private final e options;
	private final List<Placement> placements = new ArrayList<Placement>();

	public a_2(int width, int height, e options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}

	/** Places an image source at (x, y). */
	public void a(org.anddev.andengine.opengl.c.c.a source, int x, int y) {
		placements.add(new Placement(source, x, y));
	}

	/** Removes a source placed earlier. */
	public void a(org.anddev.andengine.opengl.c.c.a source) {
		for (int i = placements.size() - 1; i >= 0; i--)
			if (placements.get(i).source == source)
				placements.remove(i);
	}

	/** Removes all sources. */
	public void h() {
		placements.clear();
	}

	private static final class Placement {
		final org.anddev.andengine.opengl.c.c.a source;
		final int x, y;

		Placement(org.anddev.andengine.opengl.c.c.a source, int x, int y) {
			this.source = source;
			this.x = x;
			this.y = y;
		}
	}
}
