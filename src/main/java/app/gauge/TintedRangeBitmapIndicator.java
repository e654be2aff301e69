/*
 * Bitmap indicator that can be recolored: MULTIPLY scales each pixel's channels by the tint, so
 * white takes the tint and black stays black.
 */
package app.gauge;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public abstract class TintedRangeBitmapIndicator extends BitmapIndicator
{
    public TintedRangeBitmapIndicator(Context ctx)
    {
        super(ctx);
    }

    public void setTintColor(int color)
    {
        // The filter stays on the paint for every later drawIcon until it is replaced.
        paint.setColorFilter(new PorterDuffColorFilter(
                color,
                PorterDuff.Mode.MULTIPLY));
    }
}
