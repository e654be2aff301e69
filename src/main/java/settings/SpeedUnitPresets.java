/*
 * Builds and parses per-activity preference keys and seeds seven activity presets on first run.
 * The seeded unit indices depend on whether the default locale is metric.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.units.PrefsUnitProfile;

import java.util.Locale;

import locale.LocaleUtil;

public abstract class SpeedUnitPresets {
	/**
	 * The default unit indices depend on whether the default locale measures in metric units.
	 */
	private static int altitudeUnitIndex() {
		return (LocaleUtil.usesMetric(Locale.getDefault()) ? 0 : 1);
	}

	private static int distanceUnitIndex() {
		return (LocaleUtil.usesMetric(Locale.getDefault()) ? 2 : 3);
	}

	private static int speedUnitIndex() {
		return (LocaleUtil.usesMetric(Locale.getDefault()) ? 0 : 1);
	}

	public static String prefKey(String postfix, int activityId) {
		// Pads the id to three digits, e.g. ("_speed_unit_id", 1) gives
		// "pref_activity_001_speed_unit_id". parseKeyId reads back only the ids 0 to 999.
		return "pref_activity_" + String.format(Locale.US, "%03d", activityId) + postfix;
	}

	public static int parseKeyId(String key) {
		if (!key.startsWith("pref_activity_")) {
			throw new IllegalArgumentException("Invalid key.");
		}
		// The prefix is 14 characters long, so characters 14 to 16 are the id:
		// "pref_activity_004_x" gives 4. A shorter key throws StringIndexOutOfBoundsException, and
		// non-digits throw NumberFormatException.
		final String id = key.substring(14, 17);
		return Integer.parseInt(id);
	}

	public static void seedDefaultPresets(Context context) {
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

		// Activity 1's speed-unit key marks that seeding has already happened, so the presets are
		// written only while that key is absent.
		if (!settings.contains(prefKey("_speed_unit_id", 1))) {
			final int speedUnitId = speedUnitIndex();
			final int distanceUnitId = distanceUnitIndex();
			final int altitudeUnitId = altitudeUnitIndex();

			// Constructs profiles for ids 1 to 7, each with the three unit indices and three
			// numbers, and keeps no reference to them.
			new PrefsUnitProfile(context, 1, speedUnitId, distanceUnitId, altitudeUnitId, 12, 8, 7);
			new PrefsUnitProfile(context, 2, speedUnitId, distanceUnitId, altitudeUnitId, 30, 20, 16);
			new PrefsUnitProfile(context, 3, speedUnitId, distanceUnitId, altitudeUnitId, 60, 40, 30);
			new PrefsUnitProfile(context, 4, speedUnitId, distanceUnitId, altitudeUnitId, 220, 140, 120);
			// Preset 5 uses fixed speed and distance indices instead of the locale-based ones.
			new PrefsUnitProfile(context, 5, 2, 4, altitudeUnitId, 160, 100, 90);
			new PrefsUnitProfile(context, 6, speedUnitId, distanceUnitId, altitudeUnitId, 400, 260, 220);
			new PrefsUnitProfile(context, 7, speedUnitId, distanceUnitId, altitudeUnitId, 1000, 600, 600);
		}
	}
}
