package locale;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class LocaleUtils {
    private LocaleUtils() {}

    /** Whether the locale's script is written from right to left. */
    public static boolean isRtl(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }
}
