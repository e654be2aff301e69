package app.util

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach

/**
 * Each side given here gets that base padding plus the system-bar inset of the side; a null side
 * keeps its padding. Then [block] runs on the view with the system-bar insets.
 */
fun View.addWindowInsetsToPadding(
    left: Int?,
    top: Int?,
    right: Int?,
    bottom: Int?,
    block: View.(Insets) -> Unit,
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            left?.plus(insets.left) ?: view.paddingLeft,
            top?.plus(insets.top) ?: view.paddingTop,
            right?.plus(insets.right) ?: view.paddingRight,
            bottom?.plus(insets.bottom) ?: view.paddingBottom,
        )
        view.block(insets)
        windowInsets
    }
    // A view attached after the window's first pass gets insets only when it asks for them.
    doOnAttach { ViewCompat.requestApplyInsets(it) }
}
