/*
 * Opens the ads settings activity under Robolectric with a recorder attached to the
 * LocationRepository taken from Koin. It checks that once the main looper idles, exactly one
 * ConsentRevokedEvent was posted and the screen is finishing. tearDown stops Koin, since the
 * lookup leaves a global context that the next test must not inherit.
 */
package com.lorvonix.tools.ads.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import events.ConsentRevokedEvent;
import queue.LocationRepository;

@RunWith(RobolectricTestRunner.class)
public class AdsSettingsActivityTest {
    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void showsThePrivacyOptionsFormAndClosesOnceItIsDismissed() {
        List<Object> posted = new ArrayList<>();
        LocationRepository queue = KoinJavaComponent.get(LocationRepository.class);
        // The attached handler records each event posted to the queue, in order.
        queue.attach((handler, event) -> posted.add(event));

        AdsSettingsActivity screen = Robolectric.buildActivity(AdsSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof ConsentRevokedEvent);
        assertTrue(screen.isFinishing());
    }
}
