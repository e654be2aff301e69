package com.lorvonix.tools.location;

import android.location.Location;

/**
 * A location as "latitude, longitude" in decimal degrees, or null for no location.
 */
public final class LocationFormatter {
    private LocationFormatter() {
    }

    public static String format(Location location) {
        return location == null ? null : format(location, Location.FORMAT_DEGREES);
    }

    /** "latitude, longitude" in a coordinates format of Location.convert. */
    public static String format(Location location, int coordinatesFormat) {
        return Location.convert(location.getLatitude(), coordinatesFormat) + ", "
                + Location.convert(location.getLongitude(), coordinatesFormat);
    }
}
