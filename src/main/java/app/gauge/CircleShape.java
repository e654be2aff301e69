/*
 * Fills a circle centered on the canvas origin whose radius follows the gauge scale.
 */
package app.gauge;

import android.graphics.Canvas;

public class CircleShape extends ColoredShape
{
    private float DEFAULT_CIRCLE_RADIUS = 750.0f;
    private float radius = DEFAULT_CIRCLE_RADIUS;

    @Override
    public ScaleBase setScale(int scale)
    {
        super.setScale(scale);
        // setScale(800) gives a scale of 0.5 and so a radius of 375.
        radius = this.DEFAULT_CIRCLE_RADIUS * this.scale;

        return this;
    }

    public void drawCircle(Canvas canvas)
    {
        canvas.drawCircle(
                0,
                0,
                radius,
                paint
        );
    }
}
