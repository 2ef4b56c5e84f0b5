/*
 * The game's activity, which builds the engine, loads shared assets, creates the first level and
 * routes hardware keys and lifecycle events. a() sets up the camera and engine, b() creates the
 * textures and sound manager, and c() builds and loads a GameLevel with them, so b() must run
 * before c(). The menu and back keys are passed to the level on the UI thread, and music and
 * tracking follow the activity's pause/resume and start/stop.
 */
package com.FenriDor.game;

import android.view.KeyEvent;
import android.view.View;

import com.FenriDor.game2.GameCamera;
import com.FenriDor.game2.SoundManager;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import org.anddev.andengine.c.a_2;
import org.anddev.andengine.d.c.b_2;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class FenriDor extends BaseGameActivity {
	private GameCamera camera;
	private SoundManager soundManager;
	private MenuTextures textures;
	GameLevel level;

	@Override
	public final a_2 a() {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getResources().getDisplayMetrics().heightPixels;

		// Scales the screen into a 1080x720 box while keeping its shape: 1920x1080 gives
		// min(0.5625, 0.667) = 0.5625, so the camera is 1080x607.
		float multiplier = Math.min((float) 1080 / screenWidth,
				(float) 720 / screenHeight);

		camera = new GameCamera((int) (screenWidth * multiplier),
				(int) (screenHeight * multiplier), this);
		org.anddev.andengine.c.c.a_2 engineOptions = new org.anddev.andengine.c.c.a_2(
				org.anddev.andengine.c.c.b.LANDSCAPE,
				new org.anddev.andengine.c.c.a.c(screenWidth, screenHeight), camera);
		engineOptions.l();
		engineOptions.j();
		a_2 engine = new a_2(engineOptions);
		org.anddev.andengine.c.c.d policy=new org.anddev.andengine.c.c.d();
		policy.a();
		engine.d().a(policy);
		// If this check throws its exception, the engine is still returned without that extra
		// setup.
		try {
			if (org.anddev.andengine.e.a.a.a.a.a(this)) {
				engine.a(new org.anddev.andengine.e.a.a.a.b());
				org.anddev.andengine.e.a.a.a.a.b(this);
			}
		} catch (org.anddev.andengine.e.a.a.a.c ex) {
		}
		return engine;
	}

	/**
	 * Drawing is switched back on only when showing; hiding just makes the view invisible.
	 */
	public final void setAdVisible(boolean visibility) {
		AdView adview = (AdView) findViewById(R.id.adView);
		if (visibility) {
			adview.setVisibility(View.VISIBLE);
			adview.setWillNotDraw(false);
		} else
			adview.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void b() {
		textures = new MenuTextures(e(), getResources(), this);
		soundManager = new SoundManager(e(), this);
	}

	@Override
	public final b_2 c() {
		a_3.a(new org.anddev.andengine.d.g.c());
		// The level is built from fields that b() filled in and is loaded before the update
		// handler that receives this activity is registered.
		level = new GameLevel(textures, camera, soundManager);
		level.initLevel(false, 8, 1, null);
		level.loadLevel();
		a_3.a(new GameUpdateHandler(this));
		return level;
	}

	@Override
	protected final void d() {
		super.setContentView(R.layout.pub);
		b_3 = (RenderSurfaceView) findViewById(R.id.xmllayoutexample_rendersurfaceview);
		b_3.a();
		b_3.a(a_3);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Only ACTION_DOWN for menu or back is handled here, and true is returned for both; every
		// other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN)
            runOnUiThread(new MenuKeyAction( this));
        else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
            runOnUiThread(new BackKeyAction( this));
        else
        	handled = super.onKeyDown(keyCode, event);

		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The sound manager is created only in b(), so both lifecycle hooks guard against it and
		// its music player still being null.
		if (soundManager != null && soundManager.musicPlayer != null)
			soundManager.musicPlayer.e();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (soundManager != null && soundManager.musicPlayer != null)
			soundManager.musicPlayer.d();
	}
	
	@Override
    protected void onStart() {
      super.onStart();
      // Tracking starts in onStart and stops in onStop, matching the visible lifetime.
      EasyTracker.a().a(this);
    }
	
	@Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.a().b(this);
	}
}
