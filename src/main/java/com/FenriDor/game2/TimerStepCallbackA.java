package com.FenriDor.game2;

/**
 * Each animation end calls a(0) on the sprite it was built with, showing tile 0.
 */
final class TimerStepCallbackA implements org.anddev.andengine.d.e.b {
	final MenuScene scene;
	private final org.anddev.andengine.d.e.a timer;

	TimerStepCallbackA(MenuScene scene, org.anddev.andengine.d.e.a timer) {
		this.scene = scene;
		this.timer = timer;
	}

	@Override
	public final void a() {
		this.timer.a(0);
	}
}
