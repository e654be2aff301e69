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

import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.lorvonix.speedometer.R;

import org.junit.Before;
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
    private AppCompatActivity screen;
    private FrameLayout container;
    private BannerAdController banner;

    @Before
    public void openScreenWithBanner() {
        UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).reset();
        ConsentInformation.answerUpdates(1, null);
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(screen);
        screen.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        banner = new BannerAdController(screen, null, new LocationRepository(), new ConsentFormRepository(),
                BannerAdController.BannerType.AnchoredAdaptive.INSTANCE, container, screen.getString(R.string.adUnitId));
        banner.loadBanner();
    }

    private void connectivityChanges() {
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void containerGetsItsAdViewOnceAdsMayBeRequested() {
        // The screen is 470 dp high: an adaptive banner is 15% of it, 71 dp.
        assertEquals(Math.round(71 * screen.getResources().getDisplayMetrics().density), container.getLayoutParams().height, 1);
        banner.onResume();
        assertEquals(0, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void afterAFailedConsentUpdateRegainedConnectivityAsksAgainUntilTheScreenIsDestroyed() {
        ConsentInformation.answerUpdates(1, new FormError(2));
        banner.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());

        ConsentInformation.answerUpdates(1, null);
        connectivityChanges();
        assertEquals(1, container.getChildCount());

        banner.onPause();
        banner.onDestroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }
}
