package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class CanvasTextHelper {

    private CanvasTextHelper() {
    }

    /**
     * Draws text at (x, y), turned clockwise by angle degrees about that point. The paint's
     * alignment places the text against the point as in Canvas.drawText.
     */
    public static void drawRotatedText(final Canvas canvas, final String text, final float x,
            final float y, final Paint paint, final float angle) {
        canvas.save();
        canvas.rotate(angle, x, y);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }
}
