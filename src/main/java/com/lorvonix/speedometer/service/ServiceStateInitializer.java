/*
 * Function object that, when invoked, fetches a NotificationPermissionChecker from the Koin scope
 * of the given component, using the stored qualifier and parameters; BaseSpeedometerService passes
 * itself with both left null and wraps the object in a synchronized lazy, so the lookup runs once.
 */
package com.lorvonix.speedometer.service;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import permissions.NotificationPermissionChecker;

public final class ServiceStateInitializer
        extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;
    final Qualifier qualifier;

    final Function0 parameters;


    public ServiceStateInitializer(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        // Arity 0, matching Function0.
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }


    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(NotificationPermissionChecker.class), qualifier, parameters);
    }
}
