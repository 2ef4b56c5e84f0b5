/*
 * Travels with the round panel's slide from GameScene.runTransition; its a() passes the three
 * values on to a TransitionTask run on the UI thread.
 */
package com.FenriDor.game;

final class TransitionCallback implements org.anddev.andengine.d.d.a.d {
	final GameScene scene;
	private final boolean restart;
	private final boolean finish;
	/**
	 * Takes runTransition's power argument, which cueShot fills with the next team index.
	 */
	private final int delay;

	TransitionCallback(GameScene scene, boolean restart, boolean finish,
			int delay) {
		this.scene = scene;
		this.restart = restart;
		this.finish = finish;
		this.delay = delay;
	}

	/**
	 * Finishes the panel transition on the UI thread.
	 */
	@Override
	public final void a(Object pItem) {
		scene.activity.game.runOnUiThread(new TransitionTask(this, restart, finish, delay));
	}
}
