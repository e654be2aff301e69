/*
 * Persists one TrackPoint per trip name in SharedPreferences, under keys prefixed with the trip
 * name and an underscore, and restores it. save writes every TrackPoint field, load rebuilds a
 * point from those keys or returns null, and clear removes them, so the three methods must keep
 * the same key set. Each method applies its writes through one editor.
 */
package app.location.track;

import android.content.SharedPreferences;
import android.location.Location;

import prefs.PreferenceHelper;

import sdk.SdkChecks;

public abstract class TrackPointStore {
    public static void clear(SharedPreferences preferences, String tripName) {
        // For the trip name "run", the keys become "run_distance", "run_location_time" and so on.
        String prefix = tripName + "_";
        // Removes each key that save can write, so a later load finds no latitude and returns
        // null; a new field needs its key added here too.
        SharedPreferences.Editor editor = preferences.edit();

        editor.remove(prefix + "location_latitude");
        editor.remove(prefix + "location_longitude");
        editor.remove(prefix + "location_altitude");
        editor.remove(prefix + "location_speed");
        editor.remove(prefix + "location_elapsed_realtime_nanos");
        editor.remove(prefix + "location_time");
        editor.remove(prefix + "activity_id");
        editor.remove(prefix + "distance");
        editor.remove(prefix + "trip_distance");
        editor.remove(prefix + "max_speed");
        editor.remove(prefix + "movement_time_nanos");
        editor.remove(prefix + "trip_time_nanos");
        editor.remove(prefix + "time_from_previous_nanos");
        editor.remove(prefix + "last_known_speed");

        editor.apply();
    }

    public static void save(SharedPreferences preferences, String tripName, TrackPoint trackPoint) {
        String prefix = tripName + "_";
        SharedPreferences.Editor editor = preferences.edit();

        // SharedPreferences has no double type, so doubles go through PreferenceHelper.
        PreferenceHelper.putDouble(editor, prefix + "location_latitude", trackPoint.location.getLatitude());
        PreferenceHelper.putDouble(editor, prefix + "location_longitude", trackPoint.location.getLongitude());
        PreferenceHelper.putDouble(editor, prefix + "location_altitude", trackPoint.location.getAltitude());

        // Removing the key when the fix lacks speed stops a value from an earlier save from
        // reappearing, because load restores speed only when the key exists.
        if (trackPoint.location.hasSpeed()) {
            editor.putFloat(prefix + "location_speed", trackPoint.location.getSpeed());
        }
        else {
            editor.remove(prefix + "location_speed");
        }

        // This is written only where the platform supports it, and load relies on the key being
        // present on such platforms.
        if (SdkChecks.supportsElapsedRealtimeNanos()) {
            editor.putLong(prefix + "location_elapsed_realtime_nanos", trackPoint.location.getElapsedRealtimeNanos());
        }
        else {
            editor.remove(prefix + "location_elapsed_realtime_nanos");
        }


        editor.putLong(prefix + "location_time", trackPoint.location.getTime());
        editor.putInt(prefix + "activity_id", trackPoint.activityId);
        PreferenceHelper.putDouble(editor, prefix + "distance", trackPoint.distance);
        PreferenceHelper.putDouble(editor, prefix + "trip_distance", trackPoint.tripDistance);

        PreferenceHelper.putFloatOrNull(editor, prefix + "max_speed", trackPoint.maxSpeed);
        editor.putLong(prefix + "movement_time_nanos", trackPoint.movementTimeNanos);
        editor.putLong(prefix + "trip_time_nanos", trackPoint.tripTimeNanos);
        editor.putLong(prefix + "time_from_previous_nanos", trackPoint.timeFromPreviousNanos);

        PreferenceHelper.putFloatOrNull(editor, prefix + "last_known_speed", trackPoint.lastKnownSpeed);

        // The single apply commits all puts and removals together and writes to disk
        // asynchronously.
        editor.apply();
    }

    public static TrackPoint load(SharedPreferences preferences, String tripName) {
        String prefix = tripName + "_";


        // Latitude serves as the marker that a saved point exists.
        if (preferences.contains(prefix + "location_latitude")) {
            Location location = new Location("");
            location.setLatitude(PreferenceHelper.getDouble(preferences, prefix + "location_latitude", 0.0));
            location.setLongitude(PreferenceHelper.getDouble(preferences, prefix + "location_longitude", 0.0));
            location.setAltitude(PreferenceHelper.getDouble(preferences, prefix + "location_altitude", 0.0));
            if (preferences.contains(prefix + "location_speed")) {
                location.setSpeed(preferences.getFloat(prefix + "location_speed", 0.0F));
            }
            // A missing value would leave elapsed realtime at 0, so the next point's realtime gap
            // would span the whole time since boot; the record is discarded instead.
            if (SdkChecks.supportsElapsedRealtimeNanos()) {
                if (preferences.contains(prefix + "location_elapsed_realtime_nanos")) {
                    location.setElapsedRealtimeNanos(preferences.getLong(prefix + "location_elapsed_realtime_nanos", 0L));
                }
                else {
                    // Stored without elapsed realtime: discard it
                    clear(preferences, tripName);
                    return null;
                }
            }
            location.setTime(preferences.getLong(prefix + "location_time", 0L));

            // The no-argument constructor skips the accumulation logic, so the stored totals are
            // assigned exactly as they were saved.
            TrackPoint trackPoint = new TrackPoint();
            trackPoint.location = location;
            trackPoint.activityId = preferences.getInt(prefix + "activity_id", 1);
            trackPoint.distance = PreferenceHelper.getDouble(preferences, prefix + "distance", 0.0);
            trackPoint.tripDistance = PreferenceHelper.getDouble(preferences, prefix + "trip_distance", 0.0);

            trackPoint.maxSpeed = PreferenceHelper.getFloatOrNull(preferences, prefix + "max_speed", null);
            trackPoint.movementTimeNanos = preferences.getLong(prefix + "movement_time_nanos", 0L);
            trackPoint.tripTimeNanos = preferences.getLong(prefix + "trip_time_nanos", 0L);
            trackPoint.timeFromPreviousNanos = preferences.getLong(prefix + "time_from_previous_nanos", 0L);

            trackPoint.lastKnownSpeed = PreferenceHelper.getFloatOrNull(preferences, prefix + "last_known_speed", null);

            return trackPoint;
        }
        else {
            return null;
        }
    }
}
