package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads entry point (play-services-ads), which is not served here:
 * there is no SDK to start.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("MobileAds", "Mobile Ads is not served here; nothing to initialise");
    }
}
