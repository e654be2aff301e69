package com.lorvonix.speedometer.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorvonix.speedometer.R;
import com.lorvonix.speedometer.permission.notifications.NotificationsPermissionRequestActivity;
import com.lorvonix.speedometer.service.SpeedometerFreeService;
import com.lorvonix.speedometer.welcome.SpeedometerWelcomeActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.units.UnitProfileManager;
import app.weldetor.SpeedTracker;
import app.weldetor.WeldeTor;
import settings.CurrentActivityStore;

/**
 * The app as its user and the platform run it: the launcher's welcome screen, Continue, the main
 * screen with location granted, the notifications permission screen answered, the service that
 * the main screen starts created, running and bound, and fixes fed to the location manager.
 */
public final class MainScreenDriver {
    final Application app = RuntimeEnvironment.getApplication();
    final ActivityController<MainActivityChild> main;
    final SpeedometerWelcomeActivity welcome;
    ServiceController<SpeedometerFreeService> service;
    private long start = -1;
    /** The run made last, which the test closes at its end. */
    private static MainScreenDriver last;

    public MainScreenDriver(boolean allowNotifications) {
        last = this;
        // Each run is a new process: no singleton of an earlier one.
        for (Class<?> singleton : Arrays.asList(WeldeTor.class, SpeedTracker.class, UnitProfileManager.class, CurrentActivityStore.class)) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        welcome = Robolectric.buildActivity(SpeedometerWelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.continueButton).performClick();
        main = Robolectric.buildActivity(MainActivityChild.class, shadowOf(welcome).getNextStartedActivity()).setup();

        ShadowActivity.IntentForResult ask = shadowOf(main.get()).getNextStartedActivityForResult();
        NotificationsPermissionRequestActivity request =
                Robolectric.buildActivity(NotificationsPermissionRequestActivity.class, ask.intent).setup().get();
        main.pause();
        request.findViewById(R.id.okButton).performClick();
        // The platform answers the request that OK made.
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        if (allowNotifications) shadowOf(app).grantPermissions(asked.requestedPermissions);
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {allowNotifications ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(main.get()).receiveResult(ask.intent, shadowOf(request).getResultCode(), null);

        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            // The platform creates the service, lists it as running, and binds with its binder.
            service = Robolectric.buildService(SpeedometerFreeService.class, started).create().startCommand(0, 1);
            ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
            running.service = started.getComponent();
            shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
            shadowOf(app).setComponentNameAndServiceForBindService(started.getComponent(), service.get().onBind(started));
        }
        if (!main.get().isFinishing()) {
            main.resume();
            idle();
        }
    }

    public MainActivityChild screen() {
        return main.get();
    }

    /** Ends the last run: its service is destroyed and its thread quits, so that it runs on in no later test. */
    public static void closeLast() {
        if (last != null && last.service != null) {
            last.service.destroy();
            last.idle();
        }
        last = null;
    }

    /** Runs what is due on the main thread, then the service thread and the main thread again. */
    void idle() {
        ShadowLooper.idleMainLooper();
        if (service != null) {
            try {
                shadowOf((Looper) ReflectionHelpers.getField(service.get(), "serviceLooper")).idle();
            } catch (IllegalStateException quit) {
                // ASYNC_STOP has quit the service thread, maybe while this call waited for it.
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * A GPS fix at the given second after the first one; accuracy null for none. The clock also
     * runs while the screen animates (Robolectric's frames advance it), so the wait is to that second.
     */
    void fix(double latitude, double longitude, float speed, Float accuracy, long second) {
        if (start < 0) start = SystemClock.uptimeMillis() - second * 1000;
        until(second * 1000);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setSpeed(speed);
        if (accuracy != null) location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        idle();
    }

    /** Runs the main thread until the given millisecond after the first fix. */
    void until(long millis) {
        ShadowLooper.idleMainLooper(Math.max(0, start + millis - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS);
    }

    /** Picks an item of the toolbar's menu, submenus included. */
    void pick(int itemId) {
        Toolbar toolbar = screen().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** The text shown next to a label. */
    String beside(int labelId) {
        View label = screen().findViewById(labelId);
        ViewGroup row = (ViewGroup) label.getParent();
        return ((TextView) row.getChildAt(row.indexOfChild(label) + 1)).getText().toString();
    }

    /** The location line at the foot of the bottom sheet. */
    String location() {
        ViewGroup stats = (ViewGroup) screen().findViewById(R.id.firstLabel).getParent().getParent();
        return ((TextView) stats.getChildAt(stats.getChildCount() - 1)).getText().toString();
    }

    String text(int viewId) {
        return ((TextView) screen().findViewById(viewId)).getText().toString();
    }

    public Notification notification() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }
}
