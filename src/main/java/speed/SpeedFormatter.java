package speed;

import android.content.Context;

import java.util.Locale;

import conversion.UnitConverter;
import strings.StringIds;

/**
 * Speed text in a speed unit: 0 is km/h, 1 is mph, any other id knots. Speeds come in m/s.
 */
public final class SpeedFormatter {
    private SpeedFormatter() {}

    public static String getUnitName(Context context, int unitId) {
        switch (unitId) {
            case 0:
                return context.getString(StringIds.speedUnitKmh);
            case 1:
                return context.getString(StringIds.speedUnitMph);
            default:
                return context.getString(StringIds.speedUnitKnots);
        }
    }

    /** The speed rounded to whole units with the unit's name, or noSpeedText for a null speed. */
    public static String format(Context context, Float metersPerSecond, String noSpeedText, int unitId) {
        if (metersPerSecond == null) return noSpeedText;
        return String.format(Locale.getDefault(), "%d %s", Math.round(UnitConverter.convertSpeed(metersPerSecond, unitId)),
                getUnitName(context, unitId));
    }
}
