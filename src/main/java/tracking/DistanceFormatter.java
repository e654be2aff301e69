package tracking;

import android.content.Context;

import java.util.Locale;

import conversion.DistanceConverter;
import strings.StringIds;

/**
 * Distance text in a distance unit (the ids of DistanceConverter). Distances come in metres.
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
                context.getString(UNIT_NAMES[unitId]));
    }
}
