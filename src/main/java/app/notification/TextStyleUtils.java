/*
 * Gives a new SpeedNotification built on the given context on each call.
 */
package app.notification;

import android.content.Context;

public final class TextStyleUtils {
    private TextStyleUtils() {}

    public static SpeedNotification createNotification(Context context) {
        return new SpeedNotification(context);
    }
}
