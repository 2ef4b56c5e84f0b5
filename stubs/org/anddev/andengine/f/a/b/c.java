// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.f.a.b;

import android.view.MotionEvent;

/**
 * Scroll detector in surface pixels (read from the raw MotionEvent). A drag starts once the
 * pointer that went down has moved more than a few pixels; from then on every move reports the
 * delta since the last report, and the UP that ends the drag reports the last delta.
 */
public class c extends a {
	private static final float TRIGGER_DISTANCE = 10f;
	private final b scrollListener;
	private boolean tracking;
	private boolean dragging;
	private int trackedPointerId;
	private float lastX;
	private float lastY;

	public c(b listener) {
		scrollListener = listener;
	}

	@Override
	protected boolean onDetectorTouchEvent(org.anddev.andengine.f.a.a_2 event) {
		float x = event.b(), y = event.c();
		MotionEvent motionEvent = event.f();
		if (motionEvent != null) {
			int index = motionEvent.findPointerIndex(event.getPointerId());
			if (index < 0)
				index = 0;
			x = motionEvent.getX(index);
			y = motionEvent.getY(index);
		}
		switch (event.e()) {
		case MotionEvent.ACTION_DOWN:
			tracking = true;
			dragging = false;
			trackedPointerId = event.getPointerId();
			lastX = x;
			lastY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!tracking || event.getPointerId() != trackedPointerId)
				return false;
			if (!dragging && Math.abs(x - lastX) <= TRIGGER_DISTANCE && Math.abs(y - lastY) <= TRIGGER_DISTANCE)
				return true;
			dragging = true;
			report(event, x, y);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			if (!tracking || event.getPointerId() != trackedPointerId)
				return false;
			tracking = false;
			if (dragging) {
				dragging = false;
				report(event, x, y);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			dragging = false;
			return true;
		default:
			return false;
		}
	}

	private void report(org.anddev.andengine.f.a.a_2 event, float x, float y) {
		float deltaX = x - lastX, deltaY = y - lastY;
		lastX = x;
		lastY = y;
		scrollListener.a(event, deltaX, deltaY);
	}
}
