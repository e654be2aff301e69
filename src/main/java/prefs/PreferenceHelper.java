package prefs;

import android.content.SharedPreferences;

/**
 * Stores the value types that {@link SharedPreferences} lacks: doubles (as their long bits) and
 * floats that may be absent.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {}

    public static void putDouble(SharedPreferences.Editor editor, String key, double value) {
        editor.putLong(key, Double.doubleToRawLongBits(value));
    }

    public static double getDouble(SharedPreferences preferences, String key, double defaultValue) {
        return preferences.contains(key)
            ? Double.longBitsToDouble(preferences.getLong(key, 0L))
            : defaultValue;
    }

    /** A null value removes the key, so that it reads back as null. */
    public static void putFloatOrNull(SharedPreferences.Editor editor, String key, Float value) {
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putFloat(key, value);
        }
    }

    public static Float getFloatOrNull(SharedPreferences preferences, String key, Float defaultValue) {
        return preferences.contains(key) ? Float.valueOf(preferences.getFloat(key, 0f)) : defaultValue;
    }
}
