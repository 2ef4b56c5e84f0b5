/*
 * Callbacks that PinchZoomDetector fires as a two-finger pinch begins, scales and ends.
 */
package com.FenriDor.game2;

import org.anddev.andengine.f.a.a_2;

public interface PinchListener {
	
	public void onPinchEnd(a_2 sc, float pZoomFactor);
	
	public void onPinchZoom(float pZoomFactor);
	
	public void onPinchBegin();
}
