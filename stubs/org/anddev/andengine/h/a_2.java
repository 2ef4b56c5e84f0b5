// Stand-in for the obfuscated engine's error log, written from the game's calls; not the real library.
package org.anddev.andengine.h;

import android.util.Log;

public class a_2 {
	/** Logs an error. */
	public static void a(Throwable t) {
		Log.e("Engine", String.valueOf(t.getMessage()), t);
	}
}
