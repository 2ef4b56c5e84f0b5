// Stand-in for the obfuscated engine's point transform helper, written from the game's calls; not the real library.
package org.anddev.andengine.h;

public class d {
	/**
	 * Transforms the (x, y) pairs of points in place: rotate by rotation degrees about
	 * (rotationCenterX, rotationCenterY), then scale by (scaleX, scaleY) about (scaleCenterX,
	 * scaleCenterY). Returns points.
	 */
	public static float[] a(float[] points, float rotation, float rotationCenterX, float rotationCenterY, float scaleX, float scaleY, float scaleCenterX, float scaleCenterY) {
		boolean rotate = rotation % 360f != 0f;
		double radians = Math.toRadians(rotation);
		double cos = Math.cos(radians), sin = Math.sin(radians);
		for (int k = 0; k + 1 < points.length; k += 2) {
			float x = points[k], y = points[k + 1];
			if (rotate) {
				double dx = x - rotationCenterX, dy = y - rotationCenterY;
				x = (float) (rotationCenterX + cos * dx - sin * dy);
				y = (float) (rotationCenterY + sin * dx + cos * dy);
			}
			if (scaleX != 1f)
				x = scaleCenterX + (x - scaleCenterX) * scaleX;
			if (scaleY != 1f)
				y = scaleCenterY + (y - scaleCenterY) * scaleY;
			points[k] = x;
			points[k + 1] = y;
		}
		return points;
	}
}
