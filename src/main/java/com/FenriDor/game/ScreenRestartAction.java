package com.FenriDor.game;

/**
 * Runs the restart action: with restart the screen is unpaused, otherwise menu 7 is shown.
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
			screen.setPaused(false);
		} else {
			screen.showMenu(7);
		}
	}
	
}
