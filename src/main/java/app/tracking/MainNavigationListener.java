package app.tracking;

import java.util.ArrayList;

import app.location.track.TrackPoint;
import app.weldetor.SpeedTracker;

/**
 * What the tracking service tells the bound main screen (SpeedTrackerHandler calls it, through
 * BaseSpeedometerService.getSpeedometer).
 */
public interface MainNavigationListener {
    /** A new trip point, or null once the trip is reset. */
    void onTrackPointChanged(TrackPoint trackPoint);

    void onTripStatsChanged(SpeedTracker tripStats);

    void onRoutesChanged(ArrayList<?> routes);

    /** The location client could not connect. */
    void onConnectionFailed();

    void onServiceStopped();

    void onConnectionSuspended();
}
