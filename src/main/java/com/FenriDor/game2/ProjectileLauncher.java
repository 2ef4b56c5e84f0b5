/*
 * Owns the live projectiles. launch builds an Enemy for a weapon type and adds it to the list and
 * to scene.f(4). update advances each projectile and drops finished ones from both places. After
 * that it focuses the camera on the oldest remaining projectile, or calls turret.reset() once none
 * are left. clear empties both places together.
 */
package com.FenriDor.game2;

import com.FenriDor.game.Enemy;
import com.FenriDor.game.GameLevel;
import com.FenriDor.game.MenuTextures;
import com.FenriDor.game.Unit;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.d.b_2;

public final class ProjectileLauncher {
	private List projectiles;

	private MenuTextures game;
	private GameLevel scene;
	
	private org.anddev.andengine.opengl.c.b.b[] textures;

	public ProjectileLauncher(MenuTextures game, GameLevel scene) {
		this.textures = game.getCursorRegions();
		this.game = game;
		this.scene = scene;

		this.projectiles = new ArrayList();
	}

	/**
	 * Maps type to the count passed into Enemy: 45 for types 0 and 2, 75 for type 1, 90 for type 3
	 * and 0 for anything else.
	 */
	public static int angleFor(int type) {
		int angle = 45;

		switch (type) {
		case 0:
		case 2:
			break;
		case 1:
			angle = 75;
			break;
		case 3:
			angle = 90;
			break;
		default:
			angle = 0;
			break;
		}

		return angle;
	}

	public final void clear() {
		this.scene.f(4).c();
		this.projectiles.clear();
	}

	public final void update(long elapsed) {
		int i;

		// Walks from the end so that removing index i does not shift entries still to be visited.
		for (i = this.projectiles.size() - 1; i >= 0; i--) {
			((Enemy) projectiles.get(i)).advance(elapsed);

			if (((Enemy) projectiles.get(i)).isFinished() == true) {
				((Enemy) projectiles.get(i)).removeProjectiles();
				this.scene.f(4).b((b_2) this.projectiles.get(i));
				this.projectiles.remove(this.projectiles.get(i));
				java.lang.System.gc();
			}
		}

		if (this.projectiles.size() == 0) {
			this.scene.turret.reset();
		} else {
			this.scene.camera.focusOn((org.anddev.andengine.d.d.b) this.projectiles.get(0));
		}
	}

	public final void launch(long elapsed, int type, Unit target) {
		final int speed, damage, count;
		final boolean homing;

		switch (type) {
		case 0:
			speed = 5;
			damage = 25;
			count = angleFor(type);
			homing = false;
			break;
		case 1:
			speed = 50;
			damage = 35;
			count = angleFor(type);
			homing = false;
			break;
		case 2:
			speed = 5;
			damage = 50;
			count = angleFor(type);
			homing = false;
			break;
		default:
		// Unknown types take type 3's values (angleFor gives them 0), but type must still be a valid
		// index into textures.
		case 3:
			speed = 80;
			damage = 90;
			count = angleFor(type);
			homing = true;
			break;
		}

		Enemy q = new Enemy(this.scene, elapsed, type, target, speed, count,
				damage, homing, textures[type], this.game);
		projectiles.add(q);
		this.scene.f(4).a(q);
	}

	/**
	 * Returns the live list itself, so callers see later launches and removals.
	 */
	public final List getProjectiles() {
		return this.projectiles;
	}
}
