package renderers;

import android.content.Context;
import android.graphics.Canvas;

import app.gauge.RangeBitmapIndicator;

/**
 * The image drawn over the needle, picked by size from the small, medium and large indicator.
 */
public class OverlayRenderer {

    private final RangeBitmapIndicator indicator;

    public OverlayRenderer(final Context context) {
        indicator = new RangeBitmapIndicator(context);
    }

    public void setSize(final int size) {
        indicator.setScale(size);
    }

    public void draw(final Canvas canvas) {
        indicator.drawIcon(canvas);
    }
}
