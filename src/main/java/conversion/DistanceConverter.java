package conversion;

/**
 * Distances in a distance unit: 0 metres, 1 feet, 2 kilometres, 3 miles, 4 nautical miles.
 */
public final class DistanceConverter {
    private DistanceConverter() {}

    private static final double[] METERS_PER_UNIT = {1, 0.3048, 1000, 1609.344, 1852};

    /** Metres in the given unit. */
    public static double convert(double meters, int unitId) {
        return meters / METERS_PER_UNIT[unitId];
    }

    /** A distance in the given unit, in metres. */
    public static double toBaseUnit(double distance, int unitId) {
        return distance * METERS_PER_UNIT[unitId];
    }
}
