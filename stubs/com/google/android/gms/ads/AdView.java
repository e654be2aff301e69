package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads banner view (play-services-ads), which is not served here: a
 * plain view group that takes the unit id and size and fetches no ad.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "No ad for " + adUnitId + " (" + adSize.getWidth() + "x" + adSize.getHeight()
                + " dp): Mobile Ads is not served here");
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
