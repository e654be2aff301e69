/*
 * Opens SpeedometerGoogleApiClientProblemActivity the way the main screen does when no location
 * provider exists, then checks its buttons. The setup launches the main screen through
 * MainScreenDriver, takes the intent it started, checks that the main screen finished and that the
 * service notification reads paused, and builds this screen from that intent. A retry after a
 * provider appears shows the granted message, and a second tap closes the screen. A failure that
 * offers a resolution makes the same button start that resolution. The stop button broadcasts the
 * package's stop action and closes the screen.
 */
package com.lorvonix.speedometer.googleapiclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import com.google.android.gms.common.ConnectionResult;
import com.lorvonix.speedometer.R;
import com.lorvonix.speedometer.main.MainScreenDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeedometerGoogleApiClientProblemActivityTest {
    private Application app;
    private LocationManager locationManager;
    private SpeedometerGoogleApiClientProblemActivity screen;

    @Before
    public void startFromTheLauncherWithoutLocationProvider() {
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are removed so that the launch ends on this screen.
        shadowOf(locationManager).removeProvider(LocationManager.GPS_PROVIDER);
        shadowOf(locationManager).removeProvider(LocationManager.NETWORK_PROVIDER);
        MainScreenDriver launched = new MainScreenDriver(true);

        // The main screen's location client cannot connect: it opens this screen and finishes,
        // and the service goes on with its paused notification.
        Intent opened = shadowOf(launched.screen()).getNextStartedActivity();
        assertEquals(SpeedometerGoogleApiClientProblemActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(launched.screen().isFinishing());
        assertEquals(app.getString(R.string.statusPaused), launched.notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Built from the started intent, so it gets whatever that intent carries.
        screen = Robolectric.buildActivity(SpeedometerGoogleApiClientProblemActivity.class, opened).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // Koin is stopped last, after the driver's screen is closed.
        MainScreenDriver.closeLast();
        DefaultContextExtKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup root() {
        // The screen's own layout is the first child under the content frame, and its children are
        // addressed by position below.
        return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private String message() {
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.contentLayout)).getChildAt(0)).getText().toString();
    }

    @Test
    public void retryConnectsOnceAProviderIsThereAndThenCloses() {
        assertEquals(app.getString(R.string.dialogTitle), ((TextView) root().getChildAt(0)).getText().toString());
        assertEquals(app.getString(R.string.deniedMessage), message());

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Child 3 is the right-hand button: with GPS now enabled it retries, and the message
        // becomes the granted one.
        root().getChildAt(3).performClick();
        idle();
        assertEquals(app.getString(R.string.grantedMessage), message());
        assertFalse(screen.isFinishing());

        // After a successful retry the same button closes the screen.
        root().getChildAt(3).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rightButtonStartsTheResolutionThatTheFailureOffers() {
        PendingIntent resolution = PendingIntent.getActivity(app, 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
        screen.onConnectionFailed(new ConnectionResult(ConnectionResult.API_UNAVAILABLE, resolution));

        root().getChildAt(3).performClick();

        // Request code 1 is the one the screen passes when it starts the resolution.
        assertEquals(1, shadowOf(screen).getLastIntentSenderRequest().requestCode);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void stopBroadcastsTheStopActionInThePackageAndCloses() {
        // Child 2 is the stop button.
        root().getChildAt(2).performClick();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent stop = sent.get(sent.size() - 1);
        // The action is the package name plus a suffix, and the broadcast is limited to this
        // package.
        assertEquals(app.getPackageName() + ".ACTION_STOP", stop.getAction());
        assertEquals(app.getPackageName(), stop.getPackage());
        assertTrue(screen.isFinishing());
    }
}
