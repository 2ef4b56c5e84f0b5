// Stand-in for the analytics tracker, written from the game's calls; not the real library. It only logs.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class EasyTracker {
	private static EasyTracker instance;
	private final Tracker tracker = new Tracker();

	private EasyTracker() {
	}

	/** The singleton. */
	public static synchronized EasyTracker a() {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	/** Activity start. */
	public void a(Activity activity) {
		Log.i("EasyTracker", "activityStart " + activity.getClass().getSimpleName());
	}

	/** Activity stop. */
	public void b(Activity activity) {
		Log.i("EasyTracker", "activityStop " + activity.getClass().getSimpleName());
	}

	/** The tracker. */
	public static Tracker b() {
		return a().tracker;
	}
}
