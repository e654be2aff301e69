/*
 * Checks the device-wide location switch and opens the system screen where the user turns it on.
 */
package locationsettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

public final class LocationSettings {

    private LocationSettings() {
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The compat call reads the switch on every API level, not just where LocationManager has
        // isLocationEnabled.
        return LocationManagerCompat.isLocationEnabled(locationManager);
    }

    public static void openLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
