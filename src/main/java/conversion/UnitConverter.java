package conversion;

/**
 * Speeds in a speed unit: 0 km/h, 1 mph, any other id knots. Speeds come in m/s.
 */
public final class UnitConverter {
    private UnitConverter() {}

    private static final float KMH_PER_MS = 3.6f;
    private static final float MPH_PER_MS = 3600 / 1609.344f;
    private static final float KNOTS_PER_MS = 3600 / 1852f;

    public static float convertSpeed(float metersPerSecond, int unitId) {
        return metersPerSecond * (unitId == 0 ? KMH_PER_MS : unitId == 1 ? MPH_PER_MS : KNOTS_PER_MS);
    }
}
