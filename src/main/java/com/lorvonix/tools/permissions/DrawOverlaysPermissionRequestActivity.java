package com.lorvonix.tools.permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.OverlayPermissionBinding;
import base.BaseActivity;
import permission.PermissionViewModel;
import res.LayoutIds;
import strings.StringIds;

/**
 * Asks for the permission to draw over other apps: the left button closes the screen, the right
 * one opens the system screen where this app gets the permission.
 */
public class DrawOverlaysPermissionRequestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OverlayPermissionBinding binding = DataBindingUtil.setContentView(this, LayoutIds.activity_draw_overlays_permission);
        binding.setActivity(this);
        binding.setViewModel(new PermissionViewModel(getString(StringIds.drawOverlaysDescription)));
    }

    public void onLeftButtonClick(View view) {
        finish();
    }

    public void onRightButtonClick(View view) {
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())));
        finish();
    }
}
