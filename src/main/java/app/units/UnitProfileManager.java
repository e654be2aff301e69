/*
 * Process-wide cache of seven PrefsUnitProfile objects that keeps them in step with the default
 * SharedPreferences. The first getInstance call builds it, loading each profile and registering
 * for preference changes. When a key starting with "pref_activity_" changes, the matching profile
 * is reloaded and every listener whose reference is still set is told the profile's id.
 */
package app.units;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import settings.SpeedUnitPresets;

public class UnitProfileManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static UnitProfileManager instance = null;
    private Set listeners;
    private PrefsUnitProfile[] profiles;

    public interface ProfileListener {
        void onProfileChanged(int profileId);
    }

    /**
     * Only the first caller's Context is used; contexts passed in later calls are ignored.
     */
    public static synchronized UnitProfileManager getInstance(Context context) {
        synchronized (UnitProfileManager.class) {
            if (instance == null) {
                instance = new UnitProfileManager(context);
            }
            return instance;
        }
    }

    protected UnitProfileManager(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);
        // Profiles are numbered from 1 to 7.
        this.profiles = new PrefsUnitProfile[7];
        for (int i = 1; i <= 7; i++) {
            this.profiles[i - 1] = new PrefsUnitProfile(context, i);
        }
        this.listeners = new HashSet();
    }

    /**
     * Entries whose referent has been cleared are skipped, not removed.
     */
    private void notifyListeners(int profileId) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            WeakReference weakReference = (WeakReference) it.next();
            if (weakReference.get() != null) {
                ((ProfileListener) weakReference.get()).onProfileChanged(profileId);
            }
        }
    }

    public PrefsUnitProfile[] getProfiles() {
        return this.profiles;
    }

    public PrefsUnitProfile getProfile(int profileId) {
        // profileId is 1-based; values outside 1 to 7 throw ArrayIndexOutOfBoundsException.
        return this.profiles[profileId - 1];
    }

    public void addListener(ProfileListener profileListener) {
        // The listener is held weakly, so the caller must keep its own reference or calls may stop
        // after garbage collection. Adding the same listener twice makes two entries, because
        // WeakReference compares by identity.
        this.listeners.add(new WeakReference(profileListener));
    }

    public void removeListener(ProfileListener profileListener) {
        Iterator it = this.listeners.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WeakReference weakReference = (WeakReference) it.next();
            // Matches by referent identity and removes only the first matching entry.
            if (weakReference.get() != null && weakReference.get() == profileListener) {
                this.listeners.remove(weakReference);
                break;
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.startsWith("pref_activity_")) {
            // parseKeyId must return 1 to 7 here, or the array access throws.
            int profileId = SpeedUnitPresets.parseKeyId(key);
            this.profiles[profileId - 1].reload();
            notifyListeners(profileId);
        }
    }
}
