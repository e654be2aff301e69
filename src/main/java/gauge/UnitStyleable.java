/*
 * Names the SpeedometerUnit attributes for reading a gauge's layout settings. ATTRS goes to
 * obtainStyledAttributes, and every other constant is an index into the TypedArray that call
 * returns.
 */
package gauge;

import com.lorvonix.speedometer.R;

/**
 * The attributes of the gauge view (declare-styleable SpeedometerUnit).
 */
public final class UnitStyleable {

    private UnitStyleable() {
    }

    /**
     * The index constants hold only against this same array; reading with a different array gives
     * wrong values.
     */
    public static final int[] ATTRS = R.styleable.SpeedometerUnit;
    public static final int BACKGROUND_ENABLED = R.styleable.SpeedometerUnit_backgroundEnabled;
    public static final int SPEED_UNIT = R.styleable.SpeedometerUnit_speedUnit;
    public static final int DISTANCE_UNIT = R.styleable.SpeedometerUnit_distanceUnit;
    public static final int TRIP_DISTANCE = R.styleable.SpeedometerUnit_tripDistance;
    public static final int TOTAL_DISTANCE = R.styleable.SpeedometerUnit_totalDistance;
    public static final int SPEED = R.styleable.SpeedometerUnit_speed;
    public static final int SCALE_END_SPEED = R.styleable.SpeedometerUnit_scaleEndSpeed;
    public static final int GPS_QUALITY = R.styleable.SpeedometerUnit_gpsQuality;
}
