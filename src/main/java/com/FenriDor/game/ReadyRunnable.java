/*
 * UI-thread task that sets the soldier's idle flag, so tick resumes updateAim.
 */
package com.FenriDor.game;

final class ReadyRunnable
implements Runnable {

	final ReadyCallback owner;

	ReadyRunnable(ReadyCallback owner) {

		this.owner = owner;
	}

	@Override
	public final void run() {

		owner.owner.idle = true;
	}
}
