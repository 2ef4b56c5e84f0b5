/*
 * Static helpers for randomness and plane geometry over Vector2. Two shared Random instances are
 * kept, one for values and one for coin flips. The class also measures angles and distances
 * between points and collects the aim points of every unit outside a named team.
 */
package com.FenriDor.game2;

import com.FenriDor.game.WeaponType;
import com.FenriDor.game.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class RandomUtil {

	public static Random random;
	public static Random coinRandom;

	static {
		RandomUtil.random = new Random();
		RandomUtil.coinRandom = new Random();
	}

	public static double angleDegrees(Vector2 one, Vector2 two) {
		double ret = RandomUtil.angleRadians(one, two);

		ret = Math.toDegrees(ret);

		return ret;
	}

	public static int randomAngle() {
		return RandomUtil.random.nextInt(360);
	}

	/**
	 * Draws 0 to max-1 and, when frequent is true, negates the result on a coin flip; with max 40
	 * and frequent, the range is -39 to 39. max must be positive.
	 */
	public static int randomSigned(int max, boolean frequent) {
		return (frequent && randomBoolean() ? -1 : 1)
				* RandomUtil.random.nextInt(max);
	}

	public static Vector2[] unitsExcept(List teams, String except) {
		List<Vector2> positions = new ArrayList<Vector2>();
		int count = 0;

		for (Object wt_untyped : teams) {
			WeaponType current = (WeaponType) wt_untyped;

			if (current.getName().compareTo(except) == 0) {
				continue;
			}

			count += current.size();
			for (Unit next : (Iterable<Unit>) current) {
				positions.add(next.getAimPoint());
			}
		}

		// Returns null, not an empty array, when no unit was found.
		if (count != 0) {
			Vector2[] ret = new Vector2[count];
			for (int q = 0; q < positions.size(); q++) {
				ret[q] = positions.get(q);
			}

			return ret;
		}

		return null;
	}

	/**
	 * Example: base (0,0) and finish (1,1) give slope 1 and atan π/4. That becomes 3π/4 because
	 * base.y is smaller, and the method returns −π/4. When base lies right of finish, the points
	 * are swapped and π is subtracted.
	 */
	public static double angleRadians(Vector2 base, Vector2 finish) {
		float horizDiff = Math.abs(base.x - finish.x);
		float vertDiff = Math.abs(base.y - finish.y);
		double slope = vertDiff / horizDiff;
		double angle = Math.atan(slope);

		if (base.y < finish.y) {
			angle += 0.5d * Math.PI;
		} else {
			angle = 0.5d * Math.PI - angle;
		}

		if (base.x > finish.x) {
			return RandomUtil.angleRadians(finish, base) - Math.PI;
		}

		return angle - Math.PI;
	}

	public static Boolean randomBoolean() {
		if (RandomUtil.coinRandom.nextBoolean()) {
			return true;
		} else {
			return false;
		}
	}

	public static float distance(Vector2 one, Vector2 two) {
		double horizontal = Math.abs(one.x - two.x);
		double vertical = Math.abs(one.y - two.y);

		return (float) Math.pow(
				Math.pow(horizontal, 2.0f) + Math.pow(vertical, 2.0f), 0.5d);
	}

}
