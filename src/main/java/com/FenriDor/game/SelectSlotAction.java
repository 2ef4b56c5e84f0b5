package com.FenriDor.game;

/**
 * Switches the wheel group on the UI thread, once the large wheel has turned back to 0.
 */
final class SelectSlotAction implements Runnable
{
	final RotationListener listener;
	private final int group;

	SelectSlotAction(RotationListener parent, int group)
	{
		listener=parent;
		this.group=group;
	}

	@Override
	public final void run()
	{
		listener.owner.selectedWheel=group;
	}
}
