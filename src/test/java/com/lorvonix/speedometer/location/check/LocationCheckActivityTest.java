/*
 * Robolectric tests that drive LocationCheckActivity through permission answers and
 * location-service states, checking its message, its bottom-bar buttons and the intents it starts.
 * Each test opens the screen with open(), which sets the activity up and idles the main looper so
 * the binding has applied the view model. answer() delivers a permission result and rebinds in the
 * same way. Location is switched on before every test, and the last test turns it off again
 * itself.
 */
package com.lorvonix.speedometer.location.check;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.speedometer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationCheckActivityTest {
    /**
     * The only permission these tests request, grant or answer.
     */
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;

    private Application app;
    /**
     * Set by open() and then used by bound(), recreate() and pause()/resume(), so open() must run
     * before either helper.
     */
    private ActivityController<LocationCheckActivity> controller;

    @Before
    public void locationOn() {
        app = RuntimeEnvironment.getApplication();
        // With location on, the permission answer alone decides which state the screen shows.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    private LocationCheckActivity open(Intent intent) {
        controller = Robolectric.buildActivity(LocationCheckActivity.class, intent).setup();
        return bound();
    }

    private LocationCheckActivity bound() {
        // The binding applies the view model on the next frame.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static TextView message(LocationCheckActivity screen) {
        // The message is taken to be the first child of the scroll view, and the buttons below are
        // children of the bottom bar by position.
        return (TextView) ((ViewGroup) screen.findViewById(R.id.scrollView)).getChildAt(0);
    }

    private static TextView button(LocationCheckActivity screen, int index) {
        return (TextView) ((ViewGroup) screen.findViewById(R.id.bottomBarButtons)).getChildAt(index);
    }

    /**
     * The rationale flag is set before the result is delivered, so any rationale check made while
     * handling the result sees this answer. The result carries request code 1 with FINE alone, and
     * bound() then lets the binding redraw.
     */
    private void answer(LocationCheckActivity screen, int result, boolean rationale) {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, rationale);
        screen.onRequestPermissionsResult(1, new String[] {FINE}, new int[] {result});
        bound();
    }

    @Test
    public void grantedPermissionWithLocationOnForwardsToTheSuccessIntent() {
        Intent success = new Intent("success");
        LocationCheckActivity screen = open(new Intent(app, LocationCheckActivity.class)
                .putExtra("extra_success_intent", success));
        // Without the permission the screen first shows the permission message.
        assertEquals(app.getString(R.string.locationPermissionMessage), message(screen).getText().toString());

        button(screen, 1).performClick();
        assertArrayEquals(new String[] {FINE}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // The grant is made in the shadow as well, so a permission check agrees with the GRANTED
        // result passed next.
        shadowOf(app).grantPermissions(FINE);
        answer(screen, PackageManager.PERMISSION_GRANTED, false);
        // The forward is asserted only after a pause and resume, the cycle that returning from the
        // system dialog brings.
        controller.pause().resume();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("success", started.getAction());
        // The success intent is started with FLAG_ACTIVITY_CLEAR_TOP set, and the check screen
        // finishes.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void denialWithoutRationaleIsForGoodAndSendsToAppSettings() {
        LocationCheckActivity screen = open(new Intent(app, LocationCheckActivity.class));

        // A denial that the system would still explain may be asked again.
        answer(screen, PackageManager.PERMISSION_DENIED, true);
        // After a denial with rationale the action button still offers the request.
        assertEquals(app.getString(R.string.locationPermissionButton), button(screen, 1).getText().toString());

        // The same denial without rationale switches to the rejected message, and the action
        // button then opens the app's details settings.
        answer(screen, PackageManager.PERMISSION_DENIED, false);
        assertEquals(app.getString(R.string.locationRejectedMessage), message(screen).getText().toString());
        button(screen, 1).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The settings screen is opened for this package through a "package:" URI.
        assertEquals(Uri.parse("package:" + app.getPackageName()), started.getData());
    }

    @Test
    public void rejectionSurvivesRecreation() {
        // The screen is denied for good and then recreated.
        answer(open(new Intent(app, LocationCheckActivity.class)), PackageManager.PERMISSION_DENIED, false);

        controller.recreate();
        // The rejected label must come from state kept across recreation, because no new
        // permission answer is given.
        LocationCheckActivity screen = bound();

        assertEquals(app.getString(R.string.locationRejectedButton), button(screen, 1).getText().toString());
    }

    @Test
    public void grantedWithLocationOffSendsToLocationSettingsAndCloseFinishes() {
        shadowOf(app).grantPermissions(FINE);
        // The permission is granted but location is off, the opposite of the @Before state.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        LocationCheckActivity screen = open(new Intent(app, LocationCheckActivity.class));
        // A granted permission alone does not finish the screen while location is off.
        assertFalse(screen.isFinishing());
        assertEquals(app.getString(R.string.locationDisabledMessage), message(screen).getText().toString());

        button(screen, 1).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        button(screen, 0).performClick();
        // Button 0 starts nothing and only finishes the screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}
