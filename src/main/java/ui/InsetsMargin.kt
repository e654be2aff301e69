package ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import androidx.core.view.updateLayoutParams

/**
 * Adds the system-bar insets of the chosen sides to the view's margins.
 */
fun View.applyInsetsMargin(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
) {
    val base = layoutParams as ViewGroup.MarginLayoutParams
    val margins = intArrayOf(base.leftMargin, base.topMargin, base.rightMargin, base.bottomMargin)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = margins[0] + if (left) insets.left else 0
            topMargin = margins[1] + if (top) insets.top else 0
            rightMargin = margins[2] + if (right) insets.right else 0
            bottomMargin = margins[3] + if (bottom) insets.bottom else 0
        }
        windowInsets
    }
    doOnAttach { ViewCompat.requestApplyInsets(it) }
}
