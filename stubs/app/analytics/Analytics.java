package app.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app's analytics service, which cannot be had here: each event goes to the log.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String category, String action, String label) {
        Log.i("Analytics", category + "/" + action + "/" + label);
    }
}
