package com.FenriDor.game;

import java.util.List;

import org.anddev.andengine.d.d.a.a_2;

import com.FenriDor.game2.AimController;
import com.FenriDor.game2.RandomUtil;
import com.FenriDor.game2.TrajectoryPlanner;
import com.FenriDor.game2.Vector2;

/**
 * A soldier standing on a planet. It walks around a pivot: the planet's center, or the center of
 * a crater its feet are in. It can also be launched along a TrajectoryPlanner path.
 */
public final class Unit
extends org.anddev.andengine.d.e.a {

	/**
	 * Local point (spriteWidth / 2, spriteHeight) marks the feet and (spriteWidth / 2,
	 * spriteHeight / 2) the middle throughout this class.
	 */
	private static int 	spriteHeight = 115,
						spriteWidth = 64;
	
	/** Creates a new soldier.
	 * @param context The Menu Textures
	 * @param teamName Name of the team's tile set
	 * @param obstacles The list of planets in the level
	 * @param targetPlanet Index of the planet the soldier starts on
	 */
	public Unit(MenuTextures context, String teamName, int ammunition, List obstacles, int targetPlanet, GameLevel game, WeaponType team) {
		super(-2000, 0, spriteWidth, spriteHeight, context.getTeamTile(teamName).o());
		
		this.team = team;
		this.context = context;
		trajectory = new TrajectoryPlanner(this, game);
		launcher = new AmmoCounter(context, ammunition, game, team.getTeamIndex());
		
		scale = 0.4f;
		
		g(0, 0);
		i(scale);
		f(0, 0);
		
		this.obstacles = obstacles;
		aimPoint = new Vector2(0, 0);
		muzzle = new Vector2(0, 0);
		aimer = new AimController(this, game, context);
		
		gameContext = game;
		input = game.scene;
		
		// -5 is a marker read by moveToTarget: the first placement happens without a turn
		// animation.
		turnTimer = -5;
		// Must come after trajectory, launcher, muzzle, aimPoint, gameContext and input are set,
		// since moveToTarget runs updateAim, which reads all of them.
		moveToTarget(RandomUtil.randomAngle(), (Planet) obstacles.get(targetPlanet));
		
		idle = true;
		repositionNeeded = false;
		
		// state starts as "", so this always starts the "Repos" animation.
		setState("Repos");
	}
	
	/** Moves the soldier around its planet from the player's input and updates its position and rotation.
	 */
	private void updateAim() {

		//Update the turning timer.
		if(turnTimer < 20)
			turnTimer ++;
		
		//If the turning timer expired, resets previousPivot.
		if(turnTimer == 10)
			previousPivot = new Vector2(10000, 10000);
		
		//If the soldier's feet are not on solid ground, attempt to reposition!
		if(target.getCraters() != null)
			if(!target.canPlace(muzzle, -4, 0) || repositionNeeded) {
				
				// Cleared here so a reposition requested by launch is handled only once.
				repositionNeeded = false;
				turning = true;
				boolean freePlace = true;
				
				//Check all craters on his planet...
				for(int i = 0; i < target.getCraters().length; i ++)
					//If his feet are in a crater he isn't already pivoting around...
					if(previousPivot != target.getCraters()[i].getCenter() && target.getCraters()[i].isInside(muzzle) && target.getCraters()[i].getCenter() != pivot) {
						
						//If he has just moved, look for a way out along a trajectory.
						if(turnTimer < 0) {
							// A zero launch velocity with gravity lets the soldier drop from where
							// it stands to the nearest surface.
							trajectory.setLaunchVelocity(new Vector2(0, 0));
							trajectory.simulate(false, true);
							
							//Check if he can see a way out.
							if(trajectory.getHitPoint() != null)
								muzzle = new Vector2(trajectory.getHitPoint().x, trajectory.getHitPoint().y);
							// Without clear, tick would see positions and treat the soldier as
							// flying.
							trajectory.clear();
						}
						
						//Otherwise, pivot around the crater.
						else {
							previousPivot = pivot;
							turnTimer = 0;
							
							// Pivoting at the crater's radius + 2 keeps the soldier walking
							// on its rim.
							armLength = target.getCraters()[i].getRadius() + 2;
							pivot = target.getCraters()[i].getCenter();
							// Starting from the muzzle's current angle keeps the position from
							// jumping when the pivot changes.
							aimAngle = RandomUtil.angleRadians(muzzle, target.getCraters()[i].getCenter());
							
							// Ends the loop after the first pivot found.
							i = target.getCraters().length;
						}
						
						freePlace = false;
					}
				
				//If no crater holds his feet, pivot around the center of the planet.
				if(freePlace) {
					previousPivot = pivot;
					turnTimer = -2;
					// Same arm length as moveToTarget uses for a planet.
					armLength = target.radius - 6;
					pivot = target.getPosition();
					aimAngle = RandomUtil.angleRadians(muzzle, target.getPosition());
				}
			}
		
		
		
		int rotDirection;
		
		// Around a crater the same step value turns the angle the other way.
		if(target.getPosition() == pivot)
			rotDirection = 1;
		else
			rotDirection = -1;
		
		//Key input processing.
		//For the soldier being controlled, check the input button and process accordingly.
		if(gameContext.camera.getFollowedSoldier() == this) {
			if(input.step == -1) {
				setState("Marcher");
				B().a(false);
			}
			else if(input.step == 1) {
				setState("Marcher");
				B().a(true);
			}
			else if(state.compareTo("Marcher") == 0)
				setState("Repos");
			
			//Turn from the input.
			double turnBonus = 0;
			
			if(turning)
				turnBonus = Math.toRadians(3d);
			
			// Dividing by armLength keeps the walking speed along the arc constant. With armLength
			// 94 a step adds 1/94 ≈ 0.0106 rad, about 1 unit of arc, plus 3 degrees while turning.
			if(input.step == rotDirection * 1)
				aimAngle = aimAngle + turnSpeed / armLength + turnBonus;
			else if(input.step == rotDirection * -1)
				aimAngle = aimAngle - turnSpeed / armLength - turnBonus;
		}
		
		//Process soldier movement.
		float length = armLength;
		// Local copies shadow the fields for the rest of the method.
		Vector2 pivot = this.pivot;
		double angle = aimAngle;
		
		//Trig to find the point on the circle around the pivot.
		muzzle.x = (float) (pivot.x + length * Math.sin(angle));
		muzzle.y = (float) (pivot.y - length * Math.cos(angle));
		
		//When pivoting around the planet's center, the soldier faces along the aim angle.
		if(pivot == target.getPosition())
			facingAngle = angle;
		else
			facingAngle = RandomUtil.angleRadians(pivot, muzzle);
		
		//If the soldier needs to turn:
		if(turning) {
			
			//Find the difference between the soldier's current angle (Sprite.getRotation()) and the facing angle.
			float angleDifference = o(),
					modAngle = (float) Math.toDegrees(facingAngle);
			// Java's % keeps the sign of the dividend, hence abs. 350 and 10 give 340, which folds
			// to 20.
			float relativeAngle = Math.abs((angleDifference - modAngle) % 360);
			
			//Find the shortest-path equivalent.
			if(relativeAngle > 180)
				relativeAngle = 360 - relativeAngle;
			
			//If the input button is for the clockwise turning direction, add relativeAngle.
			//Otherwise, subtract relativeAngle.
			if(input.step == 1)
				modAngle = angleDifference + relativeAngle;
			else
				modAngle = angleDifference - relativeAngle;
			
			//Input stays off until the turn has finished.
			ReadyCallback readyCall = new ReadyCallback(this);
			// tick stops calling updateAim until ReadyRunnable sets idle back to true.
			idle = false;

			//Find where the feet end up after the rotation, to move them onto the new position.
			float [] turnPoint = {spriteWidth / 2, spriteHeight};			
			org.anddev.andengine.h.d.a(turnPoint, modAngle, q(), r(), t(), u(), v(), w());
			float turnX = (float) (muzzle.x - turnPoint[0]), turnY = (float) (muzzle.y - turnPoint[1]);

			//Run the turn sequence.
			org.anddev.andengine.d.d.a.j turnSequence =
				new org.anddev.andengine.d.d.a.j(readyCall, new org.anddev.andengine.d.d.a.g(new org.anddev.andengine.d.d.a.h(o(), modAngle), new org.anddev.andengine.d.d.a.f(0.2f, c_(), turnX, j_(), turnY)));

			turnSequence.a(true);
			a(turnSequence);
			// The next update takes the non-turning branch.
			turning = false;
		}
		else {
			//Use regular sprite rotation since no turning is required.
			d((float) Math.toDegrees(facingAngle));

			//Move the soldier so its feet sit on the new position.
			float rotFocusX = muzzle.x, rotFocusY = muzzle.y;
			float [] rotatedFocus = e(spriteWidth / 2, spriteHeight);

			// Shifts o and p by the gap between muzzle and the current feet point, so the feet
			// land on muzzle.
			this.o = rotFocusX - rotatedFocus[0] + this.o;
			this.p = rotFocusY - rotatedFocus[1] + this.p;
		}

		//Update the position where the trajectory starts.
		float [] launchPoint = e(spriteWidth / 2, spriteHeight / 2);

		aimPoint.set(launchPoint[0], launchPoint[1]);

		//Finally, update the position of the launcher display.
		//Its orientation depends on which side of the planet's center the soldier is.
		int seed = -1;

		// seed is 1 only when the planet center's y is greater than aimPoint's y, so equal values
		// give -1.
		if(target.getPosition().y > aimPoint.y)
			seed = 1;

		// The last argument is true only for the followed soldier.
		launcher.updatePosition(aimPoint, seed, !(this != gameContext.camera.getFollowedSoldier()));
	}

	/** Causes the soldier to move to a heading, then acquire a new planet.
	 * 
	 * @param heading The new direction the soldier will face.
	 * @param newTarget The new target for the soldier.
	 */
	private void moveToTarget(double heading, Planet newTarget) {

		//Show an icon and hide the soldier if the new planet calls for it.
		if(newTarget.isLethal()) {

			gameContext.soundManager.playSound(14);
			
			float[] deathPos = e(0, l_() / 2);
			
			org.anddev.andengine.d.e.d deathIcon = 
				new org.anddev.andengine.d.e.d(deathPos[0] - 20, deathPos[1] - 20, 40, 40, context.getPauseIconRegion());

			deathIcon.d(RandomUtil.randomAngle());

			org.anddev.andengine.d.d.a.j appearThenDisappear =
				new org.anddev.andengine.d.d.a.j(new a_2(0.1f, 0f, 1f), new a_2(0.3f, 1f, 0f));

			deathIcon.a(appearThenDisappear);

			gameContext.f(1).a(deathIcon);
			launcher.addPending(9999);
			hideAll();
		}

		//Copy over the other start vars.
		aimAngle = heading;
		// -5 only matches on the constructor's call, because updateAim raises turnTimer right
		// after.
		turning = true;
		if(turnTimer == -5)
			turning = false;
		target = newTarget;
		previousPivot = target.getPosition();
		armLength = target.radius - 6;
		pivot = target.getPosition();

		//Run the update procedure.
		muzzle.x = (float) (pivot.x + armLength * Math.sin(aimAngle));
		muzzle.y = (float) (pivot.y - armLength * Math.cos(aimAngle));

		updateAim();
	}
	
	public final void fire(int weapID, double fireAngle) {
		
		//Angle between the shot and the soldier's rotation, in [0, 360).
		double relativeAngle = ((fireAngle - o()) % 360 + 360) % 360;
		
		gameContext.turret.placeMarker(weapID, e(spriteWidth / 2, spriteHeight * 3 / 5), fireAngle, relativeAngle > 180);
		B().a(relativeAngle > 180);
		
		if(weapID == -1)
			setState("Repos");
		else
			setState("Tirer");
	}
	
	/** Launches the soldier.
	 * 
	 * @param time When the firing process started.
	 * @param impulse The launch velocity.
	 */
	public final void launch(long time, Vector2 impulse) {
		
		trajectory.setLaunchVelocity(impulse);
		trajectory.simulate(false, true);
		
		// tick measures flight time from shotTime.
		shotTime = time;
		
		//If the trajectory hits something right away, cancel the launch and reposition the soldier.
		if(trajectory.getPositions()[26].x < -9990) {
			trajectory.clear();
			// Read by updateAim, which then moves the soldier.
			repositionNeeded = true;
		}
		//If the trajectory is okay, show the flying ("Espace") frame.
		else {
			setState("Espace");
		}
	}

	public final void setState(String newState) {
		
		StateCallback2 stateDetach = new StateCallback2(this, newState);
		
		// Asking for the current state again does not restart its animation.
		if(state.compareTo(newState) != 0) {
			
			z();
			
			if(newState.compareTo("Marcher") == 0)
				a(new long [] {100, 100, 100, 100, 100, 100, 100, 100}, 8, 15, -1, null);
			else if(newState.compareTo("Repos") == 0) {
				a(new long [] {150, 150, 150, 150, 150, 150, 150, 150}, 0, 7, RandomUtil.randomSigned(20, false) + 8, stateDetach);
			}
			else if(newState.compareTo("Anim") == 0) {
				int randomIndex = RandomUtil.randomSigned(2, false);
				// Each index picks a block of 8 frames. Index 1 gives 32 to 39.
				a(new long [] {100, 100, 100, 100, 100, 100, 100, 100}, randomIndex * 8 + 24, randomIndex * 8 + 31, randomIndex, stateDetach);
			}
			else if(newState.compareTo("Mort") == 0) {
				
				gameContext.camera.focusOn(this);
				
				//Pick a random death animation.
				int randomIndex = RandomUtil.randomSigned(3, false);
				
				a(new long [] {300, 150, 150, 150, 150, 150, 150, 150}, randomIndex * 8 + 40, randomIndex * 8 + 47, 0, stateDetach);
				gameContext.soundManager.playSound(2);
			}
			else if(newState.compareTo("Tomber") == 0)
				a(new long [] {100, 100, 100, 100, 100, 100, 100, 100}, 16, 23, 0, stateDetach);
			else if(newState.compareTo("Tirer") == 0)
				a(64);
			else if(newState.compareTo("Espace") == 0)
				a(65);
			
			// The callback above holds newState, so the next state is chained from the one being
			// set here.
			state = newState;
		}
	}
	
	/** Checks whether or not the specified point lies within the soldier.  Used for collision detection.
	 * 
	 * @param point The point to check the collision of.
	 * @return True if point is inside the soldier.
	 */
	public final boolean containsPoint(Vector2 point) {
		
		return org.anddev.andengine.b.c.a(this, point.x, point.y); 
	}
	
	/** Updates the soldier each frame: its flight along the trajectory, or its movement on the planet.
	 */
	public final void tick() {
		
		//Once the launcher is finished, the soldier either dies or is marked dead at once.
		if(launcher.isFinished()) {
			if(p()) {
				setState("Mort");
			}
			else {
				dead = true;
			}
		}
		else {
			//Is the soldier flying?
			if(trajectory.getPositions() != null) {
				
				//Figure out the current time in the firing sequence.
				long currentTime = System.currentTimeMillis() - gameContext.pausedTime - shotTime;
				int currentIndex = (int) (currentTime / 10) + 1;

				//If the trajectory hasn't completed yet, keep updating.
				if(currentIndex < trajectory.getPositions().length) {
					
					//If the position is invalid, the soldier has landed: move it onto the planet it hit.
					if(trajectory.getPositions()[currentIndex].x < -9990) {
						
						// moveToTarget reads the hit point and target before clear. The heading
						// points from the hit point to the planet's center.
						moveToTarget(RandomUtil.angleRadians(trajectory.getHitPoint(), trajectory.getHitTarget().getPosition()), trajectory.getHitTarget());
						trajectory.clear();
						setState("Tomber");
					}

					//If the soldier leaves the level bounds, hide it.
					else if(trajectory.getPositions()[currentIndex].x < gameContext.camera.minX - 10 || trajectory.getPositions()[currentIndex].x > gameContext.camera.maxX + 10 ||
						trajectory.getPositions()[currentIndex].y < gameContext.camera.minY - 10 || trajectory.getPositions()[currentIndex].y > gameContext.camera.maxY + 10) {

						// Leaving the camera bounds by more than 10 units ends the flight.
						launcher.addPending(9999);
						hideAll();
						
						gameContext.soundManager.playSound(13);
						trajectory.clear();
					}
					else if(currentIndex > 0 && currentIndex < trajectory.getPositions().length) {
						// Places the middle point on the trajectory, which simulate starts from
						// aimPoint.
						float[] calibration = e(spriteWidth / 2, spriteHeight / 2);
		
						//Update position.
						o = trajectory.getPositions()[currentIndex].x - calibration[0] + o;
						p = trajectory.getPositions()[currentIndex].y - calibration[1] + p;
		
						//Spin the soldier.
						d(o() + 3);
						
						//Keep the camera on the flying soldier.
						gameContext.camera.panTowards(this);
					}
					
					// Kept current so the landing and a later explosion use the soldier's middle.
					float [] rotCalibration = e(spriteWidth / 2, spriteHeight / 2);
					aimPoint.set(rotCalibration[0], rotCalibration[1]);
				}
				else {
					// The path ran out without landing.
					launcher.addPending(9999);
					target.addCrater(-2, aimPoint, new Vector2(0, 0), false, 50, 80, 1, 40);
					
					hideAll();
					trajectory.clear();
				}
			}
			//Otherwise handle the player's input.
			else if(idle) {
				
				updateAim();
			}
		}
	}
	
	/** Hides the soldier and its launcher display.
	 */
	public final void hideAll() {
		
		d(false);
		launcher.detach();
	}
	
	/** Removes the soldier and its launcher from the level.
	 */
	public final void dispose() {

		// The sprite is detached before clearSprite drops the reference to it. launcher is null
		// afterwards, so tick, hideAll and dispose must not run again.
		launcher.y();
		gameContext.f(5).b(launcher.getSprite());
		launcher.clearSprite();
		gameContext.f(5).b(launcher);
		launcher = null;
		gameContext.f(5).b(this);
	}
	
	public final Vector2 getAimPoint() { return aimPoint; }
	public final void markDead() { dead = true; }
	public final boolean isDead() { return dead; }
	public final double getFacingAngle() { return facingAngle; }
	public final WeaponType getTeam() { return team; }
	
	//General properties
	private WeaponType team;
	/**
	 * -5 before first placement; counts up to 20. 0 after pivoting around a crater, -2 after
	 * returning to the planet center; negative means just moved.
	 */
	private int turnTimer;
	private boolean turning;
	private boolean dead;
	public boolean idle;
	private boolean repositionNeeded;
	private GameScene input;
	private long shotTime;
	
	public AmmoCounter launcher;
	private List obstacles;
	public Planet target;
	
	//Aim properties
	Vector2 aimPoint;
	private Vector2 previousPivot, pivot;
	private Vector2 muzzle;
	private float scale, armLength;
	private double aimAngle, facingAngle;
	public AimController aimer;
	
	//Animation properties
	private String state = "";
	/**
	 * Arc length walked per tick; divided by armLength.
	 */
	private static float turnSpeed = 1.0f;
	
	//Trajectory System properties.
	public TrajectoryPlanner trajectory;
	
	GameLevel gameContext;
	protected MenuTextures context;
}
