/*
 * Collects the drawable ids of the gauge's indicator images and the notification's icons, plus the
 * string ids of the unit profiles' names. The indicator images come in four sets (plain, alt, wide
 * and tinted), each in small, medium and large.
 */
package resources;

import com.lorvonix.speedometer.R;

/**
 * Drawable ids of the gauge and the notification, and the unit profiles' names.
 */
public final class GaugeColors {

    private GaugeColors() {
    }

    public static final int indicatorSmall = R.drawable.indicatorSmall;
    public static final int indicatorMedium = R.drawable.indicatorMedium;
    public static final int indicatorLarge = R.drawable.indicatorLarge;
    public static final int altIndicatorSmall = R.drawable.altIndicatorSmall;
    public static final int altIndicatorMedium = R.drawable.altIndicatorMedium;
    public static final int altIndicatorLarge = R.drawable.altIndicatorLarge;
    public static final int wideIndicatorSmall = R.drawable.wideIndicatorSmall;
    public static final int wideIndicatorMedium = R.drawable.wideIndicatorMedium;
    public static final int wideIndicatorLarge = R.drawable.wideIndicatorLarge;
    public static final int tintedIndicatorSmall = R.drawable.tintedIndicatorSmall;
    public static final int tintedIndicatorMedium = R.drawable.tintedIndicatorMedium;
    public static final int tintedIndicatorLarge = R.drawable.tintedIndicatorLarge;
    public static final int stopIcon = R.drawable.stopIcon;
    public static final int statusIcon = R.drawable.statusIcon;

    // Names of the unit profiles (string ids).
    public static final int activity1 = R.string.activity1;
    /**
     * These string ids share their names with the drawable ids in ProfileIcons but point at
     * different resources, R.string rather than R.drawable, so their values need not match.
     */
    public static final int activity2 = R.string.activity2;
    public static final int activity3 = R.string.activity3;
    public static final int activity4 = R.string.activity4;
    public static final int activity5 = R.string.activity5;
    public static final int activity6 = R.string.activity6;
    public static final int activityDefault = R.string.activityDefault;
}
