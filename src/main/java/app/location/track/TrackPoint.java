/*
 * Records one fix of a trip together with totals carried forward from the previous point:
 * distance, trip distance, trip time, time spent moving, maximum speed and last known speed. Each
 * point is built from its Location and the prior TrackPoint, so totals accumulate along the chain,
 * and a null previous point starts a trip at zero. The millisecond getters add the time since the
 * fix, so running clocks keep advancing between fixes. Fields are package-private so
 * TrackPointStore can save and restore them directly.
 */
package app.location.track;

import android.location.Location;
import android.os.SystemClock;

import sdk.SdkChecks;

@SuppressWarnings("WeakerAccess")
public class TrackPoint {
    Location location;
    int activityId;

    /** Note: this is in meter. */
    double distance, tripDistance;
    /** Note: these are in nanoseconds. */
    long timeFromPreviousNanos, tripTimeNanos, movementTimeNanos;
    /**
     * Both stay null until a fix with speed arrives; lastKnownSpeed then carries the latest
     * reported speed through fixes that lack one.
     */
    Float maxSpeed, lastKnownSpeed;

    /** This is needed to read {@link TrackPoint}s from preferences with {@link TrackPointStore#load}. */
    TrackPoint() {}

    /**
     * Uses the elapsed-realtime clock difference when it is supported and not negative, otherwise
     * the wall-clock difference in milliseconds times 1,000,000. For example, a fix 2,000 ms old
     * by wall clock gives 2,000,000,000 ns.
     */
    private long elapsedNanosSinceFix() {
        Long realtimeGapNanos = SdkChecks.supportsElapsedRealtimeNanos()
            ? SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()
            : null;
        Long elapsedNanos = realtimeGapNanos != null
            ? realtimeGapNanos >= 0 ? realtimeGapNanos : null
            : null;

        return elapsedNanos != null
            ? elapsedNanos
            : (System.currentTimeMillis() - location.getTime()) * 1000000L;
    }

    /**
     * Average speed over the whole trip time, or null while no trip time has passed.
     */
    public Float getTripSpeed() {
        // Example: a tripDistance of 1,500 m over a tripTimeNanos of 300,000,000,000 gives 1500 /
        // 300.0 = 5.0 m/s.
        return tripTimeNanos > 0
            ? (float) (tripDistance / (tripTimeNanos / 1000000000.0))
            : null;
    }

    /**
     * Average speed over the time spent moving, or null while no movement time has passed.
     */
    public Float getMovementSpeed() {
        return movementTimeNanos > 0
            ? (float) (tripDistance / (movementTimeNanos / 1000000000.0))
            : null;
    }

    public double getDistance() {
        return distance;
    }

    public Float getLastKnownSpeed() {
        return lastKnownSpeed;
    }

    public Location getLocation() {
        return location;
    }

    public Float getMaxSpeed() {
        return maxSpeed;
    }

    public long getMovementTimeNanos() {
        return movementTimeNanos;
    }

    public long getTimeFromPreviousNanos() {
        return timeFromPreviousNanos;
    }

    public double getTripDistance() {
        return tripDistance;
    }

    public long getTripTimeNanos() {
        return tripTimeNanos;
    }

    /**
     * While moving, the time since the last fix counts as movement: 60,000,000,000 stored ns plus
     * 2,000,000,000 ns since the fix gives 62,000 ms. When stopped, the stored value is returned
     * unchanged.
     */
    public long getMovementTimeMillis() {
        return isMoving()
            ? (movementTimeNanos + elapsedNanosSinceFix()) / 1000000L
            : movementTimeNanos / 1000000L;
    }

    /**
     * Trip time keeps running whether or not the point is moving.
     */
    public long getTripTimeMillis() {
        return (tripTimeNanos + elapsedNanosSinceFix()) / 1000000L;
    }

