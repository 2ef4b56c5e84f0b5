package com.FenriDor.game;

final class RotationListener implements org.anddev.andengine.d.d.a.d
{
	final WheelScene owner;
	private final int group;

	RotationListener(WheelScene parent, int group)
	{
		owner=parent;
		this.group=group;
	}
	
	@Override
	public final void a(Object p1)
	{
		// group is handed to SelectSlotAction on the UI thread rather than used here.
		owner.camera.game.runOnUiThread(new SelectSlotAction(this, group));
	}
	
}
