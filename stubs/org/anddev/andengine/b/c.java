// Stand-in for the obfuscated engine's collision helper, written from the game's calls; not the real library.
package org.anddev.andengine.b;

public class c {
	/**
	 * Whether the scene point (x, y) lies in the shape's rectangle (0,0)-(g_(), l_()) as mapped
	 * by the shape's e(..): the point is taken back to local coordinates (minus position, unscale,
	 * unrotate) and tested there.
	 */
	public static boolean a(org.anddev.andengine.d.d.d shape, float x, float y) {
		double scaleX = shape.t(), scaleY = shape.u();
		if (scaleX == 0 || scaleY == 0)
			return false;
		double px = shape.v() + (x - shape.c_() - shape.v()) / scaleX;
		double py = shape.w() + (y - shape.j_() - shape.w()) / scaleY;
		double radians = Math.toRadians(-shape.o());
		double cos = Math.cos(radians), sin = Math.sin(radians);
		double dx = px - shape.q(), dy = py - shape.r();
		double localX = shape.q() + cos * dx - sin * dy;
		double localY = shape.r() + sin * dx + cos * dy;
		float width = shape.g_(), height = shape.l_();
		return localX >= Math.min(0f, width) && localX <= Math.max(0f, width)
				&& localY >= Math.min(0f, height) && localY <= Math.max(0f, height);
	}
}
