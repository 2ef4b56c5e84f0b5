/*
 * At each end, re-arms the timer with this same callback: a wait of 3001 to 6999, then two frames
 * of 100.
 */
package com.FenriDor.game2;

final class TimerStepCallbackB implements org.anddev.andengine.d.e.b {
	final MenuScene scene;
	private final org.anddev.andengine.d.e.a timer;

	TimerStepCallbackB(MenuScene scene, org.anddev.andengine.d.e.a timer) {
		this.scene = scene;
		this.timer = timer;
	}

	@Override
	public final void a() {
		this.timer.a(new long[] {
				RandomUtil.randomSigned(2000, true) + 5000, 100, 100 }, 0,
				2, 1, this);
	}
}
