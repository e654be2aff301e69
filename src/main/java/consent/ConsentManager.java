/*
 * Shows the question only when a screen takes the queue, not when launch is called, so the
 * callback can come much later or never. The queued handler builds a dialog on that screen; each
 * button stores the answer and calls the callback, and the dismiss listener tells the queue the
 * entry is done.
 */
package consent;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.config.PolicyLinks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import queue.LocationEventHandler;
import queue.LocationRepository;
import queue.QueueWatcher;
import strings.StringIds;

/**
 * The crash-reporting consent. launch queues a question on the screens' event queue; the resumed
 * screen shows it, and the answer is stored under PolicyLinks.CRASH_REPORTING_ENABLED and
 * handed to the callback: RESULT_OK when crash reports may be sent, RESULT_CANCELED when not.
 */
public final class ConsentManager {
    private final Context context;
    private final LocationRepository repository;

    public ConsentManager(Context context, LocationRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    public void launch(Unit input, Function1<ActivityResult, Unit> callback) {
        repository.enqueue(new LocationEventHandler() {
            @Override
            public String getName() {
                return "CrashReportingConsent";
            }

            @Override
            public void execute(AppCompatActivity activity, QueueWatcher watcher) {
                // Inside the dismiss lambda, this is the queued handler, the entry the queue waits
                // on. A button tap also dismisses the dialog, so onFinished runs after either
                // answer. Closing with back or an outside tap fires only the dismiss listener: the
                // preference keeps its old value and the callback is never called.
                new AlertDialog.Builder(activity)
                        .setTitle(StringIds.crashReportingConsentTitle)
                        .setMessage(StringIds.crashReportingConsentMessage)
                        .setPositiveButton(StringIds.crashReportingConsentAllow, (dialog, which) -> answer(true, callback))
                        .setNegativeButton(StringIds.crashReportingConsentDeny, (dialog, which) -> answer(false, callback))
                        .setOnDismissListener(dialog -> watcher.onFinished(this))
                        .show();
            }
        });
    }

    private void answer(boolean enabled, Function1<ActivityResult, Unit> callback) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // code the callback runs reads the new answer.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PolicyLinks.CRASH_REPORTING_ENABLED, enabled).apply();
        callback.invoke(new ActivityResult(enabled ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null));
    }
}
