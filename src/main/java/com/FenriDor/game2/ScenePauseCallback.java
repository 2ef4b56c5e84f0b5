package com.FenriDor.game2;

/**
 * When fired, lets its scene animate again by setting canAnimate.
 */
final class ScenePauseCallback implements org.anddev.andengine.c.b.b.a {
	final MenuScene scene;
	
	ScenePauseCallback(MenuScene scene) {
		this.scene = scene;
	}

	@Override
	public final void a(org.anddev.andengine.c.b.b.b arg0) {
		this.scene.canAnimate = true;
	}
}
