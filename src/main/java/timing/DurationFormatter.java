/*
 * Formats a duration given in milliseconds by splitting its whole seconds into hours, minutes and
 * seconds.
 */
package timing;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Locale;

/**
 * Durations as hours, minutes and seconds (h:mm:ss).
 */
public final class DurationFormatter {
    private DurationFormatter() {}

    public static String format(Context context, long millis) {
        long seconds = millis / DateUtils.SECOND_IN_MILLIS;
        // Hours do not wrap at 24: 90061000 ms gives 90061 s and "25:01:01".
        return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
