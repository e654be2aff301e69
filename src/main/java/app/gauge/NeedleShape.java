/*
 * Fills a tapered needle from a wide end below the origin to a narrow tip above it; setScale
 * scales all four dimensions.
 */
package app.gauge;

import android.graphics.Canvas;
import android.graphics.Path;

public class NeedleShape extends ColoredShape
{
    private float TIP_Y = 564.0f;
    private float BASE_Y = 198.0f;
    private float TIP_HALF_WIDTH = 5.0f;
    private float BASE_HALF_WIDTH = 14.0f;

    private float tipY = TIP_Y;
    private float baseY = BASE_Y;
    private float tipHalfWidth = TIP_HALF_WIDTH;
    private float baseHalfWidth = BASE_HALF_WIDTH;

    public NeedleShape()
    {
    }

    @Override
    public ScaleBase setScale(int scale)
    {
        super.setScale(scale);

        tipY = TIP_Y * this.scale;
        baseY = BASE_Y * this.scale;
        tipHalfWidth = TIP_HALF_WIDTH * this.scale;
        baseHalfWidth = BASE_HALF_WIDTH * this.scale;

        return this;
    }

    public void drawNeedle(Canvas canvas)
    {
        Path path = new Path();
        // With the y axis pointing down, the base sits baseY below center and the tip tipY above;
        // at scale 1 it is 28 wide at the base and 10 at the tip.
        path.moveTo(-baseHalfWidth, baseY);
        path.lineTo(-tipHalfWidth, -tipY);
        path.lineTo(tipHalfWidth, -tipY);
        path.lineTo(baseHalfWidth, baseY);
        path.close();

        canvas.drawPath(path, paint);
    }
}
