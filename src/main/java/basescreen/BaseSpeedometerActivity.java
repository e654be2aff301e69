package basescreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Observable;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorvonix.speedometer.BR;
import com.lorvonix.tools.location.LocationBottomBarVM;

import app.display.DisplayState;
import app.theme.ThemedActivity;
import ids.ViewIds;
import strings.StringIds;

/**
 * The base of the speedometer's main screen: a themed, edge-to-edge screen with a location bottom
 * sheet whose top bar shows the GPS accuracy and the satellites, and whose state (collapsed or
 * expanded) is the display state's mode, both ways.
 */
public abstract class BaseSpeedometerActivity extends ThemedActivity {

    private BottomSheetBehavior<View> bottomSheetBehavior;

    /** The screen's lifecycle, for the parts that start with the screen. */
    public Lifecycle getActivityState() {
        return getLifecycle();
    }

    /**
     * Takes the screen's intent; called when a new one arrives. reset: the screen starts anew;
     * update: the intent replaces the one the screen had.
     */
    public void handleIntent(boolean reset, boolean update) {
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(false, true);
    }

    /**
     * Puts the top bar layout into the bottom sheet's bar and keeps its text on the view model's
     * accuracy level and satellites.
     */
    protected void addTopBar(Bundle savedInstanceState, View bar, final LocationBottomBarVM viewModel, @LayoutRes int layout) {
        getLayoutInflater().inflate(layout, (ViewGroup) bar, true);
        final TextView text = bar.findViewById(ViewIds.topBarText);
        Observable.OnPropertyChangedCallback update = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                text.setText(getString(StringIds.topBarFormat, viewModel.getAccuracyMode(), viewModel.getSatelliteCount()));
            }
        };
        viewModel.addOnPropertyChangedCallback(update);
        update.onPropertyChanged(viewModel, BR._all);
    }

    /** A change of the state's mode slides the bottom sheet to that state. */
    protected void bindAnimations(final DisplayState state) {
        state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if ((propertyId == BR.mode || propertyId == BR._all) && bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(state.getMode());
                }
            }
        });
    }

    protected void initSnackbarWrapper(View container) {
        // Nothing in the app shows a snackbar, so the container is not kept.
    }

    /**
     * Finds the bottom sheet that holds the view, puts it in the state's mode, and writes each
     * state it settles in (collapsed or expanded) back into the mode.
     */
    protected void addBottomSheetCallbackFromView(Bundle savedInstanceState, View view, final DisplayState state, @LayoutRes int layout) {
        View sheet = view;
        while (!(sheet.getParent() instanceof CoordinatorLayout)) {
            sheet = (View) sheet.getParent();
        }
        bottomSheetBehavior = BottomSheetBehavior.from(sheet);
        bottomSheetBehavior.setState(state.getMode());
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED) {
                    state.setMode(newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }
}
