/*
 * A UnitProfile backed by the default SharedPreferences. Each unit and scale-end value is stored
 * as a string under a key built from a suffix and the profile index. The full constructor writes
 * its values out, the index-only constructor reads them back, and reload re-reads them after an
 * outside change.
 */
package app.units;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import settings.SpeedUnitPresets;

public class PrefsUnitProfile extends UnitProfile {
    private SharedPreferences prefs;

    public PrefsUnitProfile(Context context, int index, int speedUnit, int distanceUnit, int altitudeUnit, int scaleEndKmh, int scaleEndMph, int scaleEndKnots) {
        super(index, speedUnit, distanceUnit, altitudeUnit, scaleEndKmh, scaleEndMph, scaleEndKnots);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        savePreferences();
    }

    public PrefsUnitProfile(Context context, int index) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The index must be set before loading, because every key is built from it.
        this.index = index;
        loadFromPreferences();
    }

    private int readPref(String keySuffix) {
        // A missing key reads as "0" and so as 0; a stored string that is not an integer makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(this.prefs.getString(SpeedUnitPresets.prefKey(keySuffix, this.index), "0"));
    }

    private void loadFromPreferences() {
        this.speedUnit = readPref("_speed_unit_id");
        this.distanceUnit = readPref("_distance_unit_id");
        this.altitudeUnit = readPref("_altitude_unit_id");
        this.scaleEndKmh = readPref("_scale_end_speed_kmh");
        this.scaleEndMph = readPref("_scale_end_speed_mph");
        this.scaleEndKnots = readPref("_scale_end_speed_knots");
    }

    private void writePref(SharedPreferences.Editor editor, String keySuffix, int value) {
        editor.putString(SpeedUnitPresets.prefKey(keySuffix, this.index), String.valueOf(value));
    }

    private void savePreferences() {
        SharedPreferences.Editor edit = this.prefs.edit();
        writePref(edit, "_speed_unit_id", this.speedUnit);
        writePref(edit, "_distance_unit_id", this.distanceUnit);
        writePref(edit, "_altitude_unit_id", this.altitudeUnit);
        writePref(edit, "_scale_end_speed_kmh", this.scaleEndKmh);
        writePref(edit, "_scale_end_speed_mph", this.scaleEndMph);
        writePref(edit, "_scale_end_speed_knots", this.scaleEndKnots);
        // apply updates the in-memory values at once and writes to disk in the background, so the
        // constructor does not block.
        edit.apply();
    }

    public void reload() {
        loadFromPreferences();
    }
}
