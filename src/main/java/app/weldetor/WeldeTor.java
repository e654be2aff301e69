package app.weldetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;

import geo.ObservableLocationUpdater;
import app.location.track.TrackPoint;
import app.location.track.TrackPointStore;

public class WeldeTor extends ObservableLocationUpdater {

  private static WeldeTor instance;

  /**
   * Starts at 1 and is stamped on each new point until setActivityId changes it.
   */
  int activityId = 1;

  private SharedPreferences prefs;

  TrackPoint lastPoint;

  protected WeldeTor(Context context, GoogleApiClient client) {
    super(context, client, 1000, 500, 1);
    prefs = context.getApplicationContext().getSharedPreferences("prefsWeldeTor", Context.MODE_PRIVATE);
    // Restores the last stored point so the next fix links to it after a restart.
    lastPoint = TrackPointStore.load(prefs, "last_tp");
  }

  // Reuses the single instance and only swaps in the newer client.
  public static synchronized WeldeTor getInstance(Context context, GoogleApiClient client) {
    if (instance == null) {
      instance = new WeldeTor(context, client);
    } else {
      // The earlier context is kept; only the client is replaced.
      instance.apiClient = client;
    }
    return instance;
  }

  @Override
  public synchronized void onLocationChanged(Location location) {
    super.onLocationChanged(location);
    // Each point links to the previous one and carries the current activity id; it is persisted
    // before listeners run. The instance lock keeps clearLastPoint from running in between.
    lastPoint = new TrackPoint(location, activityId, lastPoint);
    TrackPointStore.save(prefs, "last_tp", lastPoint);
    notifyListeners();
  }

  public void setActivityId(int activityId) {
    this.activityId = activityId;
  }

  public TrackPoint getLastPoint() {
    return lastPoint;
  }

  /**
   * Shares the instance lock with addListener and removeListener, so other threads cannot change
   * the set during the loop.
   */
  synchronized void notifyListeners() {
    for (TripListener listener : (Set<TripListener>) listeners) {
      listener.onTripPointChanged(lastPoint);
    }
  }

  /**
   * Clears memory and the stored copy together so the next point is built with no previous point.
   */
  public synchronized void clearLastPoint() {
    lastPoint = null;
    TrackPointStore.clear(prefs, "last_tp");
  }

  public synchronized boolean addListener(TripListener listener) {
    return super.registerListener(listener);
  }

  public synchronized boolean removeListener(TripListener listener) {
    return super.unregisterListener(listener);
  }

  public interface TripListener extends ObservableLocationUpdater.Listener {
    void onTripPointChanged(TrackPoint point);
  }
}
