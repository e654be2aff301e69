/*
 * Holds the most recently loaded consent form so managers sharing this repository can reuse it;
 * starts null.
 */
package app.ads.consent;

import com.google.android.ump.ConsentForm;

public final class ConsentFormRepository {

    private ConsentForm consentForm;

    public final ConsentForm getConsentForm() {
        return this.consentForm;
    }

    public final void setConsentForm(ConsentForm consentForm) {
        this.consentForm = consentForm;
    }
}
