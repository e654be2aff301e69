package settings;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * Whether the ads consent was required on this device, as the consent flow last found it.
 */
public final class ConsentSettings {
    private final Context context;

    public ConsentSettings(Context context) {
        this.context = context;
    }

    public void setConsentRequired(boolean required) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("ads_consent_required", required).apply();
    }
}
