/*
 * Chooses among three alternate bitmaps by requested size, scaling each against its own reference
 * size.
 */
package app.gauge;

import android.content.Context;
import resources.GaugeColors;

public class RangeBitmapIndicatorAlt extends BitmapIndicator
{
    public RangeBitmapIndicatorAlt(Context ctx)
    {
        super(ctx);
    }

    @Override
    public ScaleBase setScale(int scale)
    {
        super.setScale(scale);

        if (scale <= 500) {
            // A size of 400 picks the small bitmap at 400 / 500 = 0.8; sizes above 800 use the
            // large one.
            setIconRange(GaugeColors.altIndicatorSmall, 500);
        } else if (scale <= 800) {
            setIconRange(GaugeColors.altIndicatorMedium, 800);
        } else {
            setIconRange(GaugeColors.altIndicatorLarge, 1600);
        }

        return this;
    }
}
