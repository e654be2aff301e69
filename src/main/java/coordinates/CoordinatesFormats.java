package coordinates;

import android.content.Context;
import android.location.Location;

import androidx.preference.PreferenceManager;

/**
 * The coordinates format chosen in the settings ("pref_coordinates_format"): one of
 * Location.FORMAT_DEGREES (the default), FORMAT_MINUTES and FORMAT_SECONDS.
 */
public final class CoordinatesFormats {
    private CoordinatesFormats() {
    }

    public static int fromSettings(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_coordinates_format", String.valueOf(Location.FORMAT_DEGREES)));
    }
}
