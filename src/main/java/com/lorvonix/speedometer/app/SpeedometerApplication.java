package com.lorvonix.speedometer.app;

import F7.p_2;

import events.EventBus;
import events.AppConfig;

import android.app.Application;

import l8.b_2;

import r7.h_2;
import r7.i_2;
import r7.l_2;
import r7.x_2;

import app.notification.SpeedNotification;

import di.AppModules;
import eventbus.EventBusUtils;

/**
 * This is the main android {@link Application} for Speedometer.
 */
public final class SpeedometerApplication extends Application {

    // resolved from Koin on first access
    private final h_2 serviceLazy = i_2.b(l_2.SYNCHRONIZED,
            new ServiceFactory(this, null, null));

    /**
     * The lazy uses SYNCHRONIZED mode, so concurrent first calls still resolve the instance only
     * once.
     */
    private EventBus getService() {
        return (EventBus)serviceLazy.getValue();
    }

    private static x_2 configureKoin(SpeedometerApplication application, b_2 koinApplication) {
        p_2.e(koinApplication, "$this$startKoin");
        e8.a_2.a(koinApplication, application);
        e8.a_2.c(koinApplication, null, 1, null);
        koinApplication.d(AppModules.modules());
        return x_2.a;
    }

    @Override
    public void onCreate() {
        // This runs before getService() further down, and the lazy lookup happens only on that
        // first call.
        n8.a_2.a(koinApplication -> configureKoin(this, (b_2) koinApplication));

        super.onCreate();

        SpeedNotification.Companion.init(this);

        // This is the first getService() call here, so the EventBus is resolved at this point.
        EventBusUtils.start(
                getService(),
                new AppConfig(false),
                null,
                2,
                null);
    }
}
