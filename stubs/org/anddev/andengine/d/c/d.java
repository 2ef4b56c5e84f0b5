// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.d.c;

/** Scene touch listener. */
public interface d {
	boolean a(org.anddev.andengine.f.a.a_2 event);
}
