/*
 * A Runnable holding one named touch and action so that WheelScene.postTouch can run onTouch later
 * on the UI thread.
 */
package com.FenriDor.game;

import org.anddev.andengine.f.a.a_2;

final class TouchTask implements Runnable
{
	final WheelScene owner;
	private final String wheelName,action;
	private final a_2 touch;

	TouchTask(WheelScene parent, String p1, String p2, a_2 p3)
	{
		super();
		owner=parent;
		wheelName=p1;
		action=p2;
		touch=p3;
	}

	@Override
	public final void run()
	{
		owner.onTouch(wheelName,action,touch);
	}
}
