/*
 * A 346 by 630 wheel sprite that forwards press, release and move events to the wheel scene as
 * "GrandeRoue" touches, where moves rotate it and presses pick slots.
 */
package com.FenriDor.game;

import org.anddev.andengine.f.a.a_2;

final class LargeWheelSprite extends org.anddev.andengine.d.e.d
{
	final WheelScene owner;
	
	LargeWheelSprite(WheelScene parent, float p2, float p3, org.anddev.andengine.opengl.c.b.b p4)
	{
		super(p2,p3,346,630,p4);
		owner=parent;
	}
	
	@Override
	public final boolean a(a_2 p3)
	{
		switch(p3.e()){
			case 0: owner.postTouch("GrandeRoue","ACTION_DOWN",p3); break;
			case 1: owner.postTouch("GrandeRoue","ACTION_UP",p3); break;
			case 2: owner.postTouch("GrandeRoue","ACTION_MOVE",p3); break;
		}
		
		return true;
	}
	
}
