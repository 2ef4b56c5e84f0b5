/*
 * A 430-square wheel sprite that forwards press, release and move events as "PetiteRoue" touches;
 * the scene passes touches beyond its radius to the large wheel.
 */
package com.FenriDor.game;

import org.anddev.andengine.f.a.a_2;

final class SmallWheelSprite extends org.anddev.andengine.d.e.d
{
	final WheelScene owner;

	SmallWheelSprite(WheelScene parent, float p2, float p3, org.anddev.andengine.opengl.c.b.b p4)
	{
		super(p2,p3,430,430,p4);
		owner=parent;
	}
	
	@Override
	public final boolean a(a_2 p3)
	{
		switch(p3.e()){
			case 0: owner.postTouch("PetiteRoue","ACTION_DOWN",p3); break;
			case 1: owner.postTouch("PetiteRoue","ACTION_UP",p3); break;
			case 2: owner.postTouch("PetiteRoue","ACTION_MOVE",p3); break;
		}
		
		return true;
	}
	
}
