package com.FenriDor.game2;

import com.FenriDor.game.GameLevel;
import com.FenriDor.game.MenuTextures;

/**
 * When fired, loads the font and all textures, which schedules LoadCallback on the stored
 * GameLevel; scene is kept but not read.
 */
final class SceneReloadCallback implements org.anddev.andengine.c.b.b.a {
	final MenuScene scene;

	private final MenuTextures textures;
	private final GameLevel level;

	SceneReloadCallback(MenuScene scene, MenuTextures textures, GameLevel level) {
		this.scene = scene;
		this.textures = textures;
		this.level = level;
	}

	@Override
	public final void a(org.anddev.andengine.c.b.b.b arg0) {
		this.textures.loadLevelTextures(level);
	}
}
