/*
 * Captures the view's margins once, then, whenever the callback gets insets, sets each chosen side
 * to its captured margin plus that side's inset, so repeated deliveries never stack.
 */
package ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import insets.doOnReceiveWindowInsets

/**
 * Adds the system-bar insets of the chosen sides to the view's margins.
 */
fun View.applyInsetsMargin(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
) {
    // Throws ClassCastException if the view's layout params carry no margins.
    val base = layoutParams as ViewGroup.MarginLayoutParams
    val margins = intArrayOf(base.leftMargin, base.topMargin, base.rightMargin, base.bottomMargin)
    doOnReceiveWindowInsets { insets ->
        updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = margins[0] + if (left) insets.left else 0
            topMargin = margins[1] + if (top) insets.top else 0
            rightMargin = margins[2] + if (right) insets.right else 0
            bottomMargin = margins[3] + if (bottom) insets.bottom else 0
        }
    }
}
