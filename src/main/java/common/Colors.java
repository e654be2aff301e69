/*
 * Gives the notification's two colour resource ids the names the rest of the code uses.
 */
package common;

import com.lorvonix.speedometer.R;

/**
 * Colour ids.
 */
public final class Colors {

    private Colors() {
    }

    public static final int notificationColor = R.color.notificationColor;
    public static final int notificationBackground = R.color.notificationBackground;
}
