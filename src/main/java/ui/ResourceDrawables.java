/*
 * Loads a drawable by resource id: on Lollipop and later through ContextCompat, and before that by
 * loading it into an AppCompatImageView and taking its drawable.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import util.VersionUtils;

public abstract class ResourceDrawables {
	public static Drawable getDrawable(Context context, int resId) {
		Drawable drawable;
		if (VersionUtils.isAtLeastLollipop()) {
			drawable = ContextCompat.getDrawable(context, resId);
		} else {
			final AppCompatImageView imageView = new AppCompatImageView(context);
			imageView.setImageResource(resId);
			drawable = imageView.getDrawable();
		}
		return drawable;
	}
}
