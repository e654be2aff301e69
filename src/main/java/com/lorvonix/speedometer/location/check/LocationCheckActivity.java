/*
 * Gates the app on the fine-location permission and the device location setting, and shows their
 * state through a view model bound to the check layout. The check runs on create, on resume and on
 * permission-state changes. Once both conditions pass, the screen starts the success intent passed
 * in its extras and finishes. The right button leads the user through the missing step: request
 * the permission, open app settings after a permanent rejection, or open location settings.
 */
package com.lorvonix.speedometer.location.check;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import views.ViewUtils;

import viewmodels.LocationCheckViewModel;

import app.databinding.LocationCheckBinding;

import res.LayoutIds;

import locationsettings.LocationSettings;
import appsettings.AppSettings;

public final class LocationCheckActivity extends BaseActivity {

    public static final LocationCheckActivity.Companion companion;

    public static final int SPAN_COUNT;

    /**
     * Bundle key under which onSaveInstanceState stores the permanently-rejected flag and
     * refreshPermissionState reads it back.
     */
    private static final String STATE_LOCATION_PERMISSION_REJECTED = "state_location_permission_rejected";

    /**
     * Created in onCreate before the first refresh; the refresh and the button handlers
     * dereference it.
     */
    private LocationCheckViewModel viewModel;

    /**
     * The success intent is optional: without the extra the screen only finishes. CLEAR_TOP
     * removes activities above an existing instance of the target in the task.
     */
    private final void launchSuccessAndFinish() {
        Intent settingsSuccessIntent = this.getIntent().getParcelableExtra("extra_success_intent");
        if (settingsSuccessIntent != null) {
            settingsSuccessIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (settingsSuccessIntent != null) {
            this.startActivity(settingsSuccessIntent);
        }
        this.finish();
    }

    /**
     * @return true if the fine location permission is granted
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    private void refreshPermissionState(Bundle savedInstanceState) {
        boolean permissionGranted = hasLocationPermission();

        this.viewModel.setPermissionGranted(permissionGranted);

        // A granted permission always clears the rejected flag. When the permission is denied, the
        // flag is restored only from a saved bundle, so calls passing null keep the view model's
        // current value.
        if (permissionGranted) {
            this.viewModel.setPermissionRejected(false);
        } else if (savedInstanceState != null) {
            this.viewModel.setPermissionRejected(
                    savedInstanceState.getBoolean(STATE_LOCATION_PERMISSION_REJECTED));
        }
        boolean locationEnabled = LocationSettings.isLocationEnabled(this);
        this.viewModel.setLocationEnabled(locationEnabled);

        if (permissionGranted && locationEnabled) {
            // all checks are passed
            this.launchSuccessAndFinish();
        }
    }

    /**
     * Both arguments are ignored; the permission state is re-read from the system instead.
     */
    @Override
    public void onPermissionStateChanged(boolean hasContentPermission, boolean hasBackgroundPermission) {
        this.refreshPermissionState(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before the view model exists, and the first refresh can already finish
        // the activity when both checks pass.
        final LocationCheckBinding binding = DataBindingUtil.setContentView(this, LayoutIds.ACTIVITY_LOCATION_CHECK);

        this.viewModel = new LocationCheckViewModel();
        refreshPermissionState(savedInstanceState);

        binding.setViewModel(this.viewModel);
        binding.setLifecycleOwner(this);

        ViewUtils.applyWindowInsets(binding.scrollView, true, true,
                true, false);

        ViewUtils.applyWindowInsets(binding.bottomBarButtons, true, false,
                true, true);
    }

    public final void onLeftButtonClick(View view) {
        this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request sent from onRightButtonClick.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; ++i) {
                String permission = permissions[i];
                int result = grantResults[i];
                // After a denial, no rationale to show marks the permission as permanently rejected.
                if (result == PackageManager.PERMISSION_DENIED) {
                    this.viewModel.setPermissionGranted(false);
                    // A denial while a rationale can still be shown leaves the flag false, so the
                    // next right-button click asks again.
                    this.viewModel.setPermissionRejected(!ActivityCompat.shouldShowRequestPermissionRationale(this, permission));
                } else {
                    this.viewModel.setPermissionGranted(true);
                    this.viewModel.setPermissionRejected(false);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-checks after the user returns from app or location settings, where either condition
        // may have changed.
        this.refreshPermissionState(null);
    }

    public final void onRightButtonClick(View view) {
        // The branch order sets the next step. Example: with the permission granted but location
        // off, the first two branches are skipped and location settings open. With both conditions
        // met, nothing happens.
        if (!this.viewModel.isPermissionGranted() && !this.viewModel.isPermissionRejected()) {
            String[] permissions = {
                    "android.permission.ACCESS_FINE_LOCATION"
            };
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else if (this.viewModel.isPermissionRejected()) {
            AppSettings.openAppSettings(this);
        } else if (!this.viewModel.isLocationEnabled()) {
            LocationSettings.openLocationSettings(this);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Only the rejected flag is saved; the permission grant and the location state are read
        // again from the system on recreation.
        outState.putBoolean(STATE_LOCATION_PERMISSION_REJECTED,
                this.viewModel.isPermissionRejected());
        super.onSaveInstanceState(outState);
    }

    static {
        companion = new LocationCheckActivity.Companion(null);
        SPAN_COUNT = 8;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
