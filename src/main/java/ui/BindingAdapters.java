package ui;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The project's own binding adapters.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * The card shows the trip's summary while the bottom sheet is not expanded (the display state's
     * mode is the sheet's state); once the sheet shows the whole trip, the card steps aside.
     */
    public static void applyCardState(CardView cardView, int bottomSheetState) {
        cardView.setVisibility(bottomSheetState == BottomSheetBehavior.STATE_EXPANDED ? View.INVISIBLE : View.VISIBLE);
    }
}
