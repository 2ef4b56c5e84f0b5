// Stand-in for the obfuscated engine's animated sprite, written from the game's calls; not the real library.
package org.anddev.andengine.d.e;

/**
 * A shape showing one tile of a tiled region, optionally stepping through tiles. loops counts
 * extra passes (0 = once, -1 = forever); the listener is called once when a finite animation
 * ends, never when it is stopped (z()) or replaced by another.
 */
public class a extends org.anddev.andengine.d.d.d {
	private final org.anddev.andengine.opengl.c.b.d tiledRegion;
	private int currentTile;
	private long[] frameMillis; // null while no animation runs
	private int firstTile, frameCount, frame, loopsLeft;
	private double frameElapsedMillis;
	private b listener;

	public a(float x, float y, float width, float height, org.anddev.andengine.opengl.c.b.d tiledRegion) {
		super(x, y, width, height);
		this.tiledRegion = tiledRegion;
	}

	/** Sized as one tile. */
	public a(float x, float y, org.anddev.andengine.opengl.c.b.d tiledRegion) {
		this(x, y, tiledRegion.getTileWidth(), tiledRegion.getTileHeight(), tiledRegion);
	}

	/** Show this tile. */
	public void a(int tile) {
		currentTile = tile;
	}

	/** Current tile index. */
	public int C() {
		return currentTile;
	}

	/** The tiled region passed in. */
	public org.anddev.andengine.opengl.c.b.d B() {
		return tiledRegion;
	}

	/** Stop the running animation; its listener is not called. The current tile stays. */
	public void z() {
		frameMillis = null;
		listener = null;
	}

	/** Animate tiles first..last, ms[k] showing tile first+k. */
	public void a(long[] ms, int first, int last, int loops, b listener) {
		z();
		if (last < first || ms.length == 0)
			return;
		long total = 0;
		for (int k = 0; k <= last - first; k++)
			total += Math.max(0L, ms[k % ms.length]);
		// An endless animation whose frames take no time would never leave a step.
		if (loops < 0 && total == 0) {
			currentTile = first;
			return;
		}
		frameMillis = ms.clone();
		firstTile = first;
		frameCount = last - first + 1;
		frame = 0;
		loopsLeft = loops;
		frameElapsedMillis = 0;
		this.listener = listener;
		currentTile = first;
	}

	/** Animate tiles 0..ms.length-1. */
	public void a(long[] ms, int loops, b listener) {
		a(ms, 0, ms.length - 1, loops, listener);
	}

	/** One pass over all tiles of the region, msEach per tile. */
	public void a(long msEach, b listener) {
		long[] ms = new long[tiledRegion.getTileCount()];
		java.util.Arrays.fill(ms, msEach);
		a(ms, 0, ms.length - 1, 0, listener);
	}

	/** Runs the modifiers, then advances the animation. */
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		if (frameMillis == null)
			return;
		frameElapsedMillis += Math.max(0f, secondsElapsed) * 1000.0;
		while (frameElapsedMillis >= frameMillis[frame % frameMillis.length]) {
			frameElapsedMillis -= frameMillis[frame % frameMillis.length];
			if (frame + 1 < frameCount)
				frame++;
			else if (loopsLeft != 0) {
				if (loopsLeft > 0)
					loopsLeft--;
				frame = 0;
			} else {
				// Cleared before the call: the listener may start the next animation.
				b finished = listener;
				frameMillis = null;
				listener = null;
				if (finished != null)
					finished.a();
				return;
			}
			currentTile = firstTile + frame;
		}
	}
}
