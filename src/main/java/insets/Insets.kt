package insets

import android.view.View
import androidx.core.graphics.Insets
import app.util.addWindowInsetsToPadding
import views.ViewUtils

/**
 * Adds the system-bar insets of the chosen sides to the view's padding.
 */
fun View.applySystemBarsPadding(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
) = ViewUtils.applyWindowInsets(this, left, top, right, bottom)

/**
 * Runs [block] on the view with the system-bar insets each time the window hands them out.
 */
fun View.doOnReceiveWindowInsets(block: View.(Insets) -> Unit) =
    addWindowInsetsToPadding(null, null, null, null, block)
