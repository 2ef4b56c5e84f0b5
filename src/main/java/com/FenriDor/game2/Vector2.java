/*
 * Mutable float pair used as a point or direction; RandomUtil measures distances and angles
 * between them.
 */
package com.FenriDor.game2;

public final class Vector2 {
	public float x;
	public float y;

	public Vector2(float xx, float yy) {
		this.x = xx;
		this.y = yy;
	}

	/**
	 * When the length exceeds max, scales both parts by max / length; for example, (3,4) with max
	 * 2.5 becomes (1.5,2).
	 */
	public final void limitLength(float max) {
		float magnitude = (float) Math.pow(
				Math.pow(x, 2) + Math.pow(y, 2), 0.5);

		if (magnitude > max) {
			float ratio = max / magnitude;

			this.set(this.x * ratio, this.y * ratio);
		}
	}

	public final void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public final boolean isSameAs(Vector2 other) {
		return this.x == other.x && this.y == other.y;
	}
}
