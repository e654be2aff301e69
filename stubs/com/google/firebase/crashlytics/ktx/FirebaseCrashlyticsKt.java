package com.google.firebase.crashlytics.ktx;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.ktx.Firebase;

/**
 * Stand-in for Firebase Crashlytics' KTX accessor (firebase-crashlytics-ktx), which is not served
 * here.
 */
public final class FirebaseCrashlyticsKt {
    private FirebaseCrashlyticsKt() {}

    public static FirebaseCrashlytics getCrashlytics(Firebase firebase) {
        return FirebaseCrashlytics.INSTANCE;
    }
}
