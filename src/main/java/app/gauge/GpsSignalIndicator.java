/*
 * Draws four signal dots in a row below the origin, filling as many as setActiveCount asks, with a
 * slanted "GPS" label rotated up beside the row. setScale rescales every size from its base
 * constant and copies the text size and stroke widths into the paints. setColor gives the text
 * paint and the filled and outlined dot paints the same color.
 */
package app.gauge;

import android.graphics.Canvas;
import android.graphics.Paint;
import drawing.CanvasTextHelper;

public class GpsSignalIndicator extends ColoredShape
{
    private float BASE_HEIGHT = 220.0f;
    private float DOT_MAX_SIZE = 16.0f;
    private float SIGNAL_LINE_WIDTH = 5.0f;
    private float DOT_SPACING = 16.0f;
    private float TEXT_X_OFFSET = 16.0f;
    private float TEXT_SIZE = 40.0f;

    private float bottomY = BASE_HEIGHT;
    private float dotRadius = DOT_MAX_SIZE;
    private float strokeWidth = SIGNAL_LINE_WIDTH;
    private float dotSpacing = DOT_SPACING;
    private float labelOffset = TEXT_X_OFFSET;
    private float textSize = TEXT_SIZE;

    private int activeCount;

    private Paint strokePaint;
    private Paint filledPaint;

    public GpsSignalIndicator()
    {
        // A negative skew slants the "GPS" label text like italics. The label ends at the point
        // that it is drawn at.
        paint.setTextSkewX(-0.125f);
        paint.setTextAlign(Paint.Align.RIGHT);

        filledPaint = new Paint();
        filledPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        filledPaint.setAntiAlias(true);
        filledPaint.setDither(false);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(false);
    }

    @Override
    public ScaleBase setScale(int scale)
    {
        super.setScale(scale);

        bottomY = BASE_HEIGHT * this.scale;
        dotRadius = DOT_MAX_SIZE * this.scale;
        strokeWidth = SIGNAL_LINE_WIDTH * this.scale;
        dotSpacing = DOT_SPACING * this.scale;
        labelOffset = TEXT_X_OFFSET * this.scale;
        textSize = TEXT_SIZE * this.scale;

        // Text size and stroke widths reach the paints only here, so setScale must run before the
        // first draw for them to take effect.
        paint.setTextSize(textSize);

        strokePaint.setStrokeWidth(strokeWidth);
        filledPaint.setStrokeWidth(strokeWidth);

        return this;
    }

    @Override
    public void setColor(int color)
    {
        super.setColor(color);
        filledPaint.setColor(color);
        strokePaint.setColor(color);
    }

    public void drawIndicator(Canvas canvas)
    {
        // Four dots centered horizontally; the first activeCount are filled
        float totalWidth = (dotRadius * 2) * 4 + dotSpacing * 3 + strokeWidth;

        float startX = -totalWidth / 2;
        float cx = startX + dotRadius + strokeWidth / 2;
        // Offsetting by the radius plus half the stroke keeps the outline inside the row and its
        // bottom on bottomY; at scale 1 the first center is (-72, 201.5).
        float cy = bottomY - dotRadius - strokeWidth / 2;

        for (int i = 0; i < 4; i++) {
            // A count of 0 or less leaves all four dots hollow; 4 or more fills them all.
            if (i < activeCount) {
                canvas.drawCircle(cx, cy, dotRadius, filledPaint);
            } else {
                canvas.drawCircle(cx, cy, dotRadius, strokePaint);
            }
            cx += dotRadius * 2 + dotSpacing;
        }

        // The label's anchor is labelOffset left of the row and one dot diameter plus a stroke
        // above bottomY, which is 183 at scale 1.
        CanvasTextHelper.drawRotatedText(
                canvas,
                "GPS",
                startX - labelOffset,
                bottomY - (dotRadius * 2) - strokeWidth,
                paint,
                -45.0f
        );
    }

    public GpsSignalIndicator setActiveCount(int count)
    {
        activeCount = count;

        return this;
    }
}
