package com.FenriDor.game;

import java.util.List;

import org.anddev.andengine.c.b.a_2;

final class LevelUpdater implements a_2 {
	final GameLevel owner;

	LevelUpdater(GameLevel gamelevel) {
		owner = gamelevel;
	}

	@Override
	public final void a(float v) {
		// Nothing is updated while owner.scene.v() returns true.
		if (!owner.scene.v()) {
			// Retire au plus une unite morte par groupe
			for (List l : owner.teams) {
				for (Unit w : (List<Unit>) l) {
					if (w.isDead()) {
						w.dispose();
						l.remove(w);
						w.launcher = null;
						// Breaking right after the removal means the list is never iterated again
						// after it has changed.
						break;
					}
				}
			}

			for (int i = 0; i < owner.teams.size(); i++) {
				if (owner.teams.get(i).size() == 0) {
					owner.teams.remove(i);
					// Later teams shift down by one: keep the turn order after the shooter.
					if (i <= owner.roundManager.slotIndex) owner.roundManager.slotIndex--;
					// The next team now stands at i, so it is checked in this pass too.
					i--;
				}
			}
			for (List l : owner.teams) {
				for (Unit w : (List<Unit>) l) {
					w.tick();
				}
			}
			//Collisions entre objets
			for (int i = 0; i < owner.projectiles.size(); i++) {
				owner.projectiles.get(i).checkCollisions();
				if (owner.projectiles.get(i).destroyed) {
					owner.projectiles.remove(i);
					i = owner.projectiles.size();
				}
			}
			owner.scene.updateLayout();
			owner.turret.update();
		}

	}

	@Override
	public final void b_() {
	}
}
