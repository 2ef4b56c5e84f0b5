// Stand-in for the obfuscated engine's modifier listener, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a;

/** Called once when a sequence modifier ends; the argument is the shape it ran on. */
public interface d {
	void a(Object finished);
}
