/*
 * Static view helpers that choose the platform call by API level: screen size, background setting,
 * and a text-coloured end drawable looked up by name.
 */
package ui;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import util.VersionUtils;

public abstract class ViewHelpers {

	public static Point getScreenSize(Activity activity) {
		final Display display = activity.getWindowManager().getDefaultDisplay();
		final Point size = new Point();
		// HoneycombMR2 and later fill the Point with Display.getSize; older levels read the width
		// and height separately.
		if (VersionUtils.isAtLeastHoneycombMr2()) {
			display.getSize(size);
		} else if (!VersionUtils.isAtLeastHoneycombMr2()) {
			size.x = display.getWidth();
			size.y = display.getHeight();
		}
		return size;
	}

	public static void setBackgroundCompat(View view, Drawable drawable) {
		if (VersionUtils.isAtLeastJellyBean()) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	public static void setTextDrawableByName(TextView view, String drawableName) {
		// A null name leaves the view unchanged.
		if (drawableName == null) return;
		final int resId = view.getResources().getIdentifier(drawableName, "drawable", view.getContext().getPackageName());
		final Drawable drawable = ResourceDrawables.getDrawable(view.getContext(), resId);
		if (drawable != null) {
			// To ensure the color of our owned drawable does not affect (or is
			// affected by) another instance using the same cached drawable.
			drawable.mutate();
			// SRC_ATOP tints the drawable's opaque pixels with the text colour, so the icon
			// matches the label.
			drawable.setColorFilter(view.getCurrentTextColor(), PorterDuff.Mode.SRC_ATOP);
		}
		Drawable[] drawables = view.getCompoundDrawables();
		// The array is ordered left, top, right, bottom, so only the right drawable is replaced; a
		// null drawable clears that slot.
		view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3]);
	}

	private static final AtomicInteger idGenerator = new AtomicInteger(1);
}
