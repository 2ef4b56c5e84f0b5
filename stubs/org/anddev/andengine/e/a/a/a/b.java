// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.e.a.a.a;

import android.view.MotionEvent;

/** Multi-touch controller: every pointer's events are delivered. */
public class b implements org.anddev.andengine.f.a.a.b {
	public b() throws c {
		if (!a.a())
			throw new c();
	}

	@Override
	public void a(org.anddev.andengine.c.c.d options) {
	}

	@Override
	public int[] toTouchActions(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
			int[] pairs = new int[event.getPointerCount() * 2];
			for (int i = 0; i < event.getPointerCount(); i++) {
				pairs[2 * i] = i;
				pairs[2 * i + 1] = action;
			}
			return pairs;
		}
		return new int[] { event.getActionIndex(), action };
	}
}
