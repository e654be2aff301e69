/*
 * Starts the app as the manifest declares it and checks what its start set up: a
 * NotificationPermissionChecker resolved from Koin, an EventBus holding AppConfig(false), and the
 * notification channel named in resources.
 */
package com.lorvonix.speedometer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;
import android.content.Context;

import com.lorvonix.speedometer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import events.AppConfig;
import events.EventBus;
import permissions.NotificationPermissionChecker;

/** The app as Android starts it: the Koin graph, the notification channel and the event bus. */
@RunWith(RobolectricTestRunner.class)
public class SpeedometerApplicationTest {
    @After
    public void tearDown() {
        // Koin is global, so it is stopped after each test so that the next application start can
        // begin it again.
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void startingTheAppSetsUpItsGraphChannelAndBus() {
        Context app = RuntimeEnvironment.getApplication();
        // There is no @Config here, so Robolectric creates the application class that the manifest
        // names.
        assertEquals(SpeedometerApplication.class, app.getClass());

        assertNotNull(KoinJavaComponent.get(NotificationPermissionChecker.class));
        assertEquals(new AppConfig(false), KoinJavaComponent.<EventBus>get(EventBus.class).getConfig());
        assertNotNull(app.getSystemService(NotificationManager.class)
                .getNotificationChannel(app.getString(R.string.notificationChannelId)));
    }
}
