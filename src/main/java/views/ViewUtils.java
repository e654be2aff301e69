/*
 * Static helpers for views: applyWindowInsets passes addWindowInsetsToPadding the view's current
 * padding for each chosen side and null for each side left out, along with a callback that only
 * returns Unit.INSTANCE.
 */
package views;

import android.view.View;

import app.util.ViewInsetsKt;
import kotlin.Unit;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Adds the system-bar insets of the chosen sides to the view's padding.
     */
    public static void applyWindowInsets(View view, boolean left, boolean top, boolean right, boolean bottom) {
        ViewInsetsKt.addWindowInsetsToPadding(view,
                left ? view.getPaddingLeft() : null,
                top ? view.getPaddingTop() : null,
                right ? view.getPaddingRight() : null,
                bottom ? view.getPaddingBottom() : null,
                (v, insets) -> Unit.INSTANCE);
    }
}
