/*
 * Compares the running API level with the version code at which a feature arrived, one method per
 * feature, each returning true on that level or later.
 */
package sdk;

import android.os.Build;

/**
 * The platform features that the app uses only where the device's API level has them.
 */
public final class SdkChecks {
    private SdkChecks() {}

    public static boolean supportsElapsedRealtimeNanos() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean supportsClipData() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isStopActionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * M is API level 23, the first to define PendingIntent.FLAG_IMMUTABLE.
     */
    public static boolean isImmutableFlagSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean areChannelsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
