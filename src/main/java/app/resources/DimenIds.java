/*
 * Exposes the content's bottom padding dimension id under a plain name.
 */
package app.resources;

import com.lorvonix.speedometer.R;

public final class DimenIds {
    public static final int contentBottomPadding = R.dimen.contentBottomPadding;
}
