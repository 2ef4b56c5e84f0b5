/*
 * A planet sprite that keeps its centre (top-left plus radius) and a growing array of craters.
 * addCrater appends an Explosion and marks the planet full once the craters get too crowded;
 * canPlace tests a point against the planet and against its existing craters. destroy flags the
 * projectiles tied to this planet, drops the planet from the level and detaches it and its
 * craters.
 */
package com.FenriDor.game;

import org.anddev.andengine.d.e.d;

import com.FenriDor.game2.RandomUtil;
import com.FenriDor.game2.Vector2;

public final class Planet extends d {
	public float mass;
	public float radius;
	private Vector2 position;
	private Explosion[] units;
	private boolean lethal = false;
	private boolean full = false;
	private GameLevel gameScene;
	private MenuTextures textures;

	public Planet(MenuTextures textures, String textureName, GameLevel scene, float x, float y,
			float diameter, float mass) {
		super(x, y, diameter, diameter, textures.getPlanetRegion(textureName));
		// Only the texture named "planeteS" makes a planet lethal.
		if (textureName.compareTo("planeteS") == 0)
			lethal = true;
		this.textures=textures;
		this.gameScene = scene;
		this.mass = mass;
		this.radius = diameter / 2;
		// Stored as the centre, and moveTo keeps it in step with the sprite's corner.
		this.position = new Vector2(radius + x, radius + y);
		g(0, 0);
		d(RandomUtil.randomAngle());
		units = new Explosion[0];
	}

	public final void moveTo(float x, float y) {
		this.a_(x, y);
		this.position.set(radius + x, radius + y);
	}

	public final void addCrater(int mode, Vector2 origin, Vector2 destination,
			boolean active, int size, int range, int multiplier, int lane) {
		// Checked before the new crater is added; radius 45 with 6 craters gives 7.5+1 < 10, so
		// the planet is full, while with no craters the division gives infinity and it is not.
		if (radius / units.length + 1 < 10)
			full = true;
		Explosion unit = new Explosion(textures,gameScene, false, mode, origin,
				destination, position, active, size, range, multiplier, lane);
		if (units != null) {
			int length = units.length;
			Explosion[] temp = units;
			// The array grows by exactly one slot per crater, copying the old entries over.
			units = new Explosion[length + 1];
			for (int i = 0; i < length; i++)
				units[i] = temp[i];
			units[length] = unit;
		} else {
			units = new Explosion[1];
			units[0] = unit;
		}
	}

	public final boolean canPlace(Vector2 location, int size, int minDistance) {
		// The point must lie within radius+size of the centre; after that it fails only if it sits
		// closer to a crater than that crater's radius+size-minDistance.
		if (!(RandomUtil.distance(location, position) <= radius + size))
			return false;
		if (units != null) {
			for (int i = 0; i < units.length; i++) {
				if (RandomUtil.distance(units[i].getCenter(), location) < units[i]
						.getRadius()
						+ size - minDistance)
					return false;
			}
		}
		return true;
	}

	public final void destroy() {
		// Projectiles are matched by equal centre coordinates, not by object identity.
		for (Projectile projectile : gameScene.projectiles) {
			if (projectile.getPlanet().position.x == position.x
					&& projectile.getPlanet().position.y == position.y)
				projectile.destroyed = true;
		}
		// The planet is taken out of the level's list before the explosion is created.
		gameScene.planets.remove(this);
		new Explosion(textures,gameScene, true, -3, position, new Vector2(100, 100),
				position, false, (int) n() + 30,
				(int) n() + 80, 1, 100);
		gameScene.f(1).b(this);
		for (int i = 0; i < units.length; i++) {
			gameScene.f(1).b(units[i]);
		}
	}

	public final Vector2 getPosition() {
		return position;
	}

	public final boolean isLethal() {
		return lethal;
	}

	public final Explosion[] getCraters() {
		return units;
	}

	public final boolean isFull() {
		return full;
	}
}
