// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.d.c.b;

/** Menu click listener. */
public interface b_2 {
	boolean a(org.anddev.andengine.d.c.b.a_2 menu, org.anddev.andengine.d.c.b.b.c item, float localX, float localY);
}
