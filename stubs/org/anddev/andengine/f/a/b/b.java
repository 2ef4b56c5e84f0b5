// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.f.a.b;

/** Scroll listener: one scroll step, in surface pixels. */
public interface b {
	void a(org.anddev.andengine.f.a.a_2 event, float deltaX, float deltaY);
}
