/*
 * Runs the UMP consent flow for one screen and reports the outcome to a ConsentListener as two
 * flags. requestConsent asks for a consent info update. On success it loads the form, stores it in
 * the shared ConsentFormRepository and, depending on consent status, either reports at once or
 * queues an AdMobConsentForm whose dismissal reaches ConsentInfoCallback. Most paths that end a
 * request go through notifyListener, which also clears isRequesting, and dispose releases the
 * queued form. Context and listener are held weakly, so callbacks that arrive after either is
 * collected end without notifying.
 */
package app.ads.consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.lang.ref.WeakReference;

import queue.LocationRepository;
import settings.ConsentSettings;

public final class ConsentManager {
    public static final Companion Companion = new Companion();
    private final ConsentInformation consentInformation;
    private final WeakReference contextRef;
    private final WeakReference listenerRef;
    /**
     * True from the start of requestConsent until the request ends; it blocks overlapping
     * requests.
     */
    private boolean isRequesting;
    /**
     * Becomes true for status 1 or 3, or after a form is dismissed without error; while it is set,
     * requestConsent returns at once.
     */
    private boolean formRequired;
    private boolean canRequestAds;
    /**
     * The form this manager has queued or shown. At most one exists at a time, and dispose clears
     * it.
     */
    private AdMobConsentForm consentForm;
    private final ConsentFormRepository consentFormRepository;
    private final LocationRepository queueRepository;

    public ConsentManager(Context context, ConsentFormRepository consentFormRepository, ConsentListener listener, LocationRepository queueRepository) {
        this.consentFormRepository = consentFormRepository;
        this.queueRepository = queueRepository;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
        this.contextRef = new WeakReference(context);
        this.listenerRef = new WeakReference(listener);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public final boolean isFormRequired() {
        return this.formRequired;
    }

    public final void requestConsent() {
        if (!this.formRequired && !this.isRequesting) {
            resetFormRequired();
            Context context = getContext();
            if (context == null) {
                return;
            }
            this.isRequesting = true;
            ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
            ConsentManager consentManager = this;
            // The context must be an Activity, since it is cast here for the update request.
            this.consentInformation.requestConsentInfoUpdate((Activity) context, params, () -> onConsentInfoUpdateSuccess(consentManager), formError -> onConsentInfoUpdateFailure(consentManager, formError));
            // Uses the consent stored from earlier. If ads may already be requested, the listener
            // hears it immediately instead of waiting for the update, and the update's callbacks
            // report again when they arrive.
            if (this.canRequestAds = this.consentInformation.canRequestAds()) {
                notifyListener();
            }
        }
    }

    private final void notifyListener() {
        this.isRequesting = false;
        ConsentListener listener = getListener();
        if (listener == null) {
            return;
        }
        boolean notifyCallback = true;
        // notifyCallback is true only when a form is required and ads still cannot be requested.
        // For example, formRequired true with canRequestAds false yields (false, true); any other
        // combination gives false.
        if (!this.formRequired || this.canRequestAds) {
            notifyCallback = false;
        }
        listener.onConsentResult(this.canRequestAds, notifyCallback);
    }

    /**
     * A form that was already shown reports completion to its watcher; one still waiting is
     * removed from the queue. consentForm is always cleared so enqueueForm can queue a new one.
     */
    public final void dispose() {
        if (this.consentForm != null) {
            if (this.consentForm.isRequested()) {
                this.consentForm.notifyWatcher();
            } else {
                this.queueRepository.remove(this.consentForm);
            }
        }
        this.consentForm = null;
    }

    private final Context getContext() {
        return (Context) this.contextRef.get();
    }

    private final ConsentListener getListener() {
        return (ConsentListener) this.listenerRef.get();
    }

    private final void loadConsentForm() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ConsentManager consentManager = this;
        UserMessagingPlatform.loadConsentForm(context, form -> onConsentFormLoaded(consentManager, form), error -> onConsentFormLoadFailure(consentManager, error));
    }

    private final void resetFormRequired() {
        this.formRequired = false;
    }

