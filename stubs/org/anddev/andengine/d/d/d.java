// Stand-in for the obfuscated engine's Shape, written from the game's calls; not the real library.
package org.anddev.andengine.d.d;

import java.util.ArrayList;

/**
 * Base of every sprite, text, line and rectangle. Position is the fields o, p (top-left corner
 * before transforms; the game writes them directly). Local point to scene: rotate by o() degrees
 * about the rotation centre, then scale about the scale centre, then add (o, p). Both centres
 * start at the middle of the shape.
 */
public abstract class d implements b {
	protected float o, p;
	private float width, height;
	private float rotation;
	private float rotationCenterX, rotationCenterY;
	private float scaleX = 1f, scaleY = 1f;
	private float scaleCenterX, scaleCenterY;
	private float red = 1f, alpha = 1f;
	private boolean visible = true;
	private final ArrayList<org.anddev.andengine.d.d.a.c> modifiers = new ArrayList<>();

	protected d(float x, float y, float width, float height) {
		o = x;
		p = y;
		this.width = width;
		this.height = height;
		rotationCenterX = scaleCenterX = width / 2f;
		rotationCenterY = scaleCenterY = height / 2f;
	}

	/** Set position. */
	public void a_(float x, float y) {
		o = x;
		p = y;
	}

	public float c_() {
		return o;
	}

	public float j_() {
		return p;
	}

	/** Rotation in degrees. */
	public float o() {
		return rotation;
	}

	public void d(float degrees) {
		rotation = degrees;
	}

	/** Set visible. */
	public void d(boolean visible) {
		this.visible = visible;
	}

	public boolean p() {
		return visible;
	}

	/** Set rotation centre (local coordinates). */
	public void f(float centerX, float centerY) {
		rotationCenterX = centerX;
		rotationCenterY = centerY;
	}

	public float q() {
		return rotationCenterX;
	}

	public float r() {
		return rotationCenterY;
	}

	/** Set scale centre (local coordinates). */
	public void g(float centerX, float centerY) {
		scaleCenterX = centerX;
		scaleCenterY = centerY;
	}

	public float v() {
		return scaleCenterX;
	}

	public float w() {
		return scaleCenterY;
	}

	/** Set uniform scale. */
	public void i(float scale) {
		scaleX = scaleY = scale;
	}

	public void g(float scaleX) {
		this.scaleX = scaleX;
	}

	public void h(float scaleY) {
		this.scaleY = scaleY;
	}

	public float t() {
		return scaleX;
	}

	public float u() {
		return scaleY;
	}

	/** Set colour (0..1); only red is kept (nothing is drawn). */
	public void a(float red, float green, float blue) {
		this.red = red;
	}

	/** Set alpha. */
	public void b(float alpha) {
		this.alpha = alpha;
	}

	public float m() {
		return alpha;
	}

	/** Set z-index (nothing is drawn). */
	public void c(int zIndex) {
	}

	/** Local point to scene coordinates, as a new float[2]. */
	public float[] e(float localX, float localY) {
		float[] point = { localX, localY };
		org.anddev.andengine.h.d.a(point, rotation, rotationCenterX, rotationCenterY, scaleX, scaleY, scaleCenterX, scaleCenterY);
		point[0] += o;
		point[1] += p;
		return point;
	}

	/** Set width. */
	public void e(float width) {
		this.width = width;
	}

	/** Set height. */
	public void f(float height) {
		this.height = height;
	}

	/** Width, unscaled. */
	public float g_() {
		return width;
	}

	/** Height, unscaled. */
	public float l_() {
		return height;
	}

	/** Width, scaled. */
	public float n() {
		return width * scaleX;
	}

	/** Height, scaled. */
	public float x() {
		return height * scaleY;
	}

	/** Add and start a modifier. The shape runs its own copy, so one modifier given to several shapes runs in full on each. */
	public void a(org.anddev.andengine.d.d.a.c modifier) {
		modifiers.add(modifier.copy());
	}

	/** Remove all modifiers; their listeners are not called. */
	public void y() {
		modifiers.clear();
	}

	/** Touch-area hook: not consumed unless a subclass says so. */
	public boolean a(org.anddev.andengine.f.a.a_2 event) {
		return false;
	}

	/** Whether the axis-aligned boxes around both shapes' transformed corners overlap. */
	public boolean collidesWith(d other) {
		float[] mine = sceneBounds(), theirs = other.sceneBounds();
		return mine[0] <= theirs[2] && theirs[0] <= mine[2] && mine[1] <= theirs[3] && theirs[1] <= mine[3];
	}

	/** Runs the modifiers (over a snapshot: their listeners may change the list). */
	public void onUpdate(float secondsElapsed) {
		if (modifiers.isEmpty())
			return;
		for (org.anddev.andengine.d.d.a.c modifier : new ArrayList<>(modifiers)) {
			if (!modifiers.contains(modifier))
				continue;
			modifier.onUpdate(secondsElapsed, this);
			if (modifier.isFinished())
				modifiers.remove(modifier);
		}
	}

	/** minX, minY, maxX, maxY of the transformed corners. */
	private float[] sceneBounds() {
		float[] corners = { 0f, 0f, width, 0f, width, height, 0f, height };
		float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int k = 0; k < corners.length; k += 2) {
			float[] point = e(corners[k], corners[k + 1]);
			bounds[0] = Math.min(bounds[0], point[0]);
			bounds[1] = Math.min(bounds[1], point[1]);
			bounds[2] = Math.max(bounds[2], point[0]);
			bounds[3] = Math.max(bounds[3], point[1]);
		}
		return bounds;
	}
}
