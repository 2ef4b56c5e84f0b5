// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.f.a.b;

/** Touch detector that can be switched off. */
public abstract class a {
	private boolean enabled = true;

	/** Enables or disables the detector. */
	public void a(boolean enabled) {
		this.enabled = enabled;
	}

	/** Feeds one touch event; a disabled detector ignores it. */
	public boolean b(org.anddev.andengine.f.a.a_2 event) {
		return enabled && onDetectorTouchEvent(event);
	}

	protected abstract boolean onDetectorTouchEvent(org.anddev.andengine.f.a.a_2 event);
}
