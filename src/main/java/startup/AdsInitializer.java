package startup;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the Mobile Ads SDK for the screen that shows ads, once per process, unless the screen is
 * already destroyed.
 */
public final class AdsInitializer {
    private static boolean started;

    private final Activity activity;
    private final Lifecycle activityState;

    public AdsInitializer(Activity activity, Lifecycle activityState) {
        this.activity = activity;
        this.activityState = activityState;
    }

    public void start() {
        if (!started && activityState.getCurrentState() != Lifecycle.State.DESTROYED) {
            started = true;
            MobileAds.initialize(activity.getApplicationContext());
        }
    }
}
