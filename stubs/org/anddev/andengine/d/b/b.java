// Stand-in for the obfuscated engine's Line, written from the game's calls; not the real library.
package org.anddev.andengine.d.b;

/** A line from (x1, y1) to (x2, y2): position is its first end, size the span to the second. */
public class b extends org.anddev.andengine.d.d.d {
	public b(float x1, float y1, float x2, float y2, float lineWidth) {
		super(x1, y1, x2 - x1, y2 - y1);
	}

	/** Move both ends. */
	public void a(float x1, float y1, float x2, float y2) {
		a_(x1, y1);
		e(x2 - x1);
		f(y2 - y1);
	}
}
