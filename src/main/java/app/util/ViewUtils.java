package app.util;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;

/**
 * Keeps views of the navigation drawer's header clear of the system bars on the left (start) side,
 * where the drawer opens.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Adds the left system-bar inset to the view's left padding, when left is true. */
    public static void applyWindowInsetsPadding(View view, boolean left) {
        ViewInsetsKt.addWindowInsetsToPadding(view, left ? view.getPaddingLeft() : null, null, null, null,
                (v, insets) -> Unit.INSTANCE);
    }

    /** Adds the left system-bar inset to the view's left margin, when left is true. */
    public static void applyWindowInsetsMargin(View view, boolean left) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int margin = params.leftMargin;
        ViewInsetsKt.addWindowInsetsToPadding(view, null, null, null, null, (v, insets) -> {
            if (left) {
                params.leftMargin = margin + insets.left;
                v.setLayoutParams(params);
            }
            return Unit.INSTANCE;
        });
    }
}
