// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.c.b;

/** Update handler: called once per frame with the seconds elapsed since the previous frame. */
public interface a_2 {
	void a(float secondsElapsed);

	/** Reset. */
	void b_();
}
