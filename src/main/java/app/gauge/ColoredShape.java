/*
 * Base for the gauge's solid shapes: one anti-aliased fill paint that subclasses draw with and
 * setColor recolors.
 */
package app.gauge;

import android.graphics.Paint;

public abstract class ColoredShape extends ScaleBase
{
    protected Paint paint;

    public ColoredShape()
    {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(false);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color)
    {
        paint.setColor(color);
    }
}
