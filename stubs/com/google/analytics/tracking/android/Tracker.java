// Stand-in for the analytics tracker, written from the game's calls; not the real library. It only logs.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	Tracker() {
	}

	/** Reports a view (screen) name. */
	public void c(String name) {
		Log.i("EasyTracker", "view " + name);
	}
}
