package theme;

import com.lorvonix.speedometer.R;

/**
 * Theme attributes of the app, by the names the code uses.
 */
public final class Attrs {

    private Attrs() {
    }

    public static final int notificationBackground = R.attr.notificationBackground;
    public static final int iconAlpha = R.attr.iconAlpha;
    public static final int iconColor = R.attr.iconColor;
    public static final int colorAccent = R.attr.colorAccent;
}
