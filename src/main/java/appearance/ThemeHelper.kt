package appearance

import android.app.Activity
import androidx.preference.PreferenceManager
import location.LocationManager
import themes.ThemeRegistry
import twilight.TwilightManager

/**
 * Themes a screen that is no ThemedActivity with the theme of the settings ("pref_theme") by day
 * or night ("pref_theme_ld": 1 day, 2 night, 0 automatic; unset is LocationManager's default).
 */
class ThemeHelper {
    companion object {
        fun applyTheme(activity: Activity) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val defaultMode = LocationManager(activity).defaults.themeMode
            val night = when (prefs.getInt("pref_theme_ld", defaultMode)) {
                2 -> true
                0 -> TwilightManager.getInstance(activity).isNight()
                else -> false
            }
            activity.setTheme(ThemeRegistry.getInstance(activity).getThemeResId(prefs.getString("pref_theme", ""), night))
        }
    }
}
