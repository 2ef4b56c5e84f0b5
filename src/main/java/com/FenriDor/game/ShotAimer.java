package com.FenriDor.game;

import org.anddev.andengine.c.b.a_2;

import com.FenriDor.game2.RandomUtil;
import com.FenriDor.game2.Vector2;

/**
 * Searches a shot for the followed soldier by sweeping the aim
 * angle and the power until the soldier's aimer accepts one.
 */
public final class ShotAimer {
	private a_2 updateHandler;
	GameLevel game;
	int pointIndex;
	int weapon;
	boolean clockwise;
	boolean walking;
	float power;
	double angle;
	double baseAngle;
	double startTime;
	Vector2[] trajectory;

	public ShotAimer(GameLevel game) {
		this.game = game;
		resetState();
	}

	/**
	 * -9999 marks angle and baseAngle as unset, and a negative startTime means the walk
	 * has not begun. Power starts at 200 here but resets to 220 after a failed search.
	 */
	private void resetState() {
		power = 200;
		baseAngle = -9999;
		angle = -9999;
		// The walking direction (scene.step -1 or 1) is picked at random for each shot.
		clockwise = RandomUtil.randomBoolean();
		walking = true;
		startTime = -1;
	}

	/**
	 * Registers the update handler that drives the aiming.
	 * It unregisters itself through stop() once a shot is fired.
	 */
	public final void start() {
		game.a(updateHandler = new AimUpdateHandler(this));
	}

	public final void stop() {
		game.unregisterUpdateHandler(updateHandler);
		
		resetState();
	}
}
