/*
 * Each timer tick lowers the scene's countdown by one. While it stays above zero, the label is
 * refreshed and the timer's b_() is called again.
 */
package com.FenriDor.game;

final class CountdownTick implements org.anddev.andengine.c.b.b.a {
	final GameScene scene;

	CountdownTick(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void a(final org.anddev.andengine.c.b.b.b pTimerHandler) {
		scene.setCountdown(scene.getCountdown() - 1);
		if (scene.getCountdown() > 0) {
			// showCount is set by startCountdown; when it is false the label is blanked.
			if (scene.showCount)  {
				scene.game.scene.label.a(scene.getCountdown() + "");	
			} else {
				scene.game.scene.label.a("");	
			}
			// Subtracts half of n() from 77, as GameScene does with 75 when it builds the label.
			scene.label.a_(
					77.0f - (scene.label.n() / 2f),
					10f);
			scene.timer.b_();
		}							
	}
}
