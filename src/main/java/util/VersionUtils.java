package util;

import android.os.Build;

/**
 * The API levels that the ui helpers test for.
 */
public abstract class VersionUtils {

	public static boolean isAtLeastHoneycombMr2() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
	}

	public static boolean isAtLeastJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean isAtLeastLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}
}
