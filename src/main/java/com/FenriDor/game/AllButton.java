/*
 * A button sprite whose press opens the game menu and whose release is posted to the wheel scene,
 * where any ACTION_UP snaps both wheels back.
 */
package com.FenriDor.game;

import android.view.KeyEvent;

import org.anddev.andengine.f.a.a_2;

final class AllButton extends org.anddev.andengine.d.e.d
{
	final WheelScene owner;
	private final GameScene hud;

	AllButton(WheelScene parent, float x, org.anddev.andengine.opengl.c.b.b p2, GameScene p3)
	{
		super(x,20,p2);
		owner=parent;
		hud=p3;
	}
	
	@Override
	public final boolean a(a_2 p3)
	{
		switch(p3.e()){
			case 0: hud.game.showMenu(KeyEvent.KEYCODE_MENU); break;
			case 1: owner.postTouch("Tous","ACTION_UP",p3); break;
		}

		return true;
	}
}
