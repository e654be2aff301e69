/*
 * Settings activity variant that differs from its parent only in showing FreeSettingsFragment.
 */
package com.lorvonix.speedometer.settings;

import basefragments.BaseSettingsFragment;

import fragments.FreeSettingsFragment;

public final class SpeedometerFreeSettingsActivity extends SpeedometerSettingsActivity {

    @Override
    protected BaseSettingsFragment createSettingsFragment() {
        return new FreeSettingsFragment();
    }
}
