/*
 * Robolectric tests of the main screen as MainScreenDriver builds it: the welcome screen,
 * Continue, the notifications answer, and the tracking service started and bound. Fixes go in
 * through fix(), menu items through pick(), and the checks read the labels beside each readout,
 * the gauge, the bottom bar and the service notification. tearDown destroys the last driver's
 * service and stops Koin, so each test begins with no service thread and no Koin context. The
 * landscape tests switch the layout with the "land" qualifier.
 */
package com.lorvonix.speedometer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorvonix.speedometer.R;
import com.lorvonix.speedometer.settings.SpeedometerFreeSettingsActivity;
import com.lorvonix.speedometer.speedometerunit.SpeedometerUnit;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import settings.CurrentActivityStore;

/** The main screen as the launcher opens it, on the real app, with the service it starts and binds. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityChildTest {
    @After
    public void tearDown() {
        // The service and its thread are ended first, so nothing from this test keeps running into
        // the next one.
        MainScreenDriver.closeLast();
        // Koin refuses to start twice, so each new driver needs the context stopped here.
        DefaultContextExtKt.stopKoin();
    }

    private static SpeedometerUnit gauge(MainScreenDriver app) {
        // The gauge is reached through the activity's view binding, not by id.
        return app.screen().getMBinding().speedometerContainer.contentMain.speedometerUnit;
    }

    private static List<Integer> ids(Menu menu) {
        List<Integer> ids = new ArrayList<>();
        // Item ids are collected in menu order, so the lists compared below also check the order.
        for (int i = 0; i < menu.size(); i++) ids.add(menu.getItem(i).getItemId());
        return ids;
    }

    @Test
    public void launcherContinueOpensTheMainScreenThatStartsTheTrackingService() {
        MainScreenDriver app = new MainScreenDriver(true);
        assertTrue(app.welcome.isFinishing());
        assertFalse(app.screen().isFinishing());
        // Before any fix the notification title shows "-" for the speed.
        assertEquals("Speed: -", app.notification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void fixesReachTheReadoutsTheGaugeAndTheBottomBar() {
        MainScreenDriver app = new MainScreenDriver(true);
        // Fixes at 0, 1 and 2 s, moving about 11.1 m and then 1.1 m north, 12.24 m in all. 12 m/s
        // is 26.8 mph, shown as 27 max. 12.24 m over 2 s is 6.12 m/s, which matches the 14 mph
        // average.
        app.fix(52.52, 13.405, 10f, 20f, 0);
        app.fix(52.5201, 13.405, 12f, 5f, 1);
        app.fix(52.52011, 13.405, 0f, 5f, 2);
        // The times refresh once a second; the trip time counts the time since the last fix.
        app.until(2999);

        assertEquals("0 mph", app.beside(R.id.textCurrent));
        assertEquals("14 mph", app.beside(R.id.textAverage));
        assertEquals("27 mph", app.beside(R.id.textMaximum));
        assertEquals("27 mph", app.beside(R.id.thirdLabel));
        assertEquals("0:00:01", app.beside(R.id.firstLabel));
        assertEquals("0:00:02", app.beside(R.id.secondLabel));
        assertEquals(12.24 / 1609.344, gauge(app).getTripDistance(), 1e-5);
        assertEquals("mi", gauge(app).getDistanceUnit());
        // An accuracy of 5 m is level 4, as the accuracy test shows for anything at 6 m or below.
        // The count is 0 until a GNSS status arrives.
        assertEquals("Accuracy 4/4, 0 satellites", app.text(R.id.topBarText));
        // The coordinates of the last fix, in the default decimal-degree format.
        assertEquals("52.52011, 13.405", app.location());

        // Three satellites heard, the first two used in the fix: the bar and the routes count those.
        android.location.GnssStatus.Builder status = new android.location.GnssStatus.Builder();
        for (int svid = 1; svid <= 3; svid++) {
            // The usedInFix argument is svid < 3, so satellites 1 and 2 are used and satellite 3
            // is only heard.
            status.addSatellite(android.location.GnssStatus.CONSTELLATION_GPS, svid, 30f, 45f, 90f, true, true, svid < 3, false, 0f, false, 0f);
        }
        shadowOf(app.app.getSystemService(android.location.LocationManager.class)).simulateGnssStatus(status.build());
        // Idling delivers the status to the service thread and then back to the main thread.
        app.idle();
        assertEquals("Accuracy 4/4, 2 satellites", app.text(R.id.topBarText));
        assertEquals("2", app.beside(R.id.sixthLabel));
    }

    @Test
    public void aPickedUnitProfileIsSavedShownAndToldToTheService() {
        MainScreenDriver app = new MainScreenDriver(true);
        app.fix(52.52, 13.405, 10f, 5f, 0);
        // With the profile the first test shows as mph, the gauge's scale ends at 140.
        assertEquals(140, gauge(app).getScaleEndSpeed());

        // 2005 is the fifth item of the units submenu, and the store records 5, the id minus 2000.
        app.pick(2005);

        assertEquals(5, CurrentActivityStore.getInstance(app.app).getCurrentActivity());
        assertEquals("kn", gauge(app).getSpeedUnit());
        assertEquals(90, gauge(app).getScaleEndSpeed());
        // 10 m/s is 19.4 knots, shown as 19.
        assertEquals("19 kn", app.beside(R.id.textCurrent));
        // The notification comes from the service, so the new unit reaching it shows the profile
        // was passed on.
        assertEquals("Speed: 19 kn", app.notification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aToolsCommandReachesTheService() {
        MainScreenDriver app = new MainScreenDriver(true);
        app.fix(52.52, 13.405, 10f, 5f, 0);
        app.fix(52.5201, 13.405, 12f, 5f, 1);

        // 2103 is the last item of the tools submenu, and it clears the current speed and the trip
        // distance.
        app.pick(2103);

        assertEquals("-", app.beside(R.id.textCurrent));
        assertEquals(0.0, gauge(app).getTripDistance(), 0.0);
        // Index 5 of the notification's inbox lines holds the total distance.
        assertEquals("Total: 0.00 mi", app.notification().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[5].toString());
    }

    @Test
    public void refusedNotificationsCloseTheMainScreenWithoutTracking() {
        // With notifications refused, the screen finishes before any service is started, so the
        // driver's service stays null.
        MainScreenDriver app = new MainScreenDriver(false);
        assertTrue(app.screen().isFinishing());
        assertNull(app.service);
    }

    @Test
    public void theDrawerOpensFromTheToolbarAndBackClosesItFirst() {
        MainScreenDriver app = new MainScreenDriver(true);
        DrawerLayout drawer = app.screen().getMBinding().drawerLayout;
        Toolbar toolbar = app.screen().findViewById(R.id.toolbar);
        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle has no id, so it is found by its content description.
        toolbar.findViewsWithText(toggle, app.screen().getString(R.string.open_navigation_drawer), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

        toggle.get(0).performClick();
        settle(app);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // While the drawer is open, back closes it and the screen stays open.
        app.screen().onBackPressed();
        settle(app);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(app.screen().isFinishing());
    }

    @Test
    public void theDrawersSettingsItemOpensTheFreeSettingsScreen() {
        MainScreenDriver app = new MainScreenDriver(true);
        // 2000 is the id of the drawer's settings item.
        app.screen().getMBinding().navView.getMenu().performIdentifierAction(2000, 0);
        assertEquals(SpeedometerFreeSettingsActivity.class.getName(),
                shadowOf(app.screen()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the drawer's slide: Robolectric draws no frames, which would step it. */
    private static void settle(MainScreenDriver app) {
        // Sixty 16 ms frames, about 960 ms, with computeScroll stepping the drawer's slide once
        // each frame.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            app.screen().getMBinding().drawerLayout.computeScroll();
        }
    }

    @Test
    public void theBannerShowsAfterConsentAndListensForConnectivityUntilTheScreenIsDestroyed() {
        MainScreenDriver app = new MainScreenDriver(true);
        ViewGroup banner = app.screen().findViewById(R.id.bannerContainer);
        // After the driver's run the banner container holds an AdView.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The screen is 470 dp high: an adaptive banner is 15% of it, 71 dp.
        assertEquals(Math.round(71 * app.screen().getResources().getDisplayMetrics().density), banner.getLayoutParams().height, 1);
        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // The receiver is still registered while paused and is removed only when the screen is
        // destroyed.
        app.main.pause();
        assertFalse(shadowOf(app.app).getReceiversForIntent(connectivity).isEmpty());
        app.main.stop().destroy();
        assertTrue(shadowOf(app.app).getReceiversForIntent(connectivity).isEmpty());
    }

    @Test
    public void accuracyLevelsFallAtFortyFiveThirtyFifteenAndSixMetres() {
        MainScreenDriver app = new MainScreenDriver(true);
        // null sets no accuracy on the fix at all.
        Float[] accuracies = {null, 45.5f, 45f, 30f, 15f, 6f};
        List<Integer> levels = new ArrayList<>();
        for (int second = 0; second < accuracies.length; second++) {
            // One fix a second, each 1e-4 degrees further north, so every fix is fresh.
            app.fix(52.52 + second * 1e-4, 13.405, 10f, accuracies[second], second);
            levels.add(gauge(app).getGpsQuality());
        }
        // 45.5 gives 0 and 45 gives 1, so each bound counts as the better level. A fix with no
        // accuracy also gives 0.
        assertEquals(Arrays.asList(0, 0, 1, 2, 3, 4), levels);
    }

    @Test
    public void theUnitsMenuListsTheSevenProfilesUnderTheirIdsApartFromTheTools() {
        MainScreenDriver app = new MainScreenDriver(true);
        Menu menu = ((Toolbar) app.screen().findViewById(R.id.toolbar)).getMenu();
        // The seven profiles 2001 to 2007 sit under item 1001, and the four tools 2100 to 2103
        // under item 1002.
        assertEquals(Arrays.asList(2001, 2002, 2003, 2004, 2005, 2006, 2007), ids(menu.findItem(1001).getSubMenu()));
        assertEquals(Arrays.asList(2100, 2101, 2102, 2103), ids(menu.findItem(1002).getSubMenu()));
        assertEquals(app.screen().getString(R.string.activity5), menu.findItem(2005).getTitle().toString());
    }

    @Test
    public void theCoordinatesFollowTheFormatPreference() {
        MainScreenDriver app = new MainScreenDriver(true);
        app.fix(48.85837, 2.29448, 0f, 5f, 0);
        PreferenceManager.getDefaultSharedPreferences(app.app).edit()
                .putString("pref_coordinates_format", String.valueOf(Location.FORMAT_MINUTES)).commit();
        // Idling lets the screen react to the changed preference and rewrite the location line.
        app.idle();
        // 0.85837 degrees times 60 is 51.5022 minutes, and 0.29448 degrees is 17.6688 minutes.
        assertEquals("48:51.5022, 2:17.6688", app.location());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheReadoutsInTheToolbarAndTheTimesOnTheCard() {
        MainScreenDriver app = new MainScreenDriver(true);
        app.fix(52.52, 13.405, 10f, 5f, 0);
        app.fix(52.5201, 13.405, 12f, 5f, 1);
        app.fix(52.52011, 13.405, 0f, 5f, 2);
        app.until(2999);

        // In landscape the current-speed label sits three levels under the toolbar.
        assertEquals(app.screen().findViewById(R.id.toolbar), app.screen().findViewById(R.id.textCurrent).getParent().getParent().getParent());
        assertEquals("0 mph", app.beside(R.id.textCurrent));
        assertEquals("14 mph", app.beside(R.id.textAverage));
        assertEquals("27 mph", app.beside(R.id.textMaximum));
        // On the landscape card the trip times sit beside totalTrip and value7, not the
        // bottom-sheet labels.
        assertEquals("0:00:02", app.beside(R.id.totalTrip));
        assertEquals("0:00:01", app.beside(R.id.value7));
    }

    @Test
    @Config(qualifiers = "land")
    public void theCardsMoreButtonExpandsTheBottomSheetAndCollapsingItShowsTheCardAgain() {
        MainScreenDriver app = new MainScreenDriver(true);
        View card = app.screen().getMBinding().speedometerContainer.contentMain.cardView;
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(app.screen().getMBinding().speedometerContainer.locationBar.getRoot());
        ArrayList<View> more = new ArrayList<>();
        // The More button has no id, so it is found by its text on the card.
        card.findViewsWithText(more, app.screen().getString(R.string.more), View.FIND_VIEWS_WITH_TEXT);

        more.get(0).performClick();
        app.idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // The expanded sheet leaves the card INVISIBLE, which keeps the card's space in the
        // layout.
        assertEquals(View.INVISIBLE, card.getVisibility());

        // The sheet is collapsed through its behavior, with no button needed.
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        app.idle();
        assertEquals(View.VISIBLE, card.getVisibility());
    }
}
