/*
 * When the engine calls a(), runs x() on the stored GameLevel, then asks that level's menu to show
 * scene 0.
 */
package com.FenriDor.game;

final class LoadCallback implements org.anddev.andengine.c.b.b.a {

	final MenuTextures owner;
	
	private final GameLevel scene;

	LoadCallback(MenuTextures owner, GameLevel scene) {
		this.owner = owner;
		this.scene = scene;
	}

	@Override
	public final void a(org.anddev.andengine.c.b.b.b event) {
		this.scene.x();
		this.scene.menu.showScene(0);
	}
}
