/*
 * Settings screen that supplies SettingsFragment. Each time it is created, it pushes the theme's
 * notification background color to the tracking service if that service is running. The service's
 * receiver then saves the color and forwards it to its handler.
 */
package com.lorvonix.speedometer.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import com.lorvonix.speedometer.service.BaseSpeedometerService;
import com.lorvonix.tools.settings.SettingsActivity;

import basefragments.BaseSettingsFragment;

import app.settings.SettingsFragment;

import theme.Attrs;

import services.ServiceUtils;

public class SpeedometerSettingsActivity extends SettingsActivity {

    @Override
    protected BaseSettingsFragment createSettingsFragment() {
        return new SettingsFragment();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        broadcastBackgroundColor();
    }

    private void broadcastBackgroundColor() {
        if (ServiceUtils.isServiceRunning(this, BaseSpeedometerService.companion.getServiceClass(this))) {
            Intent intent = new Intent();
            // The action and package must match the not-exported filter the service registers in
            // onStartCommand, or the broadcast is not delivered.
            intent.setAction(getPackageName() + ".ACTION_CHANGE_BACKGROUND_COLOR");
            intent.setPackage(getPackageName());
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(Attrs.notificationBackground, typedValue, true);
            intent.putExtra("notification_bkg_color", typedValue.data);
            sendBroadcast(intent);
        }
    }
}
