package app.notification;

import android.content.Context;

import com.lorvonix.speedometer.R;

/**
 * The notification's small icon for a speed: one while there is a speed, another while there is
 * none.
 */
public final class SpeedTextFormatter {
    private SpeedTextFormatter() {}

    public static int getIcon(Context context, Float speed, int unitId) {
        return speed == null ? R.drawable.speed_icon_none : R.drawable.speed_icon;
    }
}
