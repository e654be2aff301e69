package themes;

import android.content.Context;

import com.lorvonix.speedometer.R;

/**
 * The resource themes of the app's screens by theme key and day or night. The app has one theme,
 * so every key (the "pref_theme" setting) gives it.
 */
public final class ThemeRegistry {
    private static final ThemeRegistry INSTANCE = new ThemeRegistry();

    private ThemeRegistry() {
    }

    public static ThemeRegistry getInstance(Context context) {
        return INSTANCE;
    }

    public int getThemeResId(String themeKey, boolean night) {
        return night ? R.style.AppTheme_Night : R.style.AppTheme;
    }

    public int getDialogThemeResId(String themeKey, boolean night) {
        return night ? R.style.Theme_MaterialComponents_Dialog : R.style.Theme_MaterialComponents_Light_Dialog;
    }
}
