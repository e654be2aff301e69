package com.lorvonix.speedometer.main;

import android.app.Activity;

/**
 * INTERIM, not outside code: a blank screen under the name of the main screen
 * (src/main/java/com/lorvonix/speedometer/main/MainActivityChild.kt), which joins the build with
 * the main-screen issue. Until then the tracking notification (SpeedNotification) needs this name
 * for its content intent. Delete this file when MainActivityChild.kt is built.
 */
public class MainActivityChild extends Activity {
}