    /**
     * A reported speed decides on its own. Only when the fix has no speed does a positive
     * lastKnownSpeed count, so a reported 0 means stopped even if an earlier speed was positive.
     */
    public boolean isMoving() {
        return location.hasSpeed() && location.getSpeed() > 0f
            || !location.hasSpeed()
                && lastKnownSpeed != null
                && lastKnownSpeed > 0f;
    }

    public TrackPoint(Location location, int activityId, TrackPoint previousPoint) {
        this(location, activityId, previousPoint, false);
    }

    /**
     * ignoreElapsedRealtime forces the wall-clock gap between fix times even where elapsed
     * realtime is supported; a null previousPoint marks the first point of a trip.
     */
    public TrackPoint(
        Location location,
        int activityId,
        TrackPoint previousPoint,
        boolean ignoreElapsedRealtime
    ) {
        this.location = location;
        this.activityId = activityId;

        if (previousPoint == null) {
            this.distance
                = this.tripDistance
                = 0;

            if (location.hasSpeed()) {
                this.maxSpeed
                    = location.getSpeed();
                this.lastKnownSpeed
                    = location.getSpeed();
            }
            else {
                this.maxSpeed
                    = null;
            }


            this.movementTimeNanos
                = 0;
            this.tripTimeNanos
                = 0;
            this.timeFromPreviousNanos
                = 0;
        }
        else {
            this.distance
                = previousPoint.getLocation().distanceTo(location);
            this.tripDistance
                = previousPoint.getTripDistance()
                    + distance;

            if (location.hasSpeed()) {
                // Keeps a running maximum: a previous 4.0 and a current 5.5 give 5.5, and a null
                // previous value takes the current speed.
                this.maxSpeed
                    = previousPoint.getMaxSpeed() == null
                        ? location.getSpeed()
                        : previousPoint.getMaxSpeed() < location.getSpeed()
                            ? location.getSpeed()
                            : previousPoint.getMaxSpeed();
                this.lastKnownSpeed
                    = location.getSpeed();
            }
            else {
                this.maxSpeed
                    = previousPoint.getMaxSpeed();
                this.lastKnownSpeed
                    = previousPoint.getLastKnownSpeed();
            }

            long locationTimeGapMillis
                = location.getTime()
                    - previousPoint.getLocation().getTime();
            Long realtimeGapNanos = SdkChecks.supportsElapsedRealtimeNanos() && !ignoreElapsedRealtime
                ? location.getElapsedRealtimeNanos()
                    - previousPoint.getLocation().getElapsedRealtimeNanos()
                : null;
            /*
             * Prefer the elapsed realtime difference when it is available and not negative.
             */
            Long elapsedTimeNanos = realtimeGapNanos != null
                ? realtimeGapNanos >= 0 ? realtimeGapNanos : null
                : null;

            // isMoving reads this.location and this.lastKnownSpeed, so the speed fields above must
            // be set before this check. The whole gap since the previous fix counts as movement
            // only when the new point is moving.
            if (isMoving()) {
                if (elapsedTimeNanos != null) {
                    this.movementTimeNanos
                        = previousPoint.getMovementTimeNanos()
                            + elapsedTimeNanos;
                }
                else {
                    // This fallback converts the fix-time gap to nanoseconds: 1,500 ms becomes
                    // 1,500,000,000 ns.
                    this.movementTimeNanos
                        = previousPoint.getMovementTimeNanos()
                            + (locationTimeGapMillis * 1000000L);
                }
            }
            else {
                this.movementTimeNanos
                    = previousPoint.getMovementTimeNanos();
            }

            // Trip time grows by the same gap regardless of movement, and timeFromPreviousNanos
            // keeps that gap.
            if (elapsedTimeNanos != null) {
                this.timeFromPreviousNanos
                    = elapsedTimeNanos;
                this.tripTimeNanos
                    = previousPoint.getTripTimeNanos()
                        + elapsedTimeNanos;
            }
            else {
                this.timeFromPreviousNanos
                    = locationTimeGapMillis * 1000000L;
                this.tripTimeNanos
                    = previousPoint.getTripTimeNanos()
                        + timeFromPreviousNanos;
            }
        }
    }
}
