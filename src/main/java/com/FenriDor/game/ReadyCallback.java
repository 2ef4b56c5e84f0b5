package com.FenriDor.game;

/**
 * Restores input after a turn by setting idle on the UI thread.
 */
final class ReadyCallback
implements org.anddev.andengine.d.d.a.d {

	final Unit owner;

	ReadyCallback(Unit owner) {

		this.owner = owner;
	}

	//Lets the soldier take input again once the turn has finished.
	@Override
	public final void a(Object initiator) {

		owner.gameContext.camera.game.runOnUiThread(new ReadyRunnable(this));
	}
}
