/*
 * Saves the last point of a three-fix trip through TrackPointStore and loads it back. The rebuilt
 * trip totals must match those of the chain, and clearing the key must make load return null.
 */
package app.location.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackPointStoreTest {
    @Test
    public void tripChainSurvivesSaveAndLoad() {
        // Elapsed times are 0, 10 and 30 s with speeds 3, 5 and none, and each point links to the
        // one before it.
        TrackPoint first = new TrackPoint(TrackPointTest.fix(52.0, 0, 0, 3f), 1, null);
        TrackPoint second = new TrackPoint(TrackPointTest.fix(52.001, 10, 10, 5f), 1, first);
        TrackPoint third = new TrackPoint(TrackPointTest.fix(52.002, 30, 30, null), 1, second);
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("test", Context.MODE_PRIVATE);

        TrackPointStore.save(preferences, "trip", third);
        TrackPoint loaded = TrackPointStore.load(preferences, "trip");

        // The expected trip distance is the sum of both legs.
        double legs = first.getLocation().distanceTo(second.getLocation())
            + second.getLocation().distanceTo(third.getLocation());
        assertEquals(legs, loaded.getTripDistance(), 1e-6);
        // 30 s from the first fix to the third, in nanoseconds.
        assertEquals(30_000_000_000L, loaded.getTripTimeNanos());
        // The speedless third fix still moves on the second one's speed.
        assertEquals(30_000_000_000L, loaded.getMovementTimeNanos());
        // The highest speed across the chain is the second fix's 5.
        assertEquals(5f, loaded.getMaxSpeed(), 0f);
        assertFalse(loaded.getLocation().hasSpeed());

        TrackPointStore.clear(preferences, "trip");
        assertNull(TrackPointStore.load(preferences, "trip"));
    }
}
