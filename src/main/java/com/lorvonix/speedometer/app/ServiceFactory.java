/*
 * A zero-argument function object that resolves the EventBus binding from the Koin scope of the
 * stored component each time it is invoked, passing the stored qualifier and parameter supplier.
 * Wrapping it in a lazy holder turns this lookup into a one-time resolution.
 */
package com.lorvonix.speedometer.app;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import events.EventBus;

import android.content.ComponentCallbacks;

// Looks up the EventBus instance through Koin.
public final class ServiceFactory extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public ServiceFactory(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        // The argument 0 declares the arity of the Kotlin lambda, matching Function0.
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(EventBus.class),
                this.qualifier, this.parameters);
    }
}
