/*
 * Keeps at most one loaded interstitial per ad unit id in a process-wide instance; ensureAdLoaded
 * starts a plain request without the collapsible extra, and the load callback stores the result
 * under that id.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

public class InterstitialCache {

  private static InterstitialCache instance;

  /**
   * Filled only by a successful load and never emptied here, so once a unit has an ad,
   * ensureAdLoaded does not load it again.
   */
  private Map<String, InterstitialAd> loadedAds = new HashMap<>();

  private SharedPreferences prefs;

  private InterstitialCache(Context context) {
    prefs = context.getSharedPreferences("amInterstitials", Context.MODE_PRIVATE);
  }

  /**
   * The context is used only on the first call; later calls get the existing instance whatever
   * they pass.
   */
  public static synchronized InterstitialCache getInstance(Context context) {
    if (instance == null) {
      instance = new InterstitialCache(context);
    }
    return instance;
  }

  private void fetchAd(Context context, String adUnitId) {
    InterstitialAd.load(
      context,
      adUnitId,
      AdRequestFactory.INSTANCE.createRequest(false),
      new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(Object result) {
          putLoadedAd((InterstitialAd) result);
        }

        public void putLoadedAd(InterstitialAd ad) {
          loadedAds.put(adUnitId, ad);
        }
      }
    );
  }

  // Starts loading only for ad units that have no loaded ad yet.
  public void ensureAdLoaded(Context context, String adUnitId) {
    // Loads in progress are not recorded, so two calls before the first load finishes start two
    // requests, and the later result overwrites the earlier one.
    if (!loadedAds.containsKey(adUnitId)) {
      fetchAd(context, adUnitId);
    }
  }
}
