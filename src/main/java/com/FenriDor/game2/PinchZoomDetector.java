/*
 * Turns multi-touch events into pinch callbacks by tracking finger spacing. A second finger going
 * down starts a pinch if the fingers are more than 10 apart. Each move then reports the ratio of
 * the current spacing to the starting spacing, and lifting a finger or cancelling ends the pinch.
 * The pinching flag keeps the listener calls in the order begin, zooms, end, and matches accepts
 * every event.
 */
package com.FenriDor.game2;

import android.util.FloatMath;
import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

public final class PinchZoomDetector extends GatedFilter {

	private final PinchListener listener;

	private float startDistance;

	private float currentDistance;

	private boolean pinching;

	public PinchZoomDetector(PinchListener listener)
			throws org.anddev.andengine.e.a.a.a.c {
		// Construction throws c whenever the static check a() returns false.
		if (!org.anddev.andengine.e.a.a.a.a.a()) {
			throw new org.anddev.andengine.e.a.a.a.c();
		}
		this.listener = listener;
	}

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Returns current spacing over starting spacing; for example, 150 over 100 gives 1.5. This
	 * runs only while pinching, when startDistance is above 10, so it never divides by zero.
	 */
	private float getScale() {
		return this.currentDistance / this.startDistance;
	}

	public final boolean isPinching() {
		return this.pinching;
	}

	@Override
	public final boolean matches(a_2 pSceneTouchEvent) {
		MotionEvent event = pSceneTouchEvent.f();

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
			if (this.pinching == false) {
				this.startDistance = PinchZoomDetector.spacing(event);

				if (this.startDistance > 10f) { // minimum pinch zoom distance
												// is > 10f
					this.pinching = true;
					this.currentDistance = this.startDistance;
					this.listener.onPinchBegin();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.pinching == true) {
				this.currentDistance = PinchZoomDetector.spacing(event);

				if (this.currentDistance > 10f) {
					this.listener.onPinchZoom(this.getScale());
				}
			}
			break;
		// Lifting any finger, or a cancel, ends the pinch and reports the last scale measured during
		// a move, or 1 when no move came.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			if (this.pinching == true) {
				this.pinching = false;
				this.listener.onPinchEnd(pSceneTouchEvent, this.getScale());
			}
			break;
		}

		return true;
	}

}
