package app.util;

import android.view.View;

import ui.InsetsMarginKt;

/**
 * Keeps views of the navigation drawer's header clear of the system bars on the left (start) side,
 * where the drawer opens.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Adds the left system-bar inset to the view's left padding, when left is true. */
    public static void applyWindowInsetsPadding(View view, boolean left) {
        views.ViewUtils.applyWindowInsets(view, left, false, false, false);
    }

    /** Adds the left system-bar inset to the view's left margin, when left is true. */
    public static void applyWindowInsetsMargin(View view, boolean left) {
        InsetsMarginKt.applyInsetsMargin(view, left, false, false, false);
    }
}
