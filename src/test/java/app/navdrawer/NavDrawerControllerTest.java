/*
 * Builds a screen with the main screen's drawer and follows NavDrawerController through it. The
 * header shows an own ad; tapping it opens the ad's store page and closes the drawer, after which
 * the header holds the next ad. The menu holds the settings and buy-pro items, and selecting
 * buy-pro starts a view intent that carries a referrer. Robolectric draws no frames, so the drawer
 * is stepped by hand between actions.
 */
package app.navdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lorvonix.speedometer.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavDrawerControllerTest {

    /** A screen with the main screen's drawer: the menu's listener hands items to the presenter. */
    public static class Host extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
        DrawerLayout drawer;
        NavDrawerController presenter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that the views made below take it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            drawer = new DrawerLayout(this);
            drawer.addView(new FrameLayout(this));
            NavigationView navView = new NavigationView(this);
            // START gravity makes the NavigationView the drawer's sliding panel, and the
            // FrameLayout added first is the content.
            drawer.addView(navView, new DrawerLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
            setContentView(drawer);
            navView.setNavigationItemSelectedListener(this);
            // setup runs after setContentView, once the drawer and the navigation view are
            // attached.
            presenter = new NavDrawerController(this, drawer, navView, null, null, null);
            presenter.setup();
        }

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            presenter.selectItem(item.getItemId());
            drawer.closeDrawer(GravityCompat.START);
            // Returning true tells NavigationView that the item was handled.
            return true;
        }
    }

    /** Runs the drawer's slide: Robolectric draws no frames, which would step it. */
    private static void settle(Host host) {
        // 60 steps of 16 ms come to close to a second of looper time; each computeScroll moves the
        // drawer's slide on by that much.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            host.drawer.computeScroll();
        }
    }

    @Test
    public void headerShowsOwnAdThatATapOpensAndTheNextOneAfterTheDrawerCloses() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.drawer.openDrawer(GravityCompat.START);
        settle(host);
        assertTrue(host.drawer.isDrawerOpen(GravityCompat.START));
        TextView title = host.findViewById(R.id.navHeaderTitle);
        // The first ad in the header is the pro one.
        assertEquals(host.getString(R.string.ownAdPro), title.getText().toString());

        host.findViewById(R.id.navHeader).performClick();
        // The header tap closes the drawer, so the drawer is settled before the checks that it is
        // shut and that the next ad is shown.
        settle(host);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.lorvonix.speedometer.pro"),
                shadowOf(host).getNextStartedActivity().getData());
        assertFalse(host.drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(host.getString(R.string.ownAdRate), title.getText().toString());

        // Item ids 2000 and 1000 are the settings and buy-pro entries.
        assertEquals(host.getString(R.string.navSettings), host.presenter.getNavigationView().getMenu().findItem(2000).getTitle().toString());
        assertEquals(host.getString(R.string.navBuyPro), host.presenter.getNavigationView().getMenu().findItem(1000).getTitle().toString());
        assertTrue(host.presenter.selectItem(1000));
        Intent buyPro = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buyPro.getAction());
        // The store page for the same package, with the utm source and campaign passed
        // percent-encoded in the referrer.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.lorvonix.speedometer.pro"
                + "&referrer=utm_source%3DndBuyProMItem%26utm_campaign%3DndBuyProMItem"), buyPro.getData());
    }
}
