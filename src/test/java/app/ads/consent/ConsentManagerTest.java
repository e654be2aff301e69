/*
 * Runs ConsentManager's flow when a consent form is required. requestConsent reports nothing until
 * the main model sees a resume, because the form reaches the screen through a location event whose
 * handler needs that screen. After the form has run, the listener gets one report and the
 * requirement is stored in the default preferences. A repeat request on the same manager adds no
 * report, while a new manager reports at once.
 */
package app.ads.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import mainscreen.LifecycleEvents;
import mainscreen.MainViewModel;
import queue.LocationRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentManagerTest {
    /** The stand-in's consent state lives as long as the process: back to a new process's. */
    @After
    public void restoreConsentInformation() {
        ConsentInformation.answerUpdates(1, null);
        UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).reset();
    }

    @Test
    public void requiredConsentFormRunsOnTheResumedScreenThenAdsMayBeRequested() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserMessagingPlatform.getConsentInformation(screen).reset();
        ConsentInformation.answerUpdates(2, null);
        LocationRepository queue = new LocationRepository();
        MainViewModel model = new MainViewModel(queue);
        // Plays the main screen's part: each event's handler runs with the screen, which is how
        // the form reaches it.
        model.getLocationEvent().observeForever(event -> {
            if (event != null) {
                event.getEventHandler().handle(screen, event.getData());
            }
        });
        List<String> results = new ArrayList<>();
        // Each report is stored as "canRequestAds notify", so order and values can be compared as
        // strings.
        ConsentManager.ConsentListener listener = (canRequestAds, notify) -> results.add(canRequestAds + " " + notify);
        ConsentManager manager = new ConsentManager(screen, new ConsentFormRepository(), listener, queue);

        manager.requestConsent();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing yet: no resume has been seen, so the form has not run.
        assertEquals(List.of(), results);

        model.notifyLifecycle(LifecycleEvents.ResumeEvent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("true false"), results);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("ads_consent_required", false));

        manager.requestConsent();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one report: the same manager does not report again for consent it already has.
        assertEquals(1, results.size());

        // A later screen: the consent obtained stands, and ads may be requested at once.
        new ConsentManager(screen, new ConsentFormRepository(), listener, queue).requestConsent();
        // No looper idle comes before this check, so the second report arrives within the
        // requestConsent call.
        assertEquals(List.of("true false", "true false"), results);
    }
}
