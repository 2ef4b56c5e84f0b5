// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.f.a.a;

import android.view.MotionEvent;

/** Touch controller: decides which touch events a MotionEvent makes. */
public interface b {
	/** Applies the touch options. */
	void a(org.anddev.andengine.c.c.d options);

	/** The touch events of the MotionEvent, as pairs {pointer index, action}. */
	int[] toTouchActions(MotionEvent event);
}
