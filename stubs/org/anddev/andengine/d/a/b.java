// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.d.a;

import java.util.ArrayList;
import java.util.List;

/** Scene layer: an ordered list of entities updated each frame. */
public class b {
	private final List<org.anddev.andengine.d.b_2> entities = new ArrayList<>();

	/** Attaches the entity at the end (an entity already attached stays where it is). */
	public void a(org.anddev.andengine.d.b_2 entity) {
		if (!entities.contains(entity))
			entities.add(entity);
	}

	/** Detaches the entity. */
	public boolean b(org.anddev.andengine.d.b_2 entity) {
		return entities.remove(entity);
	}

	/** Detaches every entity. */
	public void c() {
		entities.clear();
	}

	/** Updates a snapshot of the entities, skipping those detached meanwhile. */
	public void onUpdate(float secondsElapsed) {
		for (org.anddev.andengine.d.b_2 entity : new ArrayList<>(entities))
			if (entities.contains(entity))
				entity.onUpdate(secondsElapsed);
	}

	public List<org.anddev.andengine.d.b_2> getEntities() {
		return new ArrayList<>(entities);
	}
}
