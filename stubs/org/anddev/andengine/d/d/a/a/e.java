// Stand-in for the obfuscated engine's ease function, written from the game's calls; not the real library.
package org.anddev.andengine.d.d.a.a;

/** Maps a modifier's progress (0..1) to the share of the way done (0 at 0, 1 at 1). */
public interface e {
	float ease(float progress);
}
