/*
 * Runs the free speedometer service under Robolectric as the main screen starts and binds it, and
 * feeds it GPS fixes through the shadow location manager. setUp grants location and notification
 * permissions, clears the static singletons and starts the service. Results are read where the app
 * reads them: the last track point in the prefsWeldeTor preferences, the SpeedTracker singleton,
 * notification 1 and the LocalBinder. The service has its own looper, so idle() drains the main
 * looper, the service looper and the main looper again after each start, command or broadcast,
 * before anything is asserted. tearDown destroys the service and stops Koin so that neither
 * reaches the next test.
 */
package com.lorvonix.speedometer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.api.GoogleApiClient;

import app.location.track.TrackPoint;
import app.location.track.TrackPointStore;
import app.tracking.MainNavigationListener;
import app.units.UnitProfileManager;
import app.weldetor.SpeedTracker;
import app.weldetor.WeldeTor;
import settings.CurrentActivityStore;

/** The tracking service as the main screen starts and binds it, fed through the location manager. */
@RunWith(RobolectricTestRunner.class)
public class SpeedometerServiceTest {
    private Application app;
    private LocationManager locationManager;
    private ServiceController<SpeedometerFreeService> service;
    /**
     * Starting latitude; each fix() adds 0.0001°, about 11.13 m north, so n steps make a trip of
     * about n × 11.13 m.
     */
    private double latitude = 52.0;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Each test is a new process: no singleton of an earlier one.
        for (Class<?> singleton : Arrays.asList(WeldeTor.class, SpeedTracker.class, UnitProfileManager.class, CurrentActivityStore.class)) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        startService();
    }

    @After
    public void tearDown() {
        if (service != null) destroyService();
        // Koin's global context outlives the test, and stopping it lets the next test's
        // application start a fresh one.
        DefaultContextExtKt.stopKoin();
    }

    private void startService() {
        // create() runs onCreate, and startCommand(0, 1) delivers a start with no flags and start
        // id 1.
        service = Robolectric.buildService(SpeedometerFreeService.class).create().startCommand(0, 1);
        idle();
    }

    /** As the platform ends the service: its thread quits, so that it runs on in no later test. */
    private void destroyService() {
        service.destroy();
        idle();
        // Clearing the field keeps tearDown from destroying the same service a second time.
        service = null;
    }

    /** Runs what is due on the main thread (broadcasts), then the service thread and the main thread again. */
    private void idle() {
        ShadowLooper.idleMainLooper();
        // The looper is private to the service, so reflection reads its serviceLooper field to
        // drain that thread's queue.
        Looper serviceLooper = ReflectionHelpers.getField(service.get(), "serviceLooper");
        try {
            shadowOf(serviceLooper).idle();
        } catch (IllegalStateException quit) {
            // ASYNC_STOP has quit the service thread, maybe while this call waited for it.
        }
        ShadowLooper.idleMainLooper();
    }

    /** A fix about 11 m north of the last one, one second after it. */
    private void fix(Float speed) {
        // Advancing the main-looper clock first gives each fix a one-second gap, which
        // elapsedRealtimeNanos follows: three fixes span 2 s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        latitude += 0.0001;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(13.0);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // A null speed leaves the location with no speed at all, which is different from a speed
        // of 0.
        if (speed != null) location.setSpeed(speed);
        shadowOf(locationManager).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    private Notification notification() {
        // The shadow manager returns null when notification 1 is not showing, which the stop tests
        // rely on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private static List<String> lines(Notification notification) {
        List<String> lines = new ArrayList<>();
        // EXTRA_TEXT_LINES is the array in which an InboxStyle notification keeps its lines; each
        // line becomes a String for comparison.
        for (CharSequence line : notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)) lines.add(line.toString());
        return lines;
    }

    private TrackPoint storedPoint() {
        // Null when no trip point is stored, which the clear and stop tests check.
        return TrackPointStore.load(app.getSharedPreferences("prefsWeldeTor", Context.MODE_PRIVATE), "last_tp");
    }

    @Test
    public void fixesMakeTheTripTheStatsAndTheNotification() {
        // Three fixes make two steps: a trip of 2 × 11.13 ≈ 22.25 m over 2 s, and the last fix
        // carries no speed.
        fix(10f);
        fix(20f);
        fix(null);

        TrackPoint point = storedPoint();
        SpeedTracker stats = SpeedTracker.getInstance(app);
        assertEquals(22.25, point.getTripDistance(), 0.01);
        assertEquals(2_000_000_000L, point.getTripTimeNanos());
        assertEquals(point.getTripDistance(), stats.getTotalDistance(), 1e-9);
        // The maximum is the 20 m/s fix; the average is distance over time, 22.25 m / 2 s ≈ 11.13
        // m/s.
        assertEquals(20f, stats.getMaxSpeed(), 0f);
        assertEquals(point.getTripDistance() / 2, stats.getAverageSpeed(), 1e-3);

        // Units of profile 4 (the default activity) with nothing stored: km/h and metres.
        Notification notification = notification();
        // The title shows "-" because the latest fix has no speed; 11.13 m/s × 3.6 ≈ 40 km/h and
        // 20 m/s × 3.6 = 72 km/h give the Average and Max lines.
        assertEquals("Speed: -", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Trip: 22.25 m", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(Arrays.asList("Average: 40 km/h", "Max: 72 km/h", "Trip: 22.25 m", "Moving: 0:00:02",
                "Time: 0:00:02", "Total: 22.25 m"), lines(notification));
        // With no new fix, one more second still moves the Time line (index 4) to 0:00:03, so the
        // notification also refreshes on a clock.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Time: 0:00:03", lines(notification()).get(4));

        // A restarted process goes on with the stored trip.
        destroyService();
        // Only WeldeTor's singleton is cleared, so the restarted service has to rebuild it from
        // what was stored.
        ReflectionHelpers.setStaticField(WeldeTor.class, "instance", null);
        startService();
        fix(5f);
        // 22.25 + 11.13 ≈ 33.38 m shows the trip went on from the stored point; latitude is not
        // reset, so the step is still 11.13 m.
        assertEquals(33.38, storedPoint().getTripDistance(), 0.01);
    }

    @Test
    public void tripCommandClearsTheTripAndKeepsTheStats() {
        fix(10f);
        fix(10f);
        // Starts as the stored point, so a null afterwards proves the listener was told of the
        // cleared trip.
        TrackPoint[] told = {storedPoint()};
        // onBind hands back the LocalBinder that the main screen uses to attach a listener and
        // send commands.
        BaseSpeedometerService.LocalBinder binder = (BaseSpeedometerService.LocalBinder) service.get().onBind(new Intent());
        binder.attachSpeedometer(new MainNavigationListener() {
            public void onTrackPointChanged(TrackPoint trackPoint) { told[0] = trackPoint; }
            public void onTripStatsChanged(SpeedTracker tripStats) {}
            public void onRoutesChanged(ArrayList<?> routes) {}
            public void onConnectionFailed() {}
            public void onServiceStopped() {}
            public void onConnectionSuspended() {}
        });
        idle();

        binder.requestClearTrip();
        idle();

        assertNull(told[0]);
        assertNull(storedPoint());
        // The total keeps the single 11.13 m step between the two fixes, while the trip drops to
        // zero.
        assertEquals(11.13, SpeedTracker.getInstance(app).getTotalDistance(), 0.01);
        // Indexes 2 and 5 are the Trip and Total lines, in the order the first test checks.
        assertEquals("Trip: 0.00 m", lines(notification()).get(2));
        assertEquals("Total: 11.13 m", lines(notification()).get(5));
    }

    @Test
    public void broadcastsRecolourTheNotificationAndStopTracking() {
        fix(10f);
        // The service's broadcast actions are the package name plus ".ACTION_" and a name;
        // setPackage keeps delivery to this app.
        String actionPrefix = app.getPackageName() + ".ACTION_";

        app.sendBroadcast(new Intent(actionPrefix + "CHANGE_BACKGROUND_COLOR").setPackage(app.getPackageName())
                .putExtra("notification_bkg_color", Color.GREEN));
        idle();
        assertEquals(Color.GREEN, notification().color);

        app.sendBroadcast(new Intent(actionPrefix + "STOP").setPackage(app.getPackageName()));
        idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(notification());
        assertNull(storedPoint());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        assertFalse(BaseSpeedometerService.companion.isRecording(app));
        // Two more seconds pass, and nothing still queued brings the notification back.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(notification());
    }

    @Test
    public void aServiceStartedWithoutTheNotificationsPermissionStopsAndRecordsNothing() {
        // The service from setUp is destroyed first, so that a new one starts with the
        // notification permission denied.
        destroyService();
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        startService();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        destroyService(); // as the platform does after stopSelf
        assertFalse(BaseSpeedometerService.companion.isRecording(app));
    }

    @Test
    public void stopAfterASuspendedConnectionStillEndsTracking() {
        fix(10f);
        // serviceHandler is the service's private GoogleApiClient connection-callbacks object,
        // read by reflection so it can be called directly.
        GoogleApiClient.ConnectionCallbacks handler = ReflectionHelpers.getField(service.get(), "serviceHandler");
        handler.onConnectionSuspended(1); // as the client does when its service goes away
        ShadowLooper.idleMainLooper();
        assertEquals("Paused: no location service", notification().extras.getString(Notification.EXTRA_TITLE));

        app.sendBroadcast(new Intent(app.getPackageName() + ".ACTION_STOP").setPackage(app.getPackageName()));
        idle();
        // After STOP, destroying the service as the platform would must leave no notification and
        // no stored point, even two seconds later.
        destroyService();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(notification());
        assertNull(storedPoint());
    }
}
