/*
 * Keeps the ads that report themselves available and rotates through them, storing the current
 * position in private preferences so rotation resumes on the next launch. setListener reports the
 * current ad at once, while showNextAd advances the position, saves it and then reports. showAds
 * displays every popup, overlay or dialog ad in the list in one pass.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import ads.Ad;
import ads.AdCatalog;
import ads.DialogAd;
import ads.OverlayAd;
import ads.PopupAd;

public class AdManager implements AdController {

    protected AdController.Listener listener;
    protected ArrayList ads;
    protected int currentIndex;

    private SharedPreferences prefs;

    public AdManager(Context context, Ad[] ads) {
        prefs = context.getApplicationContext().getSharedPreferences("spInternal", Context.MODE_PRIVATE);

        // Copy only enabled
        this.ads = new ArrayList<>();
        for (int i = 0; i < ads.length; i++) {
            // Availability is checked for each ad with the constructor's context. Kept ads stay in
            // catalog order, so every index refers to this filtered list.
            if (ads[i].isAvailable(context))
                this.ads.add(ads[i]);
        }

        // Restore last displayed ad index
        int prevAdCount = readLastAdCount();
        // A stored count of -1 means nothing has been saved yet. Example: 4 ads last time and 3
        // now means the saved index may point past the end or at a different ad, so rotation
        // restarts at 0.
        if (prevAdCount != this.ads.size()) {
            saveAdCount(this.ads.size());
            currentIndex = 0;
            saveCurrentIndex();
        } else {
            restoreCurrentIndex();
        }
    }

    public AdManager(Context context) {
        this(context, AdCatalog.getAds(context));
    }

    private void restoreCurrentIndex() {
        currentIndex = prefs.getInt("ownads_current_ad", 0);
    }

    private int readLastAdCount() {
        return prefs.getInt("ownads_last_number_of_ads", -1);
    }


    private void notifyListener() {
        // With an empty list there is no ad to report, so the listener gets null and index -1.
        if (ads.size() > 0) {
            listener.onAdSelected((Ad) ads.get(currentIndex), currentIndex);
        } else {
            listener.onAdSelected(null, -1);
        }
    }

    private void advanceIndex() {
        if (ads.size() == 0) {
            currentIndex = 0;
        } else {
            // Wraps around: with 3 ads, index 2 becomes 3 and then 0.
            currentIndex++;
            if (currentIndex >= ads.size())
                currentIndex = 0;
        }

        // Store current index in preferences
        saveCurrentIndex();
    }

    /**
     * Stores in app preferences an index of the last displayed ad
     */
    private void saveCurrentIndex() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ownads_current_ad", currentIndex);
        editor.apply();
    }

    /**
     * Stores in app preferences a number of available ads.
     *
     * @param adCount a number of available ads
     */
    private void saveAdCount(int adCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ownads_last_number_of_ads", adCount);
        editor.apply();
    }

    public void setListener(AdController.Listener listener) {
        this.listener = listener;
        // Fires right away, so a newly attached listener learns the current ad without waiting for
        // showNextAd.
        notifyListener();
    }

    public void showNextAd(int index) {
        advanceIndex();

        // Notify on selected ad
        notifyListener();
    }

    public void showAd(Context context, int index) {
        ((Ad) ads.get(index)).open(context);
    }

    public void showAds(FragmentActivity activity, String tag) {
        for (Ad ad : (ArrayList<Ad>)ads) {
            // Ads of any other type are skipped.
            if (ad instanceof PopupAd)
                ((PopupAd) ad).show(activity, tag);
            else if (ad instanceof OverlayAd)
                ((OverlayAd) ad).show(activity, tag);
            else if (ad instanceof DialogAd)
                ((DialogAd) ad).show(activity, tag);
        }
    }

}
