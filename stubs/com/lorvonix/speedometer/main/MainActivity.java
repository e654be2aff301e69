package com.lorvonix.speedometer.main;

import android.app.Activity;
import android.view.View;

/**
 * INTERIM, not outside code: the type of the main screen
 * (src/main/java/com/lorvonix/speedometer/main/MainActivity.kt) as the bindings in app.databinding
 * name it, for the build of the main screen's first part, which has no drawer and ads yet. Delete
 * this file when MainActivity.kt is built.
 */
public abstract class MainActivity extends Activity {
    public abstract void onLocationMoreClick(View view);
}
