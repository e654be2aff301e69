/*
 * Chooses one of three bitmap sizes from the requested size and scales it against that bitmap's
 * reference size.
 */
package app.gauge;

import android.content.Context;
import resources.GaugeColors;

public class RangeBitmapIndicator extends BitmapIndicator
{
    public RangeBitmapIndicator(Context ctx)
    {
        super(ctx);
    }

    @Override
    public ScaleBase setScale(int scale)
    {
        super.setScale(scale);

        // Pick the bitmap variant that best fits the requested size
        if (scale <= 500) {
            // super.setScale runs first so setIconRange sees the new baseSize; a size of 600 picks
            // the medium bitmap at 600 / 800 = 0.75.
            setIconRange(GaugeColors.indicatorSmall, 500);
        } else if (scale <= 800) {
            setIconRange(GaugeColors.indicatorMedium, 800);
        } else {
            setIconRange(GaugeColors.indicatorLarge, 1600);
        }

        return this;
    }
}
