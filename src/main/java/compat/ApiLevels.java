package compat;

import android.os.Build;

/**
 * The platform features that the ads code uses only where the device's API level has them.
 */
public final class ApiLevels {
    private ApiLevels() {
    }

    public static boolean supportsWindowMetrics() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
