/*
 * Draws the trip distance as large centered text below the origin, with a slanted "TRIP" tag
 * rotated up to its left. The format string is chosen from three resources by the value's
 * magnitude and applied with the locale from the app's configuration, then the drawn number is
 * measured to place the tag.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import drawing.CanvasTextHelper;
import strings.StringIds;

public class TripDistanceDisplay extends ColoredShape
{
    private float VALUE_Y = 480.0f;
    private float VALUE_TEXT_SIZE = 142.0f;
    private float LABEL_GAP = 16.0f;
    private float LABEL_TEXT_SIZE = 40.0f;

    private float valueY = VALUE_Y;
    private float valueTextSize = VALUE_TEXT_SIZE;
    private float labelGap = LABEL_GAP;
    private float labelTextSize = LABEL_TEXT_SIZE;

    private double trip;

    protected Context appContext;

    public TripDistanceDisplay(Context ctx)
    {
        appContext = ctx.getApplicationContext();

        // drawTrip never changes the alignment, so this holds for every draw.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public ScaleBase setScale(int scale)
    {
        super.setScale(scale);

        valueY = VALUE_Y * this.scale;
        valueTextSize = VALUE_TEXT_SIZE * this.scale;
        labelGap = LABEL_GAP * this.scale;
        labelTextSize = LABEL_TEXT_SIZE * this.scale;

        return this;
    }

    public void drawTrip(Canvas canvas)
    {
        paint.setTextSize(valueTextSize);
        // Cleared on each draw because the tag step below leaves the shared paint skewed.
        paint.setTextSkewX(0);

        String text;

        // The format depends on the magnitude; large values are shown as whole numbers
        if (trip < 100.0) {
            text = appContext.getString(StringIds.tripFormatBelow100);
            text = String.format(
                    appContext.getResources().getConfiguration().locale,
                    text,
                    trip
            );
        } else if (trip < 1000) {
            text = appContext.getString(StringIds.tripFormatBelow1000);
            text = String.format(
                    appContext.getResources().getConfiguration().locale,
                    text,
                    trip
            );
        } else {
            text = appContext.getString(StringIds.tripFormatWhole);
            text = String.format(
                    appContext.getResources().getConfiguration().locale,
                    text,
                    (int)trip
            );
        }

        canvas.drawText(text, 0, valueY, paint);

        Rect textBounds = new Rect();
        // Measured at the value's size, before the switch to the tag size below.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        paint.setTextSize(labelTextSize);
        paint.setTextSkewX(-0.125f);

        // Half the centered number's width plus labelGap left of x = 0, and the number's height
        // above valueY.
        CanvasTextHelper.drawRotatedText(
                canvas,
                "TRIP",
                -textBounds.width() / 2 - labelGap,
                valueY - textBounds.height(),
                paint,
                -45.0f
        );
    }

    public TripDistanceDisplay setTrip(double trip)
    {
        this.trip = trip;

        return this;
    }
}
