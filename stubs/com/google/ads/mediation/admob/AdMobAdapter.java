package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter (play-services-ads), which is not served here: only its
 * class names the extras of an ad request.
 */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
