package twilight;

import android.content.Context;

import java.util.Calendar;

/**
 * Tells whether it is night, for the automatic day and night theme: from 22:00 to 6:00 local
 * time.
 */
public final class TwilightManager {
    private static final TwilightManager INSTANCE = new TwilightManager();

    private TwilightManager() {
    }

    public static TwilightManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isNight() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 6 || hour >= 22;
    }
}
