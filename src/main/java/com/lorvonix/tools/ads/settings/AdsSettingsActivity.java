package com.lorvonix.tools.ads.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.koin.java.KoinJavaComponent;

import app.ads.consent.AdMobRevokeConsent;

import kotlin.Unit;

import queue.LocationRepository;

/**
 * The ads settings screen that the navigation drawer opens. Its one setting is the privacy options
 * form: opening the screen shows it, and the screen closes once the form is dismissed.
 */
public class AdsSettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AdMobRevokeConsent(KoinJavaComponent.get(LocationRepository.class), () -> Unit.INSTANCE)
                .execute(this, handler -> finish());
    }
}
