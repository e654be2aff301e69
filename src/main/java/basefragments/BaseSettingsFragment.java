/*
 * Loads the app's preferences and listens to shared-preference changes only between onResume and
 * onPause; subclasses override onSharedPreferenceChanged, which does nothing here, to react.
 */
package basefragments;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.lorvonix.speedometer.R;

/**
 * The app's preferences (res/xml/preferences.xml) from the given root screen on; while resumed it
 * hears every change of a preference.
 */
public abstract class BaseSettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A null rootKey loads the whole preferences screen; a key loads only that nested screen.
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        // Removing the listener before super.onPause mirrors adding it after super.onResume, so it
        // stays attached only while the fragment is resumed.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
