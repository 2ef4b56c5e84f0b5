package com.FenriDor.game2;

import com.FenriDor.game.GameLevel;
import com.FenriDor.game.MenuTextures;

/**
 * When fired, reloads level textures into the stored GameLevel; scene is kept but not read.
 */
final class SceneReloadCallback implements org.anddev.andengine.c.b.b.a {
	final MenuScene scene;

	private final MenuTextures game;
	private final GameLevel activity;

	SceneReloadCallback(MenuScene scene, MenuTextures res, GameLevel game2) {
		this.scene = scene;
		this.game = res;
		this.activity = game2;
	}

	@Override
	public final void a(org.anddev.andengine.c.b.b.b arg0) {
		this.game.loadLevelTextures(activity);
	}
}
