package basescreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorvonix.speedometer.R;
import com.lorvonix.speedometer.speedometerunit.SpeedometerUnit;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.databinding.MainActivityBinding;
import app.display.DisplayState;
import app.location.track.Route;

/**
 * main_activity inflated through DataBindingUtil and set up the way MainActivity does it, with
 * the display state filled as MainActivity fills it from a fix, the trip stats and the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainScreenBindingTest {

    public static class Screen extends BaseSpeedometerActivity {
        MainActivityBinding binding;
        DisplayState state;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
            state = new DisplayState(this);
            View bar = binding.speedometerContainer.locationBar.bottomBar;
            addTopBar(savedInstanceState, bar, state, R.layout.bottom_sheet_top_bar);
            state.setMode(BottomSheetBehavior.STATE_COLLAPSED);
            state.setBackgroundEnabled(true);
            binding.setDisplayState(state);
            bindAnimations(state);
            addBottomSheetCallbackFromView(savedInstanceState, bar, state, R.layout.bottom_sheet_top_bar);
        }
    }

    private static Screen openWithFix() {
        Screen screen = Robolectric.setupActivity(Screen.class);
        DisplayState state = screen.state;
        state.setSpeedUnit(1);
        state.setDistanceUnit(3);
        state.setAltitudeUnit(1);
        state.setIndex(140);
        Location location = new Location("gps");
        location.setLatitude(48.85837);
        location.setLongitude(2.29448);
        location.setAltitude(35);
        state.setLocation(location);
        state.setWidth(10f);
        state.setOffsetX(8f);
        state.setOffsetY(6f);
        state.setAlpha(12f);
        state.setRatio(1609.344);
        state.setAccuracyMode(3);
        state.setScale(16093.44);
        state.setHeight(5f);
        state.setDepth(20f);
        state.setStartTime(61_000);
        state.setEndTime(3_723_000);
        state.setSatellites(new ArrayList<>(Arrays.asList(new Route(), new Route())));
        idle();
        return screen;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The text shown next to a label. */
    private static String beside(Screen screen, int labelId) {
        View label = screen.findViewById(labelId);
        ViewGroup parent = (ViewGroup) label.getParent();
        return ((TextView) parent.getChildAt(parent.indexOfChild(label) + 1)).getText().toString();
    }

    private static String locationText(Screen screen) {
        ViewGroup stats = (ViewGroup) screen.findViewById(R.id.firstLabel).getParent().getParent();
        return ((TextView) stats.getChildAt(stats.getChildCount() - 1)).getText().toString();
    }

    private static void assertTripShown(Screen screen) {
        assertEquals("11 mph", beside(screen, R.id.textAverage));
        assertEquals("22 mph", beside(screen, R.id.textCurrent));
        assertEquals("45 mph", beside(screen, R.id.textMaximum));

        SpeedometerUnit gauge = screen.binding.speedometerContainer.contentMain.speedometerUnit;
        assertEquals(22.37f, gauge.getSpeed(), 0.01f);
        assertEquals("mph", gauge.getSpeedUnit());
        assertEquals(140, gauge.getScaleEndSpeed());
        assertEquals("mi", gauge.getDistanceUnit());
        assertEquals(1.0, gauge.getTripDistance(), 1e-9);
        assertEquals(10L, gauge.getTotalDistance());
        assertEquals(3, gauge.getGpsQuality());

        assertEquals("0:01:01", beside(screen, R.id.firstLabel));
        assertEquals("1:02:03", beside(screen, R.id.secondLabel));
        assertEquals("18 mph", beside(screen, R.id.thirdLabel));
        assertEquals("13 mph", beside(screen, R.id.fourthLabel));
        assertEquals("27 mph", beside(screen, R.id.fifthLabel));
        assertEquals("2", beside(screen, R.id.sixthLabel));
        assertEquals("48.85837, 2.29448, 115 ft", locationText(screen));
        assertEquals("Accuracy 3/4, 2 satellites", ((TextView) screen.findViewById(R.id.topBarText)).getText().toString());
    }

    @Test
    public void portraitShowsTheStateOnTheReadoutsTheGaugeAndTheBottomSheet() {
        assertTripShown(openWithFix());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheReadoutsInTheToolbarAndTheTimesOnTheCard() {
        Screen screen = openWithFix();
        assertTripShown(screen);
        assertEquals(screen.binding.speedometerContainer.toolbar, screen.findViewById(R.id.textCurrent).getParent().getParent().getParent());
        assertEquals("1:02:03", beside(screen, R.id.totalTrip));
        assertEquals("0:01:01", beside(screen, R.id.value7));
    }

    @Test
    @Config(qualifiers = "land")
    public void theModeAndTheBottomSheetFollowEachOther() {
        Screen screen = openWithFix();
        View card = screen.binding.speedometerContainer.contentMain.cardView;
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(screen.binding.speedometerContainer.locationBar.getRoot());

        screen.state.setMode(BottomSheetBehavior.STATE_EXPANDED);
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals(View.INVISIBLE, card.getVisibility());

        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, screen.state.getMode());
        assertEquals(View.VISIBLE, card.getVisibility());
    }
}
