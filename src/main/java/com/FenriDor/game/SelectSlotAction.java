package com.FenriDor.game;

/**
 * Switches the wheel group on the UI thread, once the large wheel has turned back to 0.
 */
final class SelectSlotAction implements Runnable
{
	final RotationListener listener;
	private final int slotIndex;

	SelectSlotAction(RotationListener parent, int p2)
	{
		listener=parent;
		slotIndex=p2;
	}

	@Override
	public final void run()
	{
		listener.owner.selectedWheel=slotIndex;
	}
}
