/*
 * Contract for rotating through ads: a listener hears which ad is selected, and callers open or
 * show ads.
 */
package app.ads2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import ads.Ad;

public interface AdController {
    void setListener(Listener listener);
    void showNextAd(int index);
    void showAd(Context context, int index);
    void showAds(FragmentActivity activity, String tag);
    interface Listener {
        void onAdSelected(Ad ad, int index);
    }
}
