// Stand-in for the obfuscated engine's music manager, written from the game's calls; not the real library.
package org.anddev.andengine.a.a;

/** Music manager handed to the player factory; the game calls nothing on it. */
public class c {
	public c() {
	}
}
