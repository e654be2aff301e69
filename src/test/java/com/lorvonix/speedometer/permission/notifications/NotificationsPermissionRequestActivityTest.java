/*
 * Checks with Robolectric that the notifications-permission screen, started with the intent built
 * by its own getIntent, finishes with RESULT_CANCELED when its cancel button is clicked.
 */
package com.lorvonix.speedometer.permission.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.lorvonix.speedometer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Cancel answers RESULT_CANCELED (OK and a refusal run in every main-screen test). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationsPermissionRequestActivityTest {
    @Test
    public void cancelAnswersCanceled() {
        // setup() runs create, start and resume, so the layout holding cancelButton exists before
        // the click.
        NotificationsPermissionRequestActivity canceled = Robolectric.buildActivity(NotificationsPermissionRequestActivity.class,
                NotificationsPermissionRequestActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        canceled.findViewById(R.id.cancelButton).performClick();
        assertTrue(canceled.isFinishing());
        // The shadow reports the code the activity passed to setResult, with no calling activity
        // needed to receive it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(canceled).getResultCode());
    }
}
