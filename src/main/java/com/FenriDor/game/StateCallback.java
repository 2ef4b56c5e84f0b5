/*
 * Timer callback that always calls playAnimation(false) on its AmmoCounter, moving it back to its
 * target.
 */
package com.FenriDor.game;

final class StateCallback implements org.anddev.andengine.c.b.b.a {
	final AmmoCounter owner;
	private final boolean flag;

	StateCallback(AmmoCounter ammocounter) {
		owner = ammocounter;
		flag = false;
	}

	@Override
	public final void a(org.anddev.andengine.c.b.b.b handler) {
		owner.playAnimation(this.flag);
	}
}
