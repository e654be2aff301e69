/*
 * Logs debug lines and errors to logcat under one tag through one shared instance.
 */
package logging;

import android.util.Log;

/**
 * The app's log.
 */
public final class AppLog {
    public static final AppLog INSTANCE = new AppLog();

    private static final String TAG = "Speedometer";

    private AppLog() {}

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void error(Throwable throwable) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
