package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The addresses of the terms of service and the privacy policy, and the policy settings that the
 * app keeps in its default preferences.
 */
public final class PolicyLinks {

    /** The preference that holds the crash-reporting consent (written by consent.ConsentManager). */
    public static final String CRASH_REPORTING_ENABLED = "crashReportingEnabled";

    private final Context context;

    public PolicyLinks(Context context) {
        this.context = context;
    }

    public String privacyPolicyUrl() {
        return "https://www.lorvonix.com/privacy-policy";
    }

    public String termsOfServiceUrl() {
        return "https://www.lorvonix.com/terms-of-service";
    }

    public Settings settings() {
        return new Settings(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * The flags as stored when read; premium stays false, as nothing in this build buys Pro.
     */
    public static final class Settings {
        public final boolean licenseAccepted;
        public final boolean premium = false;
        public final boolean telemetryEnabled;
        public final boolean crashReportingEnabled;

        Settings(SharedPreferences prefs) {
            licenseAccepted = prefs.getBoolean("licenseAccepted", false);
            telemetryEnabled = prefs.getBoolean("telemetryEnabled", false);
            crashReportingEnabled = prefs.getBoolean(CRASH_REPORTING_ENABLED, false);
        }
    }
}
