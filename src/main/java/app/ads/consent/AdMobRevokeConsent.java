/*
 * Queue handler that shows the UMP privacy options form so the user can change consent. When the
 * form closes, the watcher is always told the handler finished. Only when there was no error does
 * it then run the onSuccess callback and post a ConsentRevokedEvent through the repository.
 */
package app.ads.consent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import events.ConsentRevokedEvent;

import kotlin.jvm.functions.Function0;

import queue.LocationEventHandler;
import queue.LocationRepository;
import queue.QueueWatcher;

public final class AdMobRevokeConsent implements LocationEventHandler {
    private final LocationRepository queueRepository;
    private final Function0 onSuccess;
    private final String name;

    public AdMobRevokeConsent(LocationRepository queueRepository, Function0 onSuccess) {
        this.queueRepository = queueRepository;
        this.onSuccess = onSuccess;
        this.name = "revokeAdMobConsent";
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void execute(AppCompatActivity activity, QueueWatcher watcher) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> onPrivacyFormDismissed(watcher, this, formError));
    }

    private static final void onPrivacyFormDismissed(QueueWatcher watcher, AdMobRevokeConsent revokeConsent, FormError formError) {
        // Called before the error check so the queue moves on even when the form fails.
        watcher.onFinished(revokeConsent);
        if (formError == null) {
            revokeConsent.onSuccess.invoke();
            revokeConsent.queueRepository.post(new ConsentRevokedEvent());
        }
    }
}
