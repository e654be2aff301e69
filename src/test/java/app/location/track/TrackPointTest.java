/*
 * Checks how TrackPoint builds trip time, moving time, highest speed and distance from the point
 * before it. fix makes a gps Location at a fixed longitude, with wall and elapsed clocks given in
 * seconds, and sets a speed only when one is given.
 */
package app.location.track;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackPointTest {
    static Location fix(double latitude, long wallSeconds, long elapsedSeconds, Float speed) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(13.0);
        // The wall clock is a fixed base plus the seconds given, so only the differences between
        // fixes matter.
        location.setTime(1_700_000_000_000L + wallSeconds * 1000L);
        location.setElapsedRealtimeNanos(elapsedSeconds * 1_000_000_000L);
        if (speed != null) {
            location.setSpeed(speed);
        }
        return location;
    }

    @Test
    public void elapsedClockGoingBackwardsFallsBackToTheWallClock() {
        // The stored point is from before a reboot: its elapsed realtime is ahead of the new fix's.
        TrackPoint beforeReboot = new TrackPoint(fix(52.0, 0, 5000, 4f), 4, null);
        // The elapsed clock goes from 5000 s to 30 s, which would give a negative interval; the
        // wall clocks of 0 and 20 s give the 20 s checked below.
        TrackPoint afterReboot = new TrackPoint(fix(52.001, 20, 30, 4f), 4, beforeReboot);

        assertEquals(20_000_000_000L, afterReboot.getTimeFromPreviousNanos());
        assertEquals(20_000_000_000L, afterReboot.getTripTimeNanos());
        assertEquals(20_000_000_000L, afterReboot.getMovementTimeNanos());
        assertEquals(beforeReboot.getLocation().distanceTo(afterReboot.getLocation()), afterReboot.getTripDistance(), 1e-6);
    }

    @Test
    public void speedlessFixAfterAStopAddsTripTimeButNoMovingTime() {
        TrackPoint moving = new TrackPoint(fix(52.0, 0, 0, 3f), 4, null);
        TrackPoint stopped = new TrackPoint(fix(52.0, 10, 10, 0f), 4, moving);
        TrackPoint speedless = new TrackPoint(fix(52.0001, 25, 25, null), 4, stopped);

        assertEquals(25_000_000_000L, speedless.getTripTimeNanos());
        // No moving time: the leg into the stopped fix ends at speed 0, and the speedless fix
        // carries that 0 forward.
        assertEquals(0L, speedless.getMovementTimeNanos());
        assertEquals(3f, speedless.getMaxSpeed(), 0f);
        // The first two fixes share a position, so the last leg is the only distance in the trip.
        assertEquals(speedless.getDistance(), speedless.getTripDistance(), 1e-9);
    }
}
