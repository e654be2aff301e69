package com.lorvonix.speedometer.permission.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.lorvonix.speedometer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** OK answers RESULT_OK only once notifications are allowed; Cancel and a refusal answer RESULT_CANCELED. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationsPermissionRequestActivityTest {
    private static final String POST = Manifest.permission.POST_NOTIFICATIONS;

    private static NotificationsPermissionRequestActivity open() {
        return Robolectric.buildActivity(NotificationsPermissionRequestActivity.class,
                NotificationsPermissionRequestActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    private static void answer(NotificationsPermissionRequestActivity screen, boolean allowed) {
        screen.findViewById(R.id.okButton).performClick();
        assertEquals(POST, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        if (allowed) shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(POST);
        screen.onRequestPermissionsResult(1, new String[] {POST},
                new int[] {allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void okWithTheNotificationsAllowedAnswersOk() {
        NotificationsPermissionRequestActivity screen = open();
        answer(screen, true);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void cancelAndARefusalAnswerCanceled() {
        NotificationsPermissionRequestActivity refused = open();
        answer(refused, false);
        assertTrue(refused.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());

        NotificationsPermissionRequestActivity canceled = open();
        canceled.findViewById(R.id.cancelButton).performClick();
        assertTrue(canceled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(canceled).getResultCode());
    }
}
