/*
 * Tintable indicator that chooses among three bitmaps by requested size, scaling each against its
 * own reference size.
 */
package app.gauge;

import android.content.Context;
import resources.GaugeColors;

public class TintedRangeBitmapIndicatorAlt extends TintedRangeBitmapIndicator
{
    public TintedRangeBitmapIndicatorAlt(Context ctx)
    {
        super(ctx);
    }

    @Override
    public ScaleBase setScale(int scale)
    {
        super.setScale(scale);

        if (scale <= 500) {
            // A size of 500 still takes the small bitmap at 1.0; 501 moves to the medium one at
            // about 0.63.
            setIconRange(GaugeColors.tintedIndicatorSmall, 500);
        } else if (scale <= 800) {
            setIconRange(GaugeColors.tintedIndicatorMedium, 800);
        } else {
            setIconRange(GaugeColors.tintedIndicatorLarge, 1600);
        }

        return this;
    }
}
