// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The game's surface: nothing is drawn; touches on it go to the bound engine. */
public class RenderSurfaceView extends View {
	private org.anddev.andengine.c.a_2 engine;

	public RenderSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Surface configuration step; there is no GL surface to configure. */
	public void a() {
	}

	/** Binds the engine. */
	public void a(org.anddev.andengine.c.a_2 engine) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (engine != null)
			engine.onTouch(this, event);
		return true;
	}
}
