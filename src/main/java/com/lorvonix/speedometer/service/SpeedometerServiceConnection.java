/*
 * Bridges a bound speedometer service to one listener. On connection it keeps the LocalBinder and
 * attaches the listener, which the service holds weakly and syncs through a SYNC message. On
 * disconnection it attaches null and drops the binder, so isBound turns false.
 */
package com.lorvonix.speedometer.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.tracking.MainNavigationListener;

public class SpeedometerServiceConnection implements ServiceConnection {

    private MainNavigationListener speedometer;
    private BaseSpeedometerService.LocalBinder binder;

    public SpeedometerServiceConnection(MainNavigationListener speedometer) {
        this.speedometer = speedometer;
    }


    public BaseSpeedometerService.LocalBinder getBinder() {
        return binder;
    }

    public boolean isBound() {
        return binder != null;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        binder = (BaseSpeedometerService.LocalBinder) iBinder;
        binder.attachSpeedometer(speedometer);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        binder.attachSpeedometer(null);
        binder = null;
    }
}