    private final void enqueueForm() {
        if (getContext() == null) {
            // The flag is cleared here because no form will be queued, so no dismissal will end
            // the request.
            this.isRequesting = false;
            return;
        }
        // Queues only when no form is pending and one was loaded into the repository, so repeated
        // calls never stack forms.
        if (this.consentForm == null && this.consentFormRepository.getConsentForm() != null) {
            ConsentInfoCallback callback = new ConsentInfoCallback();
            ConsentForm form = this.consentFormRepository.getConsentForm();
            AdMobConsentForm adMobConsentForm = new AdMobConsentForm(callback, form);
            this.consentForm = adMobConsentForm;
            this.queueRepository.enqueue(adMobConsentForm);
        }
    }

    private static final void onConsentInfoUpdateSuccess(ConsentManager manager) {
        // Only an available form is loaded; otherwise the request ends with the current
        // canRequestAds value.
        if (manager.consentInformation.isConsentFormAvailable()) {
            manager.loadConsentForm();
        } else {
            manager.canRequestAds = manager.consentInformation.canRequestAds();
            manager.notifyListener();
        }
    }

    /**
     * A failed update still reports, using whatever consent the SDK had stored earlier.
     */
    private static final void onConsentInfoUpdateFailure(ConsentManager manager, FormError formError) {
        manager.canRequestAds = manager.consentInformation.canRequestAds();
        manager.notifyListener();
    }

    private static final void onConsentFormLoaded(ConsentManager manager, ConsentForm form) {
        // Stored before the status switch because enqueueForm reads the form back from the
        // repository.
        manager.consentFormRepository.setConsentForm(form);
        boolean consentRequired = false;
        switch (manager.consentInformation.getConsentStatus()) {
            case 1:
                manager.formRequired = true;
                manager.canRequestAds = manager.consentInformation.canRequestAds();
                manager.notifyListener();
                break;
            // Status 2 does not notify here. The request stays open until the queued form is
            // dismissed and ConsentInfoCallback reports.
            case 2:
                manager.enqueueForm();
                consentRequired = true;
                break;
            case 3:
                manager.canRequestAds = manager.consentInformation.canRequestAds();
                manager.formRequired = true;
                manager.notifyListener();
                consentRequired = true;
                break;
            default:
                manager.formRequired = false;
                manager.canRequestAds = manager.consentInformation.canRequestAds();
                manager.notifyListener();
                break;
        }
        // Statuses 2 and 3 persist consentRequired as true and all others as false; nothing is
        // written once the context is gone.
        if (manager.getContext() != null) {
            new ConsentSettings(manager.getContext()).setConsentRequired(consentRequired);
        }
    }

    private static final void onConsentFormLoadFailure(ConsentManager manager, FormError formError) {
        manager.formRequired = false;
        manager.canRequestAds = manager.consentInformation.canRequestAds();
        // Clearing the shared form means enqueueForm cannot queue a previously stored form after
        // this failure.
        manager.consentFormRepository.setConsentForm(null);
        manager.notifyListener();
        manager.dispose();
    }

    public interface ConsentListener {
        void onConsentResult(boolean canRequestAds, boolean notifyCallback);
    }

    /**
     * A form closed without error marks the form as required. Errors with code 3 skip notifying
     * the listener but still end the request. The form is disposed in every case.
     */
    public final class ConsentInfoCallback implements ConsentInfoListener {
        public ConsentInfoCallback() {
        }

        @Override
        public void onConsentFormDismissed(FormError formError) {
            // Read before branching so both outcomes report the consent state that the form just
            // produced.
            ConsentManager.this.canRequestAds = ConsentManager.this.consentInformation.canRequestAds();
            if (formError == null) {
                ConsentManager.this.formRequired = true;
                ConsentManager.this.notifyListener();
            } else {
                ConsentManager.this.formRequired = false;
                if (formError.getErrorCode() != 3) {
                    ConsentManager.this.notifyListener();
                } else {
                    ConsentManager.this.isRequesting = false;
                }
            }
            ConsentManager.this.dispose();
        }
    }
}
