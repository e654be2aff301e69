/*
 * Draws a bold total centered below the origin, a slanted "TOTAL" tag rotated up to its left and a
 * caption to its right. The number's measured bounds place both neighbors, so drawTotal draws the
 * value, measures it, then changes the shared paint for the smaller texts. setTotal and setCaption
 * only store values that the next draw reads.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import drawing.CanvasTextHelper;
import strings.StringIds;

public class TotalDistanceDisplay extends ColoredShape
{
    private float VALUE_Y = 630.0f;
    private float VALUE_TEXT_SIZE = 100.0f;
    private float LABEL_GAP = 16.0f;
    private float LABEL_TEXT_SIZE = 40.0f;
    private float CAPTION_TEXT_SIZE = 64.0f;

    private float valueY = VALUE_Y;
    private float valueTextSize = VALUE_TEXT_SIZE;
    private float labelGap = LABEL_GAP;
    private float labelTextSize = LABEL_TEXT_SIZE;
    private float captionTextSize = CAPTION_TEXT_SIZE;

    private String caption;
    private long total;

    protected Context appContext;

    public TotalDistanceDisplay(Context ctx)
    {
        caption = "";
        appContext = ctx.getApplicationContext();
    }

    @Override
    public ScaleBase setScale(int scale)
    {
        super.setScale(scale);

        valueY = VALUE_Y * this.scale;
        valueTextSize = VALUE_TEXT_SIZE * this.scale;
        labelGap = LABEL_GAP * this.scale;
        labelTextSize = LABEL_TEXT_SIZE * this.scale;
        captionTextSize = CAPTION_TEXT_SIZE * this.scale;

        return this;
    }

    public void drawTotal(Canvas canvas)
    {
        paint.setTextSize(valueTextSize);
        // Skew, boldness and alignment are reset on each draw because the tag and caption steps
        // below leave the shared paint changed.
        paint.setTextSkewX(0);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);

        // String.format without a Locale uses the default locale.
        String text = String.format(
                appContext.getString(StringIds.totalDistanceFormat),
                total
        );

        canvas.drawText(text, 0, valueY, paint);

        Rect textBounds = new Rect();
        // Measured while the paint still has the value's size and boldness.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        paint.setTextSize(labelTextSize);
        paint.setTextSkewX(-0.125f);
        paint.setFakeBoldText(false);

        CanvasTextHelper.drawRotatedText(
                canvas,
                "TOTAL",
                -textBounds.width() / 2 - labelGap,
                valueY - textBounds.height(),
                paint,
                -45.0f
        );

        paint.setTextSize(captionTextSize);
        paint.setTextAlign(Paint.Align.LEFT);

        if (caption != null) {
            // Left alignment starts the caption labelGap past the number's right edge.
            canvas.drawText(
                    caption,
                    textBounds.width() / 2 + labelGap,
                    valueY,
                    paint
            );
        }
    }

    public TotalDistanceDisplay setCaption(String caption)
    {
        this.caption = caption;

        return this;
    }

    public TotalDistanceDisplay setTotal(long total)
    {
        this.total = total;

        return this;
    }
}
