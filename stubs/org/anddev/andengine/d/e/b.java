// Stand-in for the obfuscated engine's animation listener, written from the game's calls; not the real library.
package org.anddev.andengine.d.e;

/** Called once when an animation with a finite loop count has played to its end. */
public interface b {
	void a();
}
