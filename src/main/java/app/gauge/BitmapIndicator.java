/*
 * Draws a bitmap resource centered on the canvas origin, scaled by the ratio of the gauge size to
 * a reference size chosen with the bitmap. Subclasses pass the resource and its reference size to
 * setIconRange, usually from setScale, and drawIcon applies the resulting iconScale.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public abstract class BitmapIndicator extends ScaleBase
{
    protected Context appContext;

    protected int iconRes;

    protected int maxValue;

    protected Paint paint;

    protected float iconScale;

    public BitmapIndicator(Context ctx)
    {
        appContext = ctx.getApplicationContext();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(false);
    }

    private void updateScale()
    {
        // Float division: a baseSize of 600 with maxValue 800 draws the icon at 0.75 of its
        // decoded size.
        iconScale = baseSize / maxValue;
    }

    @Override
    public ScaleBase setScale(int scale)
    {
        super.setScale(scale);
        updateScale();

        return this;
    }

    public void drawIcon(Canvas canvas)
    {
        // The bitmap is decoded on every call and recycled after drawing, so nothing is kept
        // between draws.
        Bitmap indicator = BitmapFactory.decodeResource(
                appContext.getResources(), iconRes);

        // Center the bitmap on the origin, then scale it to the gauge size
        Matrix matrix = new Matrix();
        matrix.postTranslate(
                -indicator.getWidth() / 2.0f,
                -indicator.getHeight() / 2.0f
        );
        // Scaling after the translation also scales the centering offset, so the bitmap stays
        // centered at any size.
        matrix.postScale(iconScale, iconScale);

        canvas.drawBitmap(indicator, matrix, paint);

        indicator.recycle();
    }

    public BitmapIndicator setIconRange(int resId, int maxValue)
    {
        iconRes = resId;
        this.maxValue = maxValue;
        updateScale();

        return this;
    }
}
