/*
 * Chooses among three wide bitmaps by requested size, scaling each against its own reference size.
 */
package app.gauge;

import android.content.Context;
import resources.GaugeColors;

public class RangeBitmapIndicatorWide extends BitmapIndicator
{
    public RangeBitmapIndicatorWide(Context ctx)
    {
        super(ctx);
    }

    @Override
    public ScaleBase setScale(int scale)
    {
        super.setScale(scale);

        if (scale <= 500) {
            // A size of 1200 falls past 800 to the large bitmap, drawn at 1200 / 1600 = 0.75.
            setIconRange(GaugeColors.wideIndicatorSmall, 500);
        } else if (scale <= 800) {
            setIconRange(GaugeColors.wideIndicatorMedium, 800);
        } else {
            setIconRange(GaugeColors.wideIndicatorLarge, 1600);
        }

        return this;
    }
}
