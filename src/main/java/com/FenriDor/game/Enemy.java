/*
 * A projectile sprite that flies along a path taken from the firing unit's aimer, moving one path
 * point per 15 time units after startTime. advance turns a time into a path index, turns the
 * sprite to face its direction of travel and raises the score multiplier as the flight gets
 * longer. For modes other than 0 and 2 it also leaves a trail from a pool of 20 reusable sprites.
 * The flight ends in chooseTarget when the path runs out or reaches its end marker, and ends with
 * no target when the sprite leaves the camera bounds; after either, isFinished reports true.
 */
package com.FenriDor.game;

import org.anddev.andengine.d.d.a.a_2;
import org.anddev.andengine.d.e.d;

import com.FenriDor.game2.RandomUtil;
import com.FenriDor.game2.Vector2;

public final class Enemy extends d {
	/**
	 * Copied once from the aimer's hit point and hit velocity, so later changes to the aimer do
	 * not move them.
	 */
	private Vector2 endPoint;
	private Vector2 startPoint;
	/**
	 * An x below -9990 in an entry marks where the flight stops and a target is chosen.
	 */
	private Vector2[] path;
	public int size;
	public int range;
	private int mode;
	/**
	 * Slot in the trail pool to reuse next; it wraps from 19 back to 0.
	 */
	private int projectileIndex = 0;
	public int lane;
	/**
	 * Starts at 1 and grows by one every 85 path steps; it is handed on to the crater or explosion
	 * the shot creates.
	 */
	public int multiplier;
	public boolean active;
	private long startTime;
	private GameLevel scene;
	private d[] projectiles;
	private boolean finished;
	private MenuTextures textures;
	/**
	 * Counts advance calls whose index still falls inside the path; trail sprites are dropped only
	 * on odd counts.
	 */
	private int frameCount = 0;

	public Enemy(GameLevel scene, long startTime, int mode, Unit origin,
			int size, int range, int lane, boolean active,
			org.anddev.andengine.opengl.c.b.b textureRegion,
			MenuTextures textures) {
		super(0, 0, textureRegion.b() / 2, textureRegion.c() / 2, textureRegion);
		this.textures = textures;
		this.multiplier = 1;
		this.startTime = startTime;
		this.size = size;
		this.range = range;
		this.lane = lane;
		this.active = active;
		this.mode = mode;
		this.scene = scene;
		this.path = origin.aimer.getPositions();
		Vector2 aimStart = origin.aimer.getHitPoint();
		this.startPoint = new Vector2(aimStart.x, aimStart.y);
		Vector2 aimEnd = origin.aimer.getHitVelocity();
		this.endPoint = new Vector2(aimEnd.x, aimEnd.y);
		this.f(g_() / 2, l_() / 2);
		// Applies the same half-g_()/half-l_() offset from the point that advance uses, so the
		// first frame matches later ones.
		this.a_(path[0].x - g_() / 2, path[0].y - l_() / 2);
		// Modes 0 and 2 allocate no trail pool and leave projectiles null, which removeProjectiles
		// checks for.
		if (mode == 0 || mode == 2) {

		} else {
			// The pool sprites start far off screen at -9990 and are only moved into view as the
			// trail is drawn.
			projectiles = new d[20];
			for (int i = 0; i < 20; i++) {
				projectiles[i] = new d(-9990, -9990, 10, 10,
						textures.getPauseIconRegion());
				scene.f(2).a(projectiles[i]);
			}
		}
		// Modes 0, 1 and 3 play sound 4, mode 2 plays sound 3, and any other mode plays nothing.
		if (mode == 0 || mode == 1 || mode == 3)
			this.scene.soundManager.playSound(4);
		else if (mode == 2)
			this.scene.soundManager.playSound(3);
	}

