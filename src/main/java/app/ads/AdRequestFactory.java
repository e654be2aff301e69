/*
 * Builds ad requests from one shared, stateless instance, and on request adds an extras bundle for
 * the AdMob adapter that sets "collapsible" to "bottom".
 */
package app.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import com.google.android.gms.ads.AdRequest;

public final class AdRequestFactory {

  public static final AdRequestFactory INSTANCE = new AdRequestFactory();

  private AdRequestFactory() {}

  public final AdRequest createRequest(boolean withCollapsibleBottom) {
    AdRequest.Builder builder = new AdRequest.Builder();
    if (withCollapsibleBottom) {
      Bundle bundle = new Bundle();
      // Without the flag the request carries no extras at all.
      bundle.putString("collapsible", "bottom");
      builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    }
    return builder.build();
  }
}
