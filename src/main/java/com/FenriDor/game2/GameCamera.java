package com.FenriDor.game2;

import com.FenriDor.game.GameLevel;
import com.FenriDor.game.FenriDor;
import com.FenriDor.game.Unit;

import org.anddev.andengine.c.b.a_2;

public final class GameCamera
extends org.anddev.andengine.c.a.c
implements a_2 {

	public GameCamera(float cameraWidth, float cameraHeight, FenriDor game) {

		super(cameraWidth, cameraHeight);

		d();

		h = true;

		width = (int) cameraWidth;
		height = (int) cameraHeight;

		this.game = game;
	}

	/** Shifts the camera center by -velX and -velY.
	 */
	public final void moveBy(float velX, float velY) { b(l() - velX, m() - velY); }

	/** Makes the camera ready to be used in a GameLevel.
	 * Resets the zoom, centers the camera and attaches the focus marker to the level.
	 */
	public final void attachTo(GameLevel gameLevel) {

		c(1);

		//Set to center.
		b(width * 0.5f, height * 0.5f);
		c((org.anddev.andengine.d.d.b)null);
		// Must run before focusOn, which moves focusMarker.
		focusMarker = new org.anddev.andengine.d.b.c(l(), m(), 0, 0);

		//Attach the marker to the first layer.
		gameLevel.f(0).a(focusMarker);
	}

	/**
	 * Focuses the camera on the specified soldier.
	 * 
	 * @param soldier The soldier to follow.
	 */
	public final void follow(Unit soldier) {

		followedSoldier = soldier;
		focusOn(soldier);
	}

	public final void focusOn(org.anddev.andengine.d.d.b newFocus) {

		if(newFocus != null) {

			//Transition to the new focus.
			focusTarget = newFocus;
			// The marker starts at the current center, so the 0.3 s move begins where the camera
			// is.
			focusMarker.a_(l(), m());
			focusMarker.y();

			org.anddev.andengine.d.d.a.j translation = new org.anddev.andengine.d.d.a.j(
					new org.anddev.andengine.d.d.a.f(0.3f, l(), focusTarget.c_(), m(), focusTarget.j_()));
			translation.a(false);

			//Start translation toward the new focus and chase the marker.
			focusMarker.a(translation);
			c(focusMarker);
		}
		//Without a focus, stop chasing.
		else {
			focusTarget = null;

			c((org.anddev.andengine.d.d.b)null);
		}
	}

	/** Returns a reference to the soldier that this camera is automatically focusing on.
	 * 
	 * @return The soldier that this camera is focusing on.
	 */
	public final Unit getFollowedSoldier() { return followedSoldier; }

	/**
	 * Both bounds are exclusive; a rejected factor leaves the zoom unchanged.
	 */
	public final void setZoom(final float zoomFactor) {

		//Only zoom factors between 0.67 and 1.9 are accepted.
		if(zoomFactor > 0.67 && zoomFactor < 1.9f)
			c(zoomFactor);
	}

	/** Moves the camera so the target stays within 200 units horizontally
	 *  and 150 units vertically of its center.
	 */
	public final void panTowards(org.anddev.andengine.d.d.b focusTarget) {

		// Dead zone: center x 500 and target x 750 give a new center x of 550. Inside the zone the
		// center stays put.
		float newFocusX = l(), newFocusY = m();

		if(focusTarget.c_() - l() > 200.0f)
			newFocusX = focusTarget.c_() - 200.0f;
		else if(focusTarget.c_() - l() < -200.0f)
			newFocusX = focusTarget.c_() + 200.0f;

		if(focusTarget.j_() - m() > 150.0f)
			newFocusY = focusTarget.j_() - 150.0f;
		else if(focusTarget.j_() - m() < -150.0f)
			newFocusY = focusTarget.j_() + 150.0f;

		b(newFocusX, newFocusY);
	}

	private org.anddev.andengine.d.b.c focusMarker;
	private org.anddev.andengine.d.d.b focusTarget;
	private Unit followedSoldier = null;
	/**
	 * Level bounds; Unit.tick ends a flight 10 units beyond them.
	 */
	public float minX = -740, minY = -560, maxX = 1820, maxY = 1280;
	public int width, height;

	public FenriDor game;
}
