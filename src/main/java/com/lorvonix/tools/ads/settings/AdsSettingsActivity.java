package com.lorvonix.tools.ads.settings;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The ads settings screen that the navigation drawer names; it has no settings of its own yet.
 */
public class AdsSettingsActivity extends AppCompatActivity {
}
