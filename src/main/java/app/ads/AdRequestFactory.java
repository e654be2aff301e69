package app.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import e5.g_2;

public final class AdRequestFactory {

  public static final AdRequestFactory INSTANCE = new AdRequestFactory();

  private AdRequestFactory() {}

  public final g_2 createRequest(boolean withCollapsibleBottom) {
    g_2.a_2 builder = new g_2.a_2();
    // The AdMobAdapter bundle with collapsible set to bottom is added only when
    // withCollapsibleBottom is true.
    if (withCollapsibleBottom) {
      Bundle bundle = new Bundle();
      bundle.putString("collapsible", "bottom");
      builder.b(AdMobAdapter.class, bundle);
    }
    g_2 request = builder.g();
    return request;
  }
}