	private void chooseTarget() {
		Vector2 rotStart = startPoint;
		// Planets 99999 or more away are never picked; with no planet picked, closestPlanet stays
		// null.
		float distance = 99999;
		Planet closestPlanet = null;
		for (int i = 0; i < scene.planets.size(); i++) {
			float planetDist = RandomUtil.distance(rotStart, scene.planets.get(i)
					.getPosition());
			if (planetDist < distance) {
				closestPlanet = scene.planets.get(i);
				distance = planetDist;
			}
		}
		// Three outcomes, measured from the fixed startPoint: a lethal planet within radius+50
		// gets only a fading effect; otherwise, when range exceeds 45 and the point is within
		// radius+size/2+10 (radius 100, size 20 gives 120), a crater is added; in every other case
		// an Explosion is made.
		if (closestPlanet.isLethal() && closestPlanet.radius > distance-50) {
			scene.soundManager.playSound(14);
			float[] xy=e(0,l_()/2);
			d explosion = new d(xy[0] - 20, xy[1] - 20, 40, 40,
					textures.getPauseIconRegion());
			explosion.d(RandomUtil.randomAngle());
			org.anddev.andengine.d.d.a.j modifier = new org.anddev.andengine.d.d.a.j(
					new a_2(0.1f, 0, 1), new a_2(0.3f, 1, 0));
			explosion.a(modifier);
			scene.f(2).a(explosion);
		} else if (range > 45
				&& !(RandomUtil.distance(rotStart, closestPlanet.getPosition()) > closestPlanet.radius
						+ size / 2 + 10))
			closestPlanet
					.addCrater(mode, rotStart, endPoint, active, size, range, multiplier, lane);
		else {
			// Cleared before the Explosion is built, so this explosion always receives active as
			// false.
			active = false;
			new Explosion(textures, scene, true, mode, rotStart, endPoint,
					closestPlanet.getPosition(), active, size, range,
					multiplier, lane);
		}
		// Set after every outcome, so the owner can tell the flight is over.
		finished = true;
	}

	/**
	 * Each pool sprite is detached and its slot nulled; for modes 0 and 2 there is nothing to
	 * remove.
	 */
	public final void removeProjectiles() {
		if (projectiles != null) {
			for (int i = 0; i < projectiles.length; i++) {
				scene.f(2).b(projectiles[i]);
				projectiles[i] = null;
			}
		}
	}

	public final void advance(long amount) {
		// Integer division after the float divide floors the step: 47 units after startTime gives
		// 47/15 = 3.13, so index 4.
		int pathIndex = (int) ((amount - startTime) / 15.0F) + 1;
		if (path.length > pathIndex) {
			frameCount++;
			// An end marker in the path means the shot has landed, so the target is resolved here.
			if (path[pathIndex].x < -9990)
				chooseTarget();
			else if (path[pathIndex].x < scene.camera.minX - 10
					|| path[pathIndex].x > scene.camera.maxX + 10
					|| path[pathIndex].y < scene.camera.minY - 10
					|| path[pathIndex].y > scene.camera.maxY + 10)
				finished = true;
			else {
				if (pathIndex > 0 && pathIndex < path.length) {
					// Faces the travel direction by taking the angle from the previous point to
					// the current one and adding 90 degrees.
					d((float) RandomUtil.angleDegrees(path[pathIndex],
							path[pathIndex - 1]) + 90);
					this.a_(path[pathIndex].x - g_() / 2, path[pathIndex].y - l_() / 2);
					// Index 170 gives 170/85+1 = 3, so a floating "x3" is shown once when the
					// multiplier first reaches 3.
					if (pathIndex / 85 + 1 > multiplier) {
						this.multiplier = pathIndex / 85 + 1;
						String test = "x" + multiplier;
						org.anddev.andengine.d.f.b displayText = new org.anddev.andengine.d.f.b(
								c_(), j_(), textures.getFont(), test);
						displayText.i(0.5f);
						displayText.b(0);
						scene.f(2).a(displayText);
						org.anddev.andengine.d.d.a.j modifier = new org.anddev.andengine.d.d.a.j(
								new a_2(0.5f, 0, 1), new a_2(1, 1, 0));
				        modifier.a(true);
						displayText.a(modifier);
					}
					// Only the modes that own a pool get here; every other frame, the next pooled
					// sprite is moved to the point e(g_(), l_()/2) with a random angle and a fade
					// in and out.
					if (mode != 0 && mode != 2 && frameCount % 2 == 1) {
						float[] xy=e(g_(),l_()/2);
						projectiles[projectileIndex].a_(xy[0]
								- projectiles[projectileIndex].g_() / 2, xy[1]
								- projectiles[projectileIndex].l_() / 2);
						projectiles[projectileIndex].d(RandomUtil.randomAngle());
						org.anddev.andengine.d.d.a.j modifier = new org.anddev.andengine.d.d.a.j(
								new a_2(0.1f, 0, 1), new a_2(0.3f, 1, 0));
						projectiles[projectileIndex].a(modifier);
						projectileIndex++;
						projectileIndex %= 20;
					}
				} else
					chooseTarget();
			}
		} else
			chooseTarget();
	}

	public final boolean isFinished() {
		return finished;
	}

}
