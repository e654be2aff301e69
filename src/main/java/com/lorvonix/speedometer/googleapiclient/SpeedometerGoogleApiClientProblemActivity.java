/*
 * Gives the dialog base class a Google API client builder that includes the location services API,
 * and a stop action sent as a broadcast.
 */
package com.lorvonix.speedometer.googleapiclient;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import dialog.DialogActions;

public class SpeedometerGoogleApiClientProblemActivity extends DialogActions {

    @Override
    protected GoogleApiClient.Builder createApiClientBuilder() {
        return new GoogleApiClient.Builder(this).addApi(LocationServices.API);
    }

    // sends the "stop" action broadcast within this app's package
    @Override
    protected void sendStopBroadcast() {
        // The action string is built from the runtime package name, so each application id gets
        // its own action.
        Intent intent = new Intent(getPackageName() + ".ACTION_STOP");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
