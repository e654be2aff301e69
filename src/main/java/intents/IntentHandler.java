package intents;

import android.app.Activity;
import android.content.Intent;

/**
 * Handles the intent the main screen is opened with. The launcher and the tracking notification
 * open it with a plain intent, which asks for nothing beyond the screen itself.
 */
public final class IntentHandler {
    private IntentHandler() {
    }

    public static void handle(Activity activity, Intent intent) {
    }
}
