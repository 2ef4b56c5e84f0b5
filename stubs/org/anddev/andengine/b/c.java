// Stand-in for the obfuscated engine's collision helper, written from the game's calls; not the real library.
package org.anddev.andengine.b;

public class c {
	/** Whether the scene point (x, y) lies in the shape's rectangle (0,0)-(g_(), l_()) as mapped by the shape's e(..). */
	public static boolean a(org.anddev.andengine.d.d.d shape, float x, float y) {
		double[] local = toLocal(shape, x, y);
		if (local == null)
			return false;
		float width = shape.g_(), height = shape.l_();
		return local[0] >= Math.min(0f, width) && local[0] <= Math.max(0f, width)
				&& local[1] >= Math.min(0f, height) && local[1] <= Math.max(0f, height);
	}

	/**
	 * The scene point (x, y) taken back to the shape's local coordinates (minus position, unscale,
	 * unrotate: the inverse of e(..)); null when a scale of 0 leaves no inverse.
	 */
	public static double[] toLocal(org.anddev.andengine.d.d.d shape, float x, float y) {
		double scaleX = shape.t(), scaleY = shape.u();
		if (scaleX == 0 || scaleY == 0)
			return null;
		double px = shape.v() + (x - shape.c_() - shape.v()) / scaleX;
		double py = shape.w() + (y - shape.j_() - shape.w()) / scaleY;
		double radians = Math.toRadians(-shape.o());
		double cos = Math.cos(radians), sin = Math.sin(radians);
		double dx = px - shape.q(), dy = py - shape.r();
		return new double[] { shape.q() + cos * dx - sin * dy, shape.r() + sin * dx + cos * dy };
	}
}
