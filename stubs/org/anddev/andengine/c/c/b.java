// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.c.c;

/** Screen orientation. */
public enum b {
	LANDSCAPE
}
