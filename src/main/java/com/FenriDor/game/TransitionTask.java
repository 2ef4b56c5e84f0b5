/*
 * Marks the round panel as hidden and, when restart is set, slides it back with slideOut(finish).
 */
package com.FenriDor.game;

final class TransitionTask implements Runnable {
	final TransitionCallback callback;
	private final boolean restart;
	private final boolean finish;
	private final int delay;

	TransitionTask(TransitionCallback callback, boolean restart, boolean finish,
			int delay) {
		this.callback = callback;
		this.restart = restart;
		this.finish = finish;
		this.delay = delay;
	}

	@Override
	public final void run() {
		// This must run first, because slideOut returns early while panelOut is true.
		callback.scene.panelOut = false;
		if (restart) {
			callback.scene.slideOut(finish);
		}
	}
}
