/*
 * Maps each unit profile, six numbered ones and a default, to its drawable id; the string ids of
 * the same profiles' names sit under matching names in resources.GaugeColors.
 */
package res;

import com.lorvonix.speedometer.R;

/**
 * Drawable ids of the unit profiles' icons.
 */
public final class ProfileIcons {

    private ProfileIcons() {
    }

    public static final int activity1 = R.drawable.activity1;
    public static final int activity2 = R.drawable.activity2;
    public static final int activity3 = R.drawable.activity3;
    public static final int activity4 = R.drawable.activity4;
    public static final int activity5 = R.drawable.activity5;
    public static final int activity6 = R.drawable.activity6;
    public static final int activityDefault = R.drawable.activityDefault;
}
