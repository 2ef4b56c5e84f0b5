/*
 * A sprite that forwards press and release events to the wheel scene as "BoutonFeu" touches; only
 * the press can prepare a shot.
 */
package com.FenriDor.game;

import org.anddev.andengine.f.a.a_2;

final class FireButton extends org.anddev.andengine.d.e.a
{
	final WheelScene owner;

	FireButton(WheelScene parent, org.anddev.andengine.opengl.c.b.d p2)
	{
		super(0,0,p2);
		owner=parent;
	}
	
	@Override
	public final boolean a(a_2 p3)
	{
		switch(p3.e()) {
			case 0: owner.postTouch("BoutonFeu","ACTION_DOWN",p3); break;
			case 1: owner.postTouch("BoutonFeu","ACTION_UP",p3); break;
		}
		
		return true;
	}

}
