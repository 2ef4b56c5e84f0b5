// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.c.c;

/** Touch options. */
public class d {
	/** Switch: handle touches on the update thread (here updates and touches both run on the main looper). */
	public void a() {
	}
}
