// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Game activity: onCreate creates the engine (a()), sets the content view (d()), loads resources
 * (b()) and makes the scene from c() the engine's scene. The update loop runs while resumed.
 */
public abstract class BaseGameActivity extends Activity {
	protected org.anddev.andengine.c.a_2 a_3;
	protected org.anddev.andengine.opengl.view.RenderSurfaceView b_3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a_3 = a();
		d();
		b();
		a_3.setScene(c());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (a_3 != null)
			a_3.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (a_3 != null)
			a_3.stop();
	}

	/** Creates the engine. */
	public abstract org.anddev.andengine.c.a_2 a();

	/** Loads resources. */
	public abstract void b();

	/** Creates the first scene. */
	public abstract org.anddev.andengine.d.c.b_2 c();

	/** Sets the content view: a render surface bound to the engine. */
	protected abstract void d();

	/** The engine. */
	public org.anddev.andengine.c.a_2 e() {
		return a_3;
	}
}
