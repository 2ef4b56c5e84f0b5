// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.c.b.b;

/** Timer callback. */
public interface a {
	void a(org.anddev.andengine.c.b.b.b timer);
}
