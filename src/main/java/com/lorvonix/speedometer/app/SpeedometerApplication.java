package com.lorvonix.speedometer.app;

import kotlin.jvm.internal.Intrinsics;

import events.EventBus;
import events.AppConfig;

import android.app.Application;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.logger.Level;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.notification.SpeedNotification;

import di.AppModules;
import eventbus.EventBusUtils;

/**
 * This is the main android {@link Application} for Speedometer.
 */
public final class SpeedometerApplication extends Application {

    // resolved from Koin on first access
    private final Lazy eventBusLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new ServiceFactory(this, null, null));

    /**
     * The lazy uses SYNCHRONIZED mode, so concurrent first calls still resolve the instance only
     * once.
     */
    private EventBus getEventBus() {
        return (EventBus)eventBusLazy.getValue();
    }

    private static Unit configureKoin(SpeedometerApplication application, KoinApplication koinApplication) {
        Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
        KoinExtKt.androidContext(koinApplication, application);
        KoinExtKt.androidLogger(koinApplication, Level.INFO);
        koinApplication.modules(AppModules.modules());
        return Unit.INSTANCE;
    }

    @Override
    public void onCreate() {
        // This runs before getEventBus() further down, and the lazy lookup happens only on that
        // first call.
        DefaultContextExtKt.startKoin(koinApplication -> configureKoin(this, koinApplication));

        super.onCreate();

        SpeedNotification.Companion.ensureChannel(this);

        // This is the first getEventBus() call here, so the EventBus is resolved at this point.
        EventBusUtils.start(
                getEventBus(),
                new AppConfig(false));
    }
}
