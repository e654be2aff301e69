package renderers;

import android.content.Context;
import android.graphics.Canvas;

import app.gauge.CircleShape;
import app.gauge.LabeledScale;
import app.gauge.RadialTickDial;

/**
 * The dial: disc, ticks, the labelled scale and the speed unit.
 */
public class BackgroundRenderer {

    private final CircleShape disc = new CircleShape();
    private final RadialTickDial ticks = new RadialTickDial();
    private final LabeledScale scale = new LabeledScale();

    public BackgroundRenderer(final Context context) {
    }

    /**
     * The disc takes the primary colour and the ticks and labels the text colour over it; swapped
     * colours use the dark pair.
     */
    public void setColors(final int colorPrimary, final int colorPrimaryDark,
            final int textColorPrimaryOverPrimary, final int textColorPrimaryOverPrimaryDark,
            final boolean swapColors) {
        disc.setColor(swapColors ? colorPrimaryDark : colorPrimary);
        int textColor = swapColors ? textColorPrimaryOverPrimaryDark : textColorPrimaryOverPrimary;
        ticks.setColor(textColor);
        scale.setColor(textColor);
    }

    public void setSpeedUnit(final String speedUnit) {
        scale.setCaption(speedUnit);
    }

    public void setScaleEndSpeed(final int scaleEndSpeed) {
        ticks.setRange(scaleEndSpeed);
        scale.setMaxValue(scaleEndSpeed);
    }

    public void setSize(final int size) {
        disc.setScale(size);
        ticks.setScale(size);
        scale.setScale(size);
    }

    public void draw(final Canvas canvas) {
        disc.drawCircle(canvas);
        ticks.drawTicks(canvas);
        scale.drawScale(canvas);
    }
}
