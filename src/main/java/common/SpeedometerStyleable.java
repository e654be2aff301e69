package common;

import com.lorvonix.speedometer.R;

/**
 * The theme colours of the speedometer views (declare-styleable Speedometer). Unset in the layout,
 * each is read from the theme.
 */
public final class SpeedometerStyleable {

    private SpeedometerStyleable() {
    }

    public static final int[] ATTRS = R.styleable.Speedometer;
    public static final int COLOR_PRIMARY = R.styleable.Speedometer_colorPrimary;
    public static final int COLOR_PRIMARY_DARK = R.styleable.Speedometer_colorPrimaryDark;
    public static final int COLOR_ACCENT = R.styleable.Speedometer_colorAccent;
    public static final int TEXT_COLOR_PRIMARY_OVER_PRIMARY = R.styleable.Speedometer_textColorPrimaryOverPrimary;
    public static final int TEXT_COLOR_PRIMARY_OVER_PRIMARY_DARK = R.styleable.Speedometer_textColorPrimaryOverPrimaryDark;
    public static final int BACKGROUND_COLOR_ID = R.styleable.Speedometer_backgroundColorId;
    public static final int SWAP_COLORS = R.styleable.Speedometer_swapColors;
}
