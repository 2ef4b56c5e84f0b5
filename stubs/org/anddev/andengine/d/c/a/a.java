// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.d.c.a;

import java.util.ArrayList;
import java.util.List;

/** Parallax background: a list of parallax entities whose shapes it keeps updated. */
public class a {
	private final List<f> parallaxEntities = new ArrayList<>();

	/** Adds a parallax entity. */
	public void a(f entity) {
		parallaxEntities.add(entity);
	}

	public void onUpdate(float secondsElapsed) {
		for (f entity : new ArrayList<>(parallaxEntities))
			entity.getShape().onUpdate(secondsElapsed);
	}
}
