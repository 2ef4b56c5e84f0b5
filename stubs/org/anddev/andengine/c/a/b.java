// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.c.a;

/**
 * Camera of a fixed size in camera units, with a centre in world units. As an update handler it
 * updates its HUD, then jumps to the chased shape's centre.
 */
public class b implements org.anddev.andengine.c.b.a_2 {
	private final float cameraWidth;
	private final float cameraHeight;
	private float cameraCenterX;
	private float cameraCenterY;
	private org.anddev.andengine.d.d.b chasedShape;
	private org.anddev.andengine.c.a.a.a hud;
	/** Setup flag; never read. */
	protected boolean h;

	public b(float width, float height) {
		cameraWidth = width;
		cameraHeight = height;
		cameraCenterX = width / 2;
		cameraCenterY = height / 2;
	}

	/** Sets the centre. */
	public void b(float centerX, float centerY) {
		cameraCenterX = centerX;
		cameraCenterY = centerY;
	}

	public float l() {
		return cameraCenterX;
	}

	public float m() {
		return cameraCenterY;
	}

	/** Chases the shape (null stops chasing). */
	public void c(org.anddev.andengine.d.d.b shape) {
		chasedShape = shape;
	}

	/** Attaches the HUD; the HUD gets this camera. */
	public void a(org.anddev.andengine.c.a.a.a hud) {
		this.hud = hud;
		if (hud != null)
			hud.a(this);
	}

	/** Setup call; nothing to set up here. */
	public void d() {
	}

	/** Setup call; nothing to set up here. */
	public void c() {
	}

	@Override
	public void a(float secondsElapsed) {
		if (hud != null)
			hud.onUpdate(secondsElapsed);
		if (chasedShape instanceof org.anddev.andengine.d.d.d) {
			org.anddev.andengine.d.d.d shape = (org.anddev.andengine.d.d.d) chasedShape;
			float[] center = shape.e(shape.g_() / 2, shape.l_() / 2);
			b(center[0], center[1]);
		} else if (chasedShape != null) {
			b(chasedShape.c_(), chasedShape.j_());
		}
	}

	@Override
	public void b_() {
	}

	public org.anddev.andengine.c.a.a.a getHUD() {
		return hud;
	}

	public float getWidth() {
		return cameraWidth;
	}

	public float getHeight() {
		return cameraHeight;
	}

	/** Camera units (0..width, 0..height) to world units. */
	public float[] cameraToWorld(float cameraX, float cameraY) {
		float zoom = zoom();
		return new float[] { cameraCenterX + (cameraX - cameraWidth / 2) / zoom,
				cameraCenterY + (cameraY - cameraHeight / 2) / zoom };
	}

	float zoom() {
		return 1f;
	}
}
