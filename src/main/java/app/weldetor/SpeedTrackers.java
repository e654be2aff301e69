/*
 * Returns the shared SpeedTracker; the context matters only on the first call.
 */
package app.weldetor;

import android.content.Context;

public abstract class SpeedTrackers {

  public static SpeedTracker getSpeedTracker(Context context) {
    return SpeedTracker.getInstance(context);
  }
}
