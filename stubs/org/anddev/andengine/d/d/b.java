// Stand-in for the obfuscated engine's shape interface, written from the game's calls; not the real library.
package org.anddev.andengine.d.d;

/** A shape seen as an entity and a touch area: x, y (c_, j_) and alpha (m). */
public interface b extends org.anddev.andengine.d.b_2, org.anddev.andengine.d.c.e {
	float c_();

	float j_();

	float m();
}
