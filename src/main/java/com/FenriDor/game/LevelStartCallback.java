/*
 * When its timer fires, pauses the level clock and opens two menu scenes: one built with 80 over
 * the game scene, one built with -1 over the level.
 */
package com.FenriDor.game;

import com.FenriDor.game2.MenuScene;

final class LevelStartCallback implements org.anddev.andengine.c.b.b.a {
	final GameLevel owner;

	LevelStartCallback(GameLevel gamelevel) {
		owner = gamelevel;
	}

	@Override
	public final void a(org.anddev.andengine.c.b.b.b handler) {
		MenuScene Nouvelle_techno = new MenuScene(owner, owner.resources, owner.menu, 80);
		owner.setPaused(true);

		MenuScene Mission = new MenuScene(owner, owner.resources, owner.menu, -1);
		Mission.b(false);
		
		owner.a(Mission, false, true, true);
		owner.scene.a(Nouvelle_techno, false, true, true);
	}
}
