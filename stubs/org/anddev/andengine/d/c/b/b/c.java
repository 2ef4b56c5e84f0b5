// Stand-in for the obfuscated engine's menu item interface, written from the game's calls; not the real library.
package org.anddev.andengine.d.c.b.b;

/** A shape that a menu scene shows and hit-tests; g() is its id. */
public interface c extends org.anddev.andengine.d.d.b {
	int g();
}
