package app.weldetor;

import android.content.Context;

import com.google.android.gms.common.api.c_2;

public abstract class TripMeters {

  /**
   * After the first call, this replaces the shared instance's client.
   */
  public static WeldeTor getWeldeTor(Context context, c_2 client) {
    return WeldeTor.getInstance(context, client);
  }
}
