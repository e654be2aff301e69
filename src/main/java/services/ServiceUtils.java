/*
 * Checks whether a service is running by scanning the system's list of running services for one
 * whose class name equals the given class's fully qualified name.
 */
package services;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Service helpers.
 */
public final class ServiceUtils {
    private ServiceUtils() {
    }

    /** Whether a service of this app of the given class runs. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE lifts the list's size cap; from API 26 on, the call returns only the
        // caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
