// Stand-in for the obfuscated engine's entity interface, written from the game's calls; not the real library.
package org.anddev.andengine.d;

/** Anything a layer holds. Layers call onUpdate each frame on each attached entity. */
public interface b_2 {
	void onUpdate(float secondsElapsed);
}
