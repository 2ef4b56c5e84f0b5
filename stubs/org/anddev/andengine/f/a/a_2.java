// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.f.a;

import android.view.MotionEvent;

/**
 * Touch event: position in the receiving scene's units, action (MotionEvent masked action: 0 DOWN,
 * 1 UP, 2 MOVE, 3 CANCEL, 5/6 pointer down/up), pointer id and the raw MotionEvent.
 */
public class a_2 {
	private final float x;
	private final float y;
	private final int action;
	private final int pointerId;
	private final MotionEvent motionEvent;

	public a_2(float x, float y, int action, int pointerId, MotionEvent motionEvent) {
		this.x = x;
		this.y = y;
		this.action = action;
		this.pointerId = pointerId;
		this.motionEvent = motionEvent;
	}

	/** x. */
	public float b() {
		return x;
	}

	/** y. */
	public float c() {
		return y;
	}

	/** Action. */
	public int e() {
		return action;
	}

	/** The raw MotionEvent. */
	public MotionEvent f() {
		return motionEvent;
	}

	public int getPointerId() {
		return pointerId;
	}

	/** The same event at another position. */
	public a_2 at(float x, float y) {
		return new a_2(x, y, action, pointerId, motionEvent);
	}
}
