/*
 * Draws the gauge's needle with a single NeedleShape, whose colour and size are set beforehand;
 * each draw turns it to the wanted angle.
 */
package renderers;

import android.content.Context;
import android.graphics.Canvas;

import app.gauge.NeedleShape;

public class NeedleRenderer {

    private final NeedleShape needle = new NeedleShape();

    public NeedleRenderer(final Context context) {
    }

    public void setColor(final int color) {
        needle.setColor(color);
    }

    public void setSize(final int size) {
        needle.setScale(size);
    }

    /**
     * Draws the needle turned clockwise by angle degrees from straight up.
     */
    public void draw(final Canvas canvas, final float angle) {
        // Saving and restoring keep the rotation, which turns about the canvas's current origin,
        // from skewing whatever is drawn next.
        canvas.save();
        canvas.rotate(angle);
        needle.drawNeedle(canvas);
        canvas.restore();
    }
}
