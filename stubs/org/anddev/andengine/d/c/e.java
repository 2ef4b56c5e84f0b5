// Stand-in for the obfuscated engine's touch area interface, written from the game's calls; not the real library.
package org.anddev.andengine.d.c;

/** A touch area registered on a scene; true consumes the event. */
public interface e {
	boolean a(org.anddev.andengine.f.a.a_2 event);
}
