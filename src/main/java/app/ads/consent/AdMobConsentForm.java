/*
 * Wraps a loaded UMP consent form as a queue handler. execute stores the watcher, marks the
 * handler requested and shows the form, and the dismissal result goes straight to the listener.
 * Completion is reported separately through notifyWatcher, which does nothing until execute has
 * run, so a handler still waiting in the queue never signals the watcher.
 */
package app.ads.consent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import queue.LocationEventHandler;
import queue.QueueWatcher;

public final class AdMobConsentForm implements LocationEventHandler {
    public static final Companion Companion = new Companion();
    private final ConsentInfoListener listener;
    private final ConsentForm consentForm;
    private final String name;
    private QueueWatcher watcher;
    private boolean requested;

    public AdMobConsentForm(ConsentInfoListener listener, ConsentForm consentForm) {
        this.listener = listener;
        this.consentForm = consentForm;
        this.name = "AdMobConsent";
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void execute(AppCompatActivity activity, QueueWatcher watcher) {
        this.watcher = watcher;
        this.requested = true;
        this.consentForm.show(activity, formError -> onFormResult(this, formError));
    }

    private static final void onFormResult(AdMobConsentForm form, FormError formError) {
        // Only forwards the error; the watcher is not told here, since ConsentManager.dispose
        // calls notifyWatcher when it releases the form.
        form.listener.onConsentFormDismissed(formError);
    }

    public final boolean isRequested() {
        return this.requested;
    }

    public final void notifyWatcher() {
        if (this.requested) {
            this.watcher.onFinished(this);
        }
    }
}
