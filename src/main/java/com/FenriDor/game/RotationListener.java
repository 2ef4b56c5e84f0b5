package com.FenriDor.game;

final class RotationListener implements org.anddev.andengine.d.d.a.d
{
	final WheelScene owner;
	private final int slotIndex;

	RotationListener(WheelScene parent, int p2)
	{
		owner=parent;
		slotIndex=p2;
	}
	
	@Override
	public final void a(Object p1)
	{
		// slotIndex is handed to SelectSlotAction on the UI thread rather than used here.
		owner.camera.game.runOnUiThread(new SelectSlotAction(this, slotIndex));
	}
	
}
