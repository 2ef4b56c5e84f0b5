/*
 * Timer callback that moves its Turret to state "TIRER" when the delay started in Turret.update
 * ends.
 */
package com.FenriDor.game;

final class FireCallback implements org.anddev.andengine.c.b.b.a {
	final Turret turret;

	FireCallback(Turret turret2) {
		turret = turret2;
	}

	@Override
	public final void a(org.anddev.andengine.c.b.b.b handler) {
		turret.setState("TIRER");
	}
}
