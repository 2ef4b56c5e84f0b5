// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.f.a.a;

import android.view.MotionEvent;

/** Default touch controller: only pointer 0 is followed (its pointer down/up count as down/up). */
public class SingleTouchController implements b {
	@Override
	public void a(org.anddev.andengine.c.c.d options) {
	}

	@Override
	public int[] toTouchActions(MotionEvent event) {
		int action = event.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			if (event.getPointerId(event.getActionIndex()) != 0)
				return new int[0];
			int single = action == MotionEvent.ACTION_POINTER_DOWN ? MotionEvent.ACTION_DOWN
					: action == MotionEvent.ACTION_POINTER_UP ? MotionEvent.ACTION_UP : action;
			return new int[] { event.getActionIndex(), single };
		default:
			int index = event.findPointerIndex(0);
			return index < 0 ? new int[0] : new int[] { index, action };
		}
	}
}
