package com.google.android.gms.ads.interstitial;

/**
 * Stand-in for the Google Mobile Ads interstitial load callback (play-services-ads), which is not
 * served here.
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object interstitialAd) {
    }
}
