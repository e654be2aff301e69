package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads interstitial (play-services-ads), which is not served here:
 * a load fetches nothing, so the callback is never told of an ad.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        Log.i("InterstitialAd", "No interstitial for " + adUnitId + ": Mobile Ads is not served here");
    }
}
