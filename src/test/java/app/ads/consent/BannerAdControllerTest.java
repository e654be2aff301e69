/*
 * Checks that BannerAdController retries consent when connectivity changes. While consent updates
 * fail it adds nothing to its container. Once updates succeed, a connectivity broadcast makes it
 * add one view. After onPause and onDestroy no receiver for that broadcast is left. The @After
 * method resets the process-wide consent state so that each test starts the same way.
 */
package app.ads.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.lorvonix.speedometer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import queue.LocationRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerAdControllerTest {
    /** The stand-in's consent state lives as long as the process: back to a new process's. */
    @After
    public void restoreConsentInformation() {
        ConsentInformation.answerUpdates(1, null);
        UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).reset();
    }

    @Test
    public void afterAFailedConsentUpdateRegainedConnectivityAsksAgainUntilTheScreenIsDestroyed() {
        // Reset first, since consent information obtained in an earlier test of the same process
        // would otherwise carry over.
        UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).reset();
        // From here on each consent update ends with the given FormError, so the first attempt
        // fails.
        ConsentInformation.answerUpdates(1, new FormError(2));
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(screen);
        screen.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        BannerAdController banner = new BannerAdController(screen, null, new LocationRepository(), new ConsentFormRepository(),
                BannerAdController.BannerType.AnchoredAdaptive.INSTANCE, container, screen.getString(R.string.adUnitId));
        banner.loadBanner();
        banner.onResume();
        // Runs the main-looper work that the consent update posted, so its result is in before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());

        // Updates now succeed, and the connectivity broadcast alone has to set off the second
        // attempt.
        ConsentInformation.answerUpdates(1, null);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());

        banner.onPause();
        banner.onDestroy();
        // An empty list means the receiver for connectivity changes, which took the broadcast
        // above, was removed again.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }
}
