/*
 * Returns the shared WeldeTor, and on every call after the first hands it the given client.
 */
package app.weldetor;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class TripMeters {

  public static WeldeTor getWeldeTor(Context context, GoogleApiClient client) {
    return WeldeTor.getInstance(context, client);
  }
}
