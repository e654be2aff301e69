package com.lorvonix.speedometer.permission.notifications;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import base.BaseActivity;
import permissions.NotificationPermissionChecker;
import res.LayoutIds;

/**
 * Tells why the tracking notification needs the permission to post notifications. OK asks for it
 * and answers RESULT_OK once it is granted; Cancel, or a refusal, answers RESULT_CANCELED. The main
 * screen starts the service on OK and closes on cancel.
 */
public class NotificationsPermissionRequestActivity extends BaseActivity {

    private static final int REQUEST_CODE = 1;

    public static Intent getIntent(Context context) {
        return new Intent(context, NotificationsPermissionRequestActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityNotificationsPermissionRequest);
        setResult(RESULT_CANCELED);
    }

    public void onCancelClick(View view) {
        finish();
    }

    public void onOkClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            setResult(new NotificationPermissionChecker(this).isGranted() ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }
}
