package com.FenriDor.game2;

import com.FenriDor.game.GameLevel;
import com.FenriDor.game.Planet;
import com.FenriDor.game.Unit;

import java.util.Iterator;
import java.util.List;

/**
 * Steps a point through the planets' gravity with Euler steps and records each step. Steps after a
 * hit hold (-9999, -9999), which callers test as x < -9990.
 */
public class TrajectoryPlanner {
	
	public TrajectoryPlanner(Unit owner, GameLevel game) {
		
		this.game = game;
		targets = this.game.planets;
		this.owner = owner;
		
		positions = null;
		hitPoint = null;
		hitIndex = 0;
		hitVelocity = null;
		hitTarget = null;
	}
	
	/**
	 * Callers pass i - 1, the last step before the collision.
	 */
	private void recordHit(int i) {
		hitIndex = i;
		hitPoint = new Vector2(positions[i].x, positions[i].y);
		hitVelocity = new Vector2(velocities[i].x, velocities[i].y);
	}
	
	/**
	 * Finds the x-component of the gravity field in the level at that
	 * point.
	 */
	private float accelerationX(int i) {

		float x = 0.0f;

		//Sum up the gravity by processing the gravity from each planet separately.
		for(int j = 0; j < targets.size(); j++) {

			float distX = ((Planet) targets.get(j)).getPosition().x - positions[i].x;
			float intensity = forceScale * distX;
			x += intensity * ((Planet) targets.get(j)).mass / Math.pow(RandomUtil.distance(positions[i], ((Planet) targets.get(j)).getPosition()), 3);
		}

		return x;
	}

	/**
	 * Finds the y-component of the gravity field in the level at that
	 * point.
	 */
	private float accelerationY(int i) {

		float y = 0.0f;

		for(int j = 0; j < targets.size(); j++) {

			float distY = ((Planet) targets.get(j)).getPosition().y - positions[i].y;
			float intensity = forceScale * distY;
			y += intensity * ((Planet) targets.get(j)).mass / Math.pow(RandomUtil.distance(positions[i], ((Planet) targets.get(j)).getPosition()), 3);
		}

		return y;
	}
	
	/** Clears the positions, accelerations and launch velocity.
	 */
	public final void clear() {
		
		// Hit fields and velocities are kept, so the getters still return the last run's results.
		positions = null;
		accelerations = null;
		launchVelocity = null;
	}
	
	/**
	 * Sets the launch velocity used by simulate().
	 */
	public final void setLaunchVelocity(Vector2 launchVel) {
		
		launchVelocity = launchVel;
	}

