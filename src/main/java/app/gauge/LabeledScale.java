/*
 * Draws numeric labels evenly along an arc at angles from -120 to +120 degrees and a caption above
 * the origin. setMaxValue picks how many tick steps the range is split into, and drawScale derives
 * from that the value and angle between labels, one label every stepsPerTick ticks. setScale
 * rescales the radius and both text sizes; the shared paint switches between the label and caption
 * sizes on every draw.
 */
package app.gauge;

import android.graphics.Canvas;
import android.graphics.Paint;
import drawing.CanvasTextHelper;
import geometry.CartesianPoint;
import geometry.PolarPoint;

public class LabeledScale extends ColoredShape
{
    private float LABEL_RADIUS = 640.0f;
    private float LABEL_TEXT_SIZE = 70.0f;
    private float VALUE_TEXT_SIZE = 82.0f;
    private float LABEL_Y_OFFSET = 330.0f;

    private float labelTextSize = LABEL_TEXT_SIZE;
    private float radius = LABEL_RADIUS;
    private float valueTextSize = VALUE_TEXT_SIZE;
    private float labelY = LABEL_Y_OFFSET;

    private String caption;

    private int maxValue = 280;
    private int tickCount = 57;
    private int stepsPerTick = 4;

    public LabeledScale()
    {
        caption = "";

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSkewX(-0.125f);
    }

    @Override
    public ScaleBase setScale(int scale)
    {
        super.setScale(scale);

        labelTextSize = LABEL_TEXT_SIZE * this.scale;
        radius = LABEL_RADIUS * this.scale;
        valueTextSize = VALUE_TEXT_SIZE * this.scale;
        labelY = LABEL_Y_OFFSET * this.scale;

        return this;
    }

    public void drawScale(Canvas canvas)
    {
        canvas.save();

        paint.setTextSize(labelTextSize);

        // One label for every stepsPerTick ticks along the 240 degree arc
        int ticks = tickCount;
        // Integer division: the defaults give 280 × 4 / 56 = 20, so labels read 0, 20 … 280.
        int step = maxValue * stepsPerTick / (ticks - 1);
        float angleStep = 240.0f / (ticks - 1);
        // For the default 57 ticks this is 240 / 56 × 4 ≈ 17.14 degrees between labels.
        angleStep *= stepsPerTick;
        float angle = -120.0f;
        int value = 0;
        // The default gives 14, and the loop's <= draws 15 labels, the last at +120 degrees.
        int labelCount = (tickCount - 1) / stepsPerTick;

        for (int i = 0; i <= labelCount; i++) {
            PolarPoint polar = new PolarPoint(radius, angle);
            CartesianPoint cp = polar.cartesian;

            CanvasTextHelper.drawRotatedText(
                    canvas,
                    String.valueOf(value),
                    cp.x,
                    cp.y,
                    paint,
                    angle
            );

            value += step;
            angle += angleStep;
        }

        // Returns the canvas to the state saved before the labels, so the caption is drawn in the
        // frame the method was entered with.
        canvas.restore();

        paint.setTextSize(valueTextSize);

        if (caption != null) {
            // Centered horizontally, labelY above the origin.
            canvas.drawText(caption, 0, -labelY, paint);
        }
    }

    public LabeledScale setMaxValue(int value)
    {
        maxValue = value;

        // Same rule as RadialTickDial.setRange, so both give the same tick count for one value;
        // 240 divides by 12 but not 14 or 13, giving 49 ticks and labels every 20. The value must
        // be at least 1: 0 leaves tickCount at 1, and drawScale's integer division by ticks - 1
        // then throws.
        if (maxValue <= 20) {
            tickCount = maxValue * stepsPerTick + 1;
        } else if (maxValue % 14 == 0) {
            tickCount = 14 * stepsPerTick + 1;
        } else if (maxValue % 13 == 0) {
            tickCount = 13 * stepsPerTick + 1;
        } else if (maxValue % 12 == 0) {
            tickCount = 12 * stepsPerTick + 1;
        } else if (maxValue % 11 == 0) {
            tickCount = 11 * stepsPerTick + 1;
        } else {
            tickCount = 10 * stepsPerTick + 1;
        }

        return this;
    }

    public LabeledScale setCaption(String value)
    {
        caption = value;

        return this;
    }
}
