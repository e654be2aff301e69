package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class InterstitialCache {

  private static InterstitialCache instance;

  private Map<String, q5.a_2> loadedAds = new HashMap<>();

  private SharedPreferences prefs;

  private InterstitialCache(Context context) {
    prefs = context.getSharedPreferences("amInterstitials", 0);
  }

  /**
   * One instance per process; the context passed on later calls is ignored.
   */
  public static synchronized InterstitialCache getInstance(Context context) {
    if (instance == null) {
      instance = new InterstitialCache(context);
    }
    return instance;
  }

  private void fetchAd(Context context, String adUnitId) {
    q5.a_2.b(
      context,
      adUnitId,
      AdRequestFactory.INSTANCE.createRequest(false),
      new q5.b_2() {
        @Override
        public void b(Object result) {
          putLoadedAd((q5.a_2) result);
        }

        public void putLoadedAd(q5.a_2 ad) {
          // Entries are never removed in this class, so once a unit has an entry, ensureAdLoaded
          // never fetches it again.
          loadedAds.put(adUnitId, ad);
        }
      }
    );
  }

  // Starts loading only for ad units that have no loaded ad yet.
  public void ensureAdLoaded(Context context, String adUnitId) {
    // The map gets an entry only when the callback runs, so calls made before then fetch again.
    if (!loadedAds.containsKey(adUnitId)) {
      fetchAd(context, adUnitId);
    }
  }
}
