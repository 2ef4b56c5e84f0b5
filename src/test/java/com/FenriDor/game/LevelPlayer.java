package com.FenriDor.game;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.FenriDor.game2.AimController;
import com.FenriDor.game2.MenuScene;
import com.FenriDor.game2.RandomUtil;
import com.FenriDor.game2.Vector2;

import java.util.Random;
import java.util.function.BooleanSupplier;

/** Plays a campaign level on a running FenriDor: the level map, the player's wheels, aim drag and fire button, the result menu. */
final class LevelPlayer {
	final GameDriver game;

	private LevelPlayer(GameDriver game) {
		this.game = game;
	}

	/** Stores the story as seen and levels up to open as unlocked, then taps PLAY, galaxy 1 and the stage's planet. */
	static LevelPlayer open(int open, int stage) {
		// The game's own random draws, seeded so that a match plays the same way every run.
		RandomUtil.random = new Random(open * 100 + stage);
		RandomUtil.coinRandom = new Random(stage);
		GameDriver game = GameDriver.atMainMenu();
		game.level().updateSetting("bd", 1);
		game.level().updateSetting("niveau", open);
		game.tapItem(0);
		game.idle(0.5);
		game.tapItem(42);
		game.idle(0.5);
		game.tapItem(-stage);
		game.idle(0.1);
		return new LevelPlayer(game);
	}

	GameLevel level() {
		return game.level();
	}

	Unit followed() {
		return level().camera.getFollowedSoldier();
	}

	boolean waitFor(BooleanSupplier condition, double seconds) {
		for (double t = 0; t < seconds && !condition.getAsBoolean(); t += 0.1)
			game.idle(0.1);
		return condition.getAsBoolean();
	}

	/** The result menu shown over the HUD at the end of a match, or null. */
	MenuScene result() {
		Object child = level().scene.getChildScene();
		return child instanceof MenuScene && ((MenuScene) child).state == 10 && level().getWinner() != null ? (MenuScene) child : null;
	}

	/** Waits for the player's aiming window (true) or the end of the match (false). */
	boolean awaitPlayerTurn() {
		assertTrue(waitFor(() -> result() != null || !level().scene.isFinished() && level().turret.getState().equals("VISE"), 150));
		return result() == null;
	}

	void tapResultItem(int id) {
		game.tapItem(result(), id);
	}

	private void drag(float[]... points) {
		game.touch(MotionEvent.ACTION_DOWN, points[0][0], points[0][1]);
		for (int i = 1; i < points.length; i++) {
			game.idle(0.02);
			game.touch(MotionEvent.ACTION_MOVE, points[i][0], points[i][1]);
		}
		game.touch(MotionEvent.ACTION_UP, points[points.length - 1][0], points[points.length - 1][1]);
		game.idle(0.4);
	}

	/** A point at radius r from the wheel hub (the screen's bottom-right corner), phi degrees up from leftwards. */
	private float[] aroundHub(float r, double phi) {
		return new float[] { (float) (level().camera.width - r * Math.cos(Math.toRadians(phi))), (float) (level().camera.height - r * Math.sin(Math.toRadians(phi))) };
	}

	/** The player's shot: weapons group on the small wheel, the slot on the large wheel, the aim by a drag, then the fire button. */
	void fire(int slot, Vector2 aim) {
		float[][] arc = new float[14][];
		for (int i = 0; i < arc.length; i++)
			arc[i] = aroundHub(150, 80 - 5 * i);
		drag(arc);
		float[] rim = aroundHub(250, 85);
		game.tap(rim[0], rim[1]);
		game.idle(0.4);
		for (int left = 20 * slot; left > 0; left -= 40) {
			float[][] turn = new float[Math.min(40, left) / 5 + 1][];
			for (int i = 0; i < turn.length; i++)
				turn[i] = aroundHub(300, 45 - 5 * i);
			drag(turn);
		}
		float[] slotSprite = aroundHub(330, 45);
		game.tap(slotSprite[0] + 45, slotSprite[1] + 45);
		Vector2 now = level().turret.getAim();
		float scale = level().camera.width / (float) game.surface().getWidth();
		float dx = (aim.x - now.x) * scale, dy = (aim.y - now.y) * scale;
		drag(new float[] { 400, 300 }, new float[] { 400 + dx / 2, 300 + dy / 2 }, new float[] { 400 + dx, 300 + dy });
		float[] fire = aroundHub(50, 45);
		game.tap(fire[0], fire[1]);
	}

	/** An aim straight away from the soldier's planet. */
	static Vector2 away(Unit soldier) {
		Vector2 out = new Vector2(soldier.getAimPoint().x - soldier.target.getPosition().x, soldier.getAimPoint().y - soldier.target.getPosition().y);
		float length = (float) Math.hypot(out.x, out.y);
		return new Vector2(out.x * 200 / length, out.y * 200 / length);
	}

	/** An aim whose path, as the aim line foresees it, ends inside the target within the given steps; null if none. */
	Vector2 aimAt(Unit shooter, Unit target, boolean straight, int steps) {
		AimController line = new AimController(shooter, level(), level().resources);
		for (int power = 230; power >= 70; power -= 20)
			for (int degrees = 0; degrees < 360; degrees += 3) {
				Vector2 aim = new Vector2((float) (power * Math.sin(Math.toRadians(degrees))), (float) (-power * Math.cos(Math.toRadians(degrees))));
				line.setLaunchVelocity(aim);
				line.simulate(false, !straight);
				if (line.getHitIndex() > 0 && line.getHitIndex() < steps && target.containsPoint(line.getHitPoint()))
					return aim;
			}
		return null;
	}
}
