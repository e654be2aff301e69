package resources;

import com.lorvonix.speedometer.R;

/**
 * Drawable ids of the gauge.
 */
public final class GaugeColors {

    private GaugeColors() {
    }

    public static final int indicatorSmall = R.drawable.indicatorSmall;
    public static final int indicatorMedium = R.drawable.indicatorMedium;
    public static final int indicatorLarge = R.drawable.indicatorLarge;
}
