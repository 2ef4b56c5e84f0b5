/*
 * Abstract event filter: the engine callback returns the subclass's matches result while enabled,
 * and false otherwise.
 */
package com.FenriDor.game2;

import org.anddev.andengine.f.a.a_2;

public abstract
class GatedFilter
implements org.anddev.andengine.d.c.d
{
	@Override
	public final boolean a(a_2 event)
	{
		return applyFilter(event);
	}

	protected abstract boolean matches(a_2 event);

	private boolean enabled = true;

	public final boolean applyFilter(a_2 event)
	{
		if(enabled)
			return matches(event);
		else
			return false;
	}

}
