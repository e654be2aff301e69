/*
 * Receives a consent form's dismissal; implementations treat a null error as success.
 */
package app.ads.consent;

import com.google.android.ump.FormError;

public interface ConsentInfoListener {
    void onConsentFormDismissed(FormError formError);
}
