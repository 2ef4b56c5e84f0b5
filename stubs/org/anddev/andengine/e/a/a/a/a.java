// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.e.a.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Multi-touch support checks. */
public class a {
	/** The device reports multi-touch. */
	public static boolean a(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}

	/** The device reports multi-touch with distinct pointers. */
	public static boolean b(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
	}

	/** The platform has the multi-touch API (API level 5 and later). */
	public static boolean a() {
		return Build.VERSION.SDK_INT >= 5;
	}
}
