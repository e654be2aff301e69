package com.lorvonix.tools.location;

import android.location.Location;

/**
 * A location as "latitude, longitude" in decimal degrees, or null for no location.
 */
public final class LocationFormatter {
    private LocationFormatter() {
    }

    public static String format(Location location) {
        if (location == null) return null;
        return Location.convert(location.getLatitude(), Location.FORMAT_DEGREES) + ", "
                + Location.convert(location.getLongitude(), Location.FORMAT_DEGREES);
    }
}
