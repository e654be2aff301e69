package com.lorvonix.speedometer.app;

import E7.a_2;

import F7.q_2;
import F7.H_2;

import events.EventBus;

import android.content.ComponentCallbacks;

// Looks up the EventBus instance through Koin.
public final class ServiceFactory extends q_2 implements a_2 {
    /**
     * This holds the Application passed in by SpeedometerApplication.
     */
    final ComponentCallbacks callbacks;
    final u8.a_2 qualifier;
    final a_2 parameters;

    public ServiceFactory(ComponentCallbacks callbacks, u8.a_2 qualifier, a_2 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object d() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return d8.a_2.a(componentCallbacks).e(H_2.b(EventBus.class),
                this.qualifier, this.parameters);
    }
}
