/*
 * Checks SpeedTracker's average speed, highest speed and total distance. A new instance reads each
 * of them back, so the values are stored beyond the instance.
 */
package app.weldetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedTrackerTest {
    @Test
    public void averageOverAllSegmentsAndHighestSpeedAreKeptAcrossInstances() {
        Application app = RuntimeEnvironment.getApplication();
        SpeedTracker tracker = new SpeedTracker(app);
        assertNull(tracker.getAverageSpeed());
        // 100 m over 10 s and then 0 m over 10 s give an average of 100 / 20 = 5.
        tracker.addDistance(100, 10_000_000_000L);
        tracker.addDistance(0, 10_000_000_000L);
        tracker.updateMaxSpeed(12f);
        // The lower 8 leaves 12 as the highest.
        tracker.updateMaxSpeed(8f);

        SpeedTracker reloaded = new SpeedTracker(app);
        assertEquals(5f, reloaded.getAverageSpeed(), 1e-6f);
        assertEquals(12f, reloaded.getMaxSpeed(), 0f);
        assertEquals(100.0, reloaded.getTotalDistance(), 0.0);

        // Resetting clears the average and the highest speed to null, while the total distance of
        // 100 stays.
        reloaded.resetAverageSpeed();
        reloaded.resetMaxSpeed();
        SpeedTracker reset = new SpeedTracker(app);
        assertNull(reset.getAverageSpeed());
        assertNull(reset.getMaxSpeed());
        assertEquals(100.0, reset.getTotalDistance(), 0.0);
    }
}
