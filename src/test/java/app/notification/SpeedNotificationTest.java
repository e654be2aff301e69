/*
 * Checks that SpeedNotification builds a new Notification only when a reading changes: setting the
 * same maximum speed again keeps the built object, and a new value replaces it.
 */
package app.notification;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedNotificationTest {
    @Test
    public void onlyAChangedReadingRebuildsTheNotification() {
        SpeedNotification notification = TextStyleUtils.createNotification(RuntimeEnvironment.getApplication());
        notification.setMaxSpeed(10f);
        Notification built = notification.getNotification();

        notification.setMaxSpeed(10f);
        // The same object, compared by identity, after 10 is set a second time.
        assertSame(built, notification.getNotification());

        notification.setMaxSpeed(11f);
        assertNotSame(built, notification.getNotification());
    }
}
