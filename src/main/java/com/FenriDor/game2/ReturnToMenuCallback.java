/*
 * When fired, calls x() on the scene's game2, then shows menu state 4 through game2's menu.
 */
package com.FenriDor.game2;

final class ReturnToMenuCallback implements org.anddev.andengine.d.d.a.d {
	final MenuScene scene;

	ReturnToMenuCallback(MenuScene scene) {
		this.scene = scene;
	}

	@Override
	public final void a(Object arg0) {
		this.scene.game2.x();
		this.scene.game2.menu.showScene(4);
	}
}
