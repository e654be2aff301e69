/*
 * Declares the views and variables shared by speedometer-card bindings: an included summary
 * layout, the card, the speedometer unit and a divider, plus a DisplayState and a MainActivity.
 * Concrete subclasses implement setData and setListener and decide how each change reaches the
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.speedometer.main.MainActivity;
import com.lorvonix.speedometer.speedometerunit.SpeedometerUnit;
import app.display.DisplayState;

public abstract class SpeedCardBinding extends ViewDataBinding {

    // views
    public final SummaryBinding summaryLayout;
    public final CardView cardView;
    public final SpeedometerUnit speedometerUnit;
    public final View divider;
    // variables
    protected DisplayState data;
    protected MainActivity listener;

    // Instantiate a new SpeedCardBinding.
    protected SpeedCardBinding(Object bindingComponent, View root, int localFieldCount
    , SummaryBinding summaryLayout, CardView cardView, SpeedometerUnit speedometerUnit, View divider
    ) {
        // Views are stored exactly as passed, null included; SpeedometerBinding passes null for
        // the summary layout and the card view.
        super(bindingComponent, root, localFieldCount);
        this.summaryLayout = summaryLayout;
        this.cardView = cardView;
        this.speedometerUnit = speedometerUnit;
        this.divider = divider;
    }
    public abstract void setData(DisplayState data);
    public abstract void setListener(MainActivity listener);
}
