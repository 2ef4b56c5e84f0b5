/*
 * Engine per-frame handler: each update call makes the level load once the level reports it has
 * started, and the reset callback does nothing.
 */
package com.FenriDor.game;

import org.anddev.andengine.c.b.a_2;

final class GameUpdateHandler
implements a_2
{
	final FenriDor game;

	GameUpdateHandler(FenriDor game) {

		this.game = game;
	}

	@Override
	public final void a(float elapsed) {

		if(game.level.isStarted())
			game.level.loadLevel();
	}

	@Override
	public final void b_()
	{
	}
}
