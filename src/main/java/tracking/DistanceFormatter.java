package tracking;

import android.content.Context;
import android.location.Location;

import java.util.Locale;

import com.lorvonix.tools.location.LocationFormatter;
import conversion.DistanceConverter;
import strings.StringIds;

/**
 * Distance text in a distance unit (the ids of DistanceConverter). Distances come in metres.
 * Also the text of a location: its coordinates and, when it has one, its altitude.
 */
public final class DistanceFormatter {
    private DistanceFormatter() {}

    private static final int[] UNIT_NAMES = {
        StringIds.distanceUnitMeters, StringIds.distanceUnitFeet, StringIds.distanceUnitKilometers,
        StringIds.distanceUnitMiles, StringIds.distanceUnitNauticalMiles,
    };

    /** The distance with two decimals and the unit's name. */
    public static String format(Context context, double meters, int unitId) {
        return String.format(Locale.getDefault(), "%.2f %s", DistanceConverter.convert(meters, unitId),
                getUnitName(context, unitId));
    }

    public static String getUnitName(Context context, int unitId) {
        return context.getString(UNIT_NAMES[unitId]);
    }

    /**
     * "latitude, longitude" in a coordinates format (Location.FORMAT_DEGREES, FORMAT_MINUTES or
     * FORMAT_SECONDS), then the altitude in the given distance unit, rounded.
     */
    public static String format(Context context, Location location, int coordinatesFormat, int altitudeUnit) {
        String text = LocationFormatter.format(location, coordinatesFormat);
        if (!location.hasAltitude()) return text;
        return String.format(Locale.getDefault(), "%s, %d %s", text,
                Math.round(DistanceConverter.convert(location.getAltitude(), altitudeUnit)),
                getUnitName(context, altitudeUnit));
    }
}
