package com.FenriDor.game2;

final class TimedSequenceCallback implements org.anddev.andengine.d.e.b {
	final MenuScene scene;
	private final org.anddev.andengine.d.e.a timer;
	int count;

	TimedSequenceCallback(MenuScene scene, org.anddev.andengine.d.e.a timer) {
		this.scene = scene;
		this.timer = timer;
		// -1 makes the first call schedule the random wait.
		this.count = -1;
	}

	@Override
	public final void a() {
		// Each cycle is a wait drawn at random (5000 to 14999 a pass), then one sound with the
		// four 100 ms frames: setting count to 1 makes the call after the wait play it.
		this.count -= 1;
		if (this.count < 0) {
			this.count = 1;

			this.timer.a(new long[] { RandomUtil.randomSigned(10000, false)
					+ 5000, 1 }, 0, 1, 1, this);
		} else {
			this.scene.game2.soundManager
					.playSound(6);
			
			this.timer
					.a(new long[] { 100, 100, 100, 100 }, 1, this);
		}
	}
}
