/*
 * Welcome screen that applies the app theme before the base activity sets itself up, and on
 * continue opens MainActivityChild, returning true to the base class.
 */
package com.lorvonix.speedometer.welcome;

import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.speedometer.main.MainActivityChild;

import appearance.ThemeHelper;

import intro.BaseActivity;

public class SpeedometerWelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate (final Bundle savedInstanceState) {
        ThemeHelper.Companion.applyTheme(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean onContinue () {
        startActivity(new Intent(this, MainActivityChild.class));
        return true;
    }
}
