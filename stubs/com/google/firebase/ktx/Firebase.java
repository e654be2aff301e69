package com.google.firebase.ktx;

/**
 * Stand-in for Firebase's KTX entry point (firebase-common-ktx), which is not served here: the
 * receiver of FirebaseCrashlyticsKt.getCrashlytics (stubs/).
 */
public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {}
}
