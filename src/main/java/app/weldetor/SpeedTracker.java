/*
 * Keeps a running total distance, a resettable average-speed sum and a maximum speed, all stored
 * in the "prefsInternal" preferences and loaded once when an instance is built. Each mutator
 * changes the in-memory field first and then writes only the keys it touched, using apply, which
 * returns before the data reaches disk. The getters read memory, not preferences.
 */
package app.weldetor;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PreferenceHelper;

public class SpeedTracker {

  private static final Float NO_MAX_SPEED = null;

  private static SpeedTracker instance;

  private SharedPreferences prefs;

  /**
   * The average keeps its own distance and time sums apart from totalDistance, so resetting it
   * leaves the total unchanged.
   */
  protected double avgSpeedDistance;
  protected long avgSpeedTimeNanos;
  protected Float maxSpeed;
  protected double totalDistance;

  public SpeedTracker(Context context) {
    prefs = context.getApplicationContext().getSharedPreferences("prefsInternal", Context.MODE_PRIVATE);
    loadAll();
  }

  public static synchronized SpeedTracker getInstance(Context context) {
    if (instance == null) {
      instance = new SpeedTracker(context);
    }
    return instance;
  }

  private void loadAll() {
    loadMaxSpeed();
    loadTotalDistance();
    loadAverageSpeed();
  }

  private void loadAverageSpeed() {
    avgSpeedDistance = PreferenceHelper.getDouble(prefs, "avg_speed_distance", 0.0);
    avgSpeedTimeNanos = prefs.getLong("avg_speed_time_nanos", 0L);
  }

  private void loadMaxSpeed() {
    // Passes null as the fallback, so a missing key leaves maxSpeed null, meaning no maximum yet.
    maxSpeed = PreferenceHelper.getFloatOrNull(prefs, "max_speed", NO_MAX_SPEED);
  }

  private void loadTotalDistance() {
    totalDistance = PreferenceHelper.getDouble(prefs, "total_distance", 0.0);
  }

  private void saveAverageSpeed() {
    SharedPreferences.Editor editor = prefs.edit();
    PreferenceHelper.putDouble(editor, "avg_speed_distance", avgSpeedDistance);
    editor.putLong("avg_speed_time_nanos", avgSpeedTimeNanos);
    editor.apply();
  }

  private void saveMaxSpeed() {
    SharedPreferences.Editor editor = prefs.edit();
    PreferenceHelper.putFloatOrNull(editor, "max_speed", maxSpeed);
    editor.apply();
  }

  private void saveTotalDistance() {
    SharedPreferences.Editor editor = prefs.edit();
    PreferenceHelper.putDouble(editor, "total_distance", totalDistance);
    editor.apply();
  }

  // Distance per second, or null while no time has been recorded.
  public Float getAverageSpeed() {
    if (avgSpeedTimeNanos > 0L) {
      // Example: 100 units of distance over 20,000,000,000 ns is 20 seconds, giving 5.0.
      return (float) (avgSpeedDistance / (avgSpeedTimeNanos / 1000000000.0));
    }
    return null;
  }

  public Float getMaxSpeed() {
    return maxSpeed;
  }

  public double getTotalDistance() {
    return totalDistance;
  }

  /**
   * The distance goes into both the total and the average sum, but the time counts only toward the
   * average.
   */
  public void addDistance(double distance, long timeNanos) {
    totalDistance += distance;
    avgSpeedDistance += distance;
    avgSpeedTimeNanos += timeNanos;
    saveTotalDistance();
    saveAverageSpeed();
  }

  public void resetAverageSpeed() {
    avgSpeedDistance = 0.0;
    avgSpeedTimeNanos = 0L;
    saveAverageSpeed();
  }

  public void resetMaxSpeed() {
    maxSpeed = null;
    saveMaxSpeed();
  }

  public void updateMaxSpeed(float speed) {
    Float currentMax = maxSpeed;
    // The new speed must be strictly higher, so an equal value writes nothing; a NaN speed
    // replaces only a null maximum, because any comparison with NaN is false.
    if (currentMax == null || currentMax.floatValue() < speed) {
      maxSpeed = Float.valueOf(speed);
      saveMaxSpeed();
    }
  }

  public void setTotalDistance(double distance) {
    totalDistance = distance;
    saveTotalDistance();
  }
}
