package util;

import android.content.Context;

public abstract class DisplayUtils {

	/**
	 * Density-independent pixels to whole pixels, rounded to the nearest.
	 */
	public static int dpToPixels(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