	/** Steps the projectile through the gravity of the planets.  The position,
	 * velocity and acceleration of each step are recorded.
	 * 
	 * @param distanceOnly If true, only the first 120 steps are simulated.
	 * @param withGravity If true, the launch velocity is used as given and gravity is applied; otherwise the speed is raised to at least 400 and no gravity is applied.
	 */
	public final void simulate(boolean distanceOnly, boolean withGravity) {
		
		//A distance check only simulates the first 120 steps.
		int totalIndex;
		
		// The arrays are always full length, so with distanceOnly the entries past 120 stay null.
		if(distanceOnly)
			totalIndex = 120;
		else
			totalIndex = (int) (totalTime / timeStep);
		
		soldierHitsIgnored = true;
		// hitPoint is never null after simulate.
		hitPoint = new Vector2(-9999, -9999);
		hitIndex = 0;
		hitVelocity = new Vector2(0, 0);
		hitTarget = null;
		
		positions = new Vector2[(int) (totalTime / timeStep)];
		velocities = new Vector2[(int) (totalTime / timeStep)];
		accelerations = new Vector2[(int) (totalTime / timeStep)];
		
		//Set the initial conditions.
		float [] s0 = {owner.getAimPoint().x, owner.getAimPoint().y};
		
		positions[0] = new Vector2(s0[0], s0[1]);
		
		//With gravity the launch velocity is used as it is, otherwise it is raised to a speed of at least 400.
		Vector2 v0;
		if(withGravity) {
			v0 = new Vector2(launchVelocity.x, launchVelocity.y);
		}
		else {
			v0 = new Vector2(launchVelocity.x, launchVelocity.y);
	
			float magnitude = (float) Math.pow(Math.pow(v0.x, 2) + Math.pow(v0.y, 2), 0.5);
			if(magnitude < 400) {
		
				float ratio = 400f / magnitude;
		
				// Only ever scales up: (300, 0) becomes (400, 0).
				v0.set(v0.x * ratio, v0.y * ratio);
			}
		}
		velocities[0] = v0;
		
		// Step 1 therefore moves in a straight line.
		accelerations[0] = new Vector2(0.0f, 0.0f);
		
		//Iterate, filling in the array of trajectory positions.
		float warningThreshold = 0;
		boolean hitSomething = false;
		for(int i = 1; i < totalIndex; i++) {

			if(!hitSomething) {

				//Advance one step: position by velocity, velocity by acceleration.
				float nextX = velocities[i - 1].x * timeStep + positions[i - 1].x,
				nextY = velocities[i - 1].y * timeStep + positions[i - 1].y,
				nextVelX = accelerations[i - 1].x * timeStep + velocities[i - 1].x,
				nextVelY = accelerations[i - 1].y * timeStep + velocities[i - 1].y;

				Vector2 thisPosition = new Vector2(nextX, nextY);
				
				//Check for solid collisions.
				for(int j = 0; j < targets.size(); j++) {

					//After the first steps, also test points 30 units around the position.
					if(!checkPlayers && i > 10) {
						
						Vector2 horizontal = new Vector2(thisPosition.x, thisPosition.y);
					
						horizontal.x -= 30;
						if(((Planet) targets.get(j)).canPlace(horizontal, 0, 0)) {
							hitSomething = true;
							recordHit(i - 1);
							hitTarget = (Planet) targets.get(j);
						}
					
						horizontal.x += 60;
						if(((Planet) targets.get(j)).canPlace(horizontal, 0, 0)) {
							hitSomething = true;
							recordHit(i - 1);
							hitTarget = (Planet) targets.get(j);
						}
					
						horizontal.x -= 30;
						horizontal.y -= 30;
						if(((Planet) targets.get(j)).canPlace(horizontal, 0, 0)) {
							hitSomething = true;
							recordHit(i - 1);
							hitTarget = (Planet) targets.get(j);
						}
					
						horizontal.y += 60;
						if(((Planet) targets.get(j)).canPlace(horizontal, 0, 0)) {
							hitSomething = true;
							recordHit(i - 1);
							hitTarget = (Planet) targets.get(j);
						}
					}
					
					// If several planets match in one step, hitTarget ends as the last one in the
					// list.
					if(((Planet) targets.get(j)).canPlace(thisPosition, 0, 5)) {
						hitSomething = true;
						recordHit(i - 1);
						hitTarget = (Planet) targets.get(j);
					}
				}
				
				if(checkPlayers) {
					
					boolean soldierHit = false;
					Iterator teams = game.teams.iterator();
					while(teams.hasNext()) {
						for(Unit player : (List<Unit>) teams.next()) {
							if(player.containsPoint(thisPosition))
								soldierHit = true;
						}
					}
				
					//A soldier only counts as hit once the projectile has been clear of soldiers for more than one step.
					if(!soldierHit) {
						// The counter is never reset, so any two soldier-free steps arm the check,
						// after which touching a soldier ends the path. A soldier hit records step
						// i and leaves hitTarget untouched.
						warningThreshold ++;
	
						if(warningThreshold > 1)
							soldierHitsIgnored = false;
					}
					else if(soldierHit && !soldierHitsIgnored) {
						
						hitSomething = true;
						
						hitPoint = new Vector2(thisPosition.x, thisPosition.y);
						hitIndex = i;
						hitVelocity = new Vector2(nextVelX, nextVelY);
					}
				}
				
				//After a hit, the position is marked invalid.
				if(hitSomething) {
					positions[i] = new Vector2(-9999, -9999);
					velocities[i] = new Vector2(0, 0);
				}
				else {
					positions[i] = new Vector2(nextX, nextY);
					velocities[i] = new Vector2(nextVelX, nextVelY);
				}
				
				if(withGravity) {
					accelerations[i] = new Vector2(accelerationX(i), accelerationY(i));
					accelerations[i].limitLength(180);
				}
				else
					accelerations[i] = new Vector2(0, 0);
			}
			//Every step after a hit is marked invalid as well.
			else {
				positions[i] = new Vector2(-9999, -9999);
				velocities[i] = new Vector2(0, 0);
				accelerations[i] = new Vector2(0, 0);
			}
		}
		
		//Without a hit, the last simulated step becomes the hit point.
		if(!hitSomething) {
			hitPoint = new Vector2(positions[totalIndex - 1].x, positions[totalIndex - 1].y);
			hitVelocity = new Vector2(velocities[totalIndex - 1].x, velocities[--totalIndex].y);
		}
	}
	
	/** Clears the simulated positions of the projectile.
	 */
	public final void clearPositions() { positions = null; }
	/** Returns the simulated positions of the projectile.
	 */
	public final Vector2 [] getPositions() { return positions; }
	/** Clears the simulated accelerations of the projectile.
	 */
	public final void clearAccelerations() { accelerations = null; }
	/** Returns the launch velocity that the simulation is based on.
	 */
	public final Vector2 getLaunchVelocity() { return launchVelocity; }
	
	public final void clearHitTarget() { hitTarget = null; }
	/** Finds the planet that the trajectory intersects.
	 * Returns null if there is no target.
	 */
	public final Planet getHitTarget() { return hitTarget; }
	public final Unit getOwner() { return owner; }
	public final Vector2 getHitPoint() { return hitPoint; }
	public final Vector2 getHitVelocity() { return hitVelocity; }
	public final int getHitIndex() { return hitIndex; }
	
	private Vector2 [] positions, velocities, accelerations;
	private Vector2 hitPoint, hitVelocity;

	/**
	 * 52 / 0.05 gives about 1040 steps, about 10.4 s of playback in Unit.tick.
	 */
	private final float totalTime = 52.0f;
	private float timeStep = 0.05f, forceScale = 11000;
	
	private int hitIndex;
	private boolean soldierHitsIgnored;
	private Vector2 launchVelocity;
	private List targets;
	private Planet hitTarget;
	private Unit owner;
	protected GameLevel game;
	/**
	 * When false, planets are probed with offsets; when true, soldiers are tested instead.
	 */
	protected boolean checkPlayers = false;
}
