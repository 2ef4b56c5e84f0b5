package com.FenriDor.game;

/**
 * Runs the restart action: with restart the explosion is hidden, otherwise tile 7 is held.
 */
final class ScreenRestartAction implements org.anddev.andengine.d.e.b {
	final Explosion screen;
	private final boolean restart;

	ScreenRestartAction(Explosion screen, boolean restart) {
		this.screen = screen;
		this.restart = restart;
	}

	/* (non-Javadoc)
	 * @see org.anddev.andengine.d.e.b#a()
	 */
	@Override
	public final void a() {
		if (restart) {
			screen.d(false);
		} else {
			screen.a(7);
		}
	}
	
}
