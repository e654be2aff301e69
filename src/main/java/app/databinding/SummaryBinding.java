/*
 * Declares the views and variables shared by summary-row bindings: a more button and speed,
 * distance, altitude and duration text views, plus a DisplayState and a MainActivity. Subclasses
 * such as LocationMoreBinding implement setData and setListener and own the dirty tracking.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvonix.speedometer.main.MainActivity;
import app.display.DisplayState;

public abstract class SummaryBinding extends ViewDataBinding {

    // views
    public final Button moreButton;
    public final TextView speedView;
    public final TextView distanceView;
    public final TextView altitudeView;
    public final TextView durationView;
    // variables
    protected DisplayState data;
    protected MainActivity listener;

    // Instantiate a new SummaryBinding.
    protected SummaryBinding(Object bindingComponent, View root, int localFieldCount
    , Button moreButton, TextView speedView, TextView distanceView, TextView altitudeView, TextView durationView
    ) {
        // Views are stored exactly as passed; LocationMoreBinding passes a local field count of 1,
        // for its single observed data object.
        super(bindingComponent, root, localFieldCount);
        this.moreButton = moreButton;
        this.speedView = speedView;
        this.distanceView = distanceView;
        this.altitudeView = altitudeView;
        this.durationView = durationView;
    }
    public abstract void setData(DisplayState data);
    public abstract void setListener(MainActivity listener);
}
