package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for UMP's consent information (user-messaging-platform), which is not served here. The
 * status is UNKNOWN (0) until an update answers; an update answers with the status of the device's
 * region, NOT_REQUIRED (1) here, or keeps OBTAINED (3) where consent is REQUIRED (2). A form is
 * available while consent is required or obtained; ads may be requested when it is not required
 * or obtained. Kept in memory, for the process.
 */
public final class ConsentInformation {
    static final ConsentInformation INSTANCE = new ConsentInformation();

    private int regionStatus = 1;
    private FormError updateError;
    private int consentStatus;

    private ConsentInformation() {
    }

    /**
     * Not in the SDK: what the missing consent server answers the next updates, for tests: the
     * region's status, or an error (when not null).
     */
    public static void answerUpdates(int regionStatus, FormError updateError) {
        INSTANCE.regionStatus = regionStatus;
        INSTANCE.updateError = updateError;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (updateError != null) {
                onFailure.onConsentInfoUpdateFailure(updateError);
                return;
            }
            if (consentStatus != 3 || regionStatus != 2) {
                consentStatus = regionStatus;
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return consentStatus == 2 || consentStatus == 3;
    }

    public boolean canRequestAds() {
        return consentStatus == 1 || consentStatus == 3;
    }

    public void reset() {
        consentStatus = 0;
    }

    void obtain() {
        consentStatus = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
