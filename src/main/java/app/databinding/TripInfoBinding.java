/*
 * Fills a trip statistics panel from a DisplayState: movement time, trip duration, trip, average
 * and maximum speed, the current location and the recorded path. setData registers the object as
 * local field 0 and marks it dirty. onChangeData turns each recognised property change into its
 * own bit. executeBindings snapshots and clears those bits, formats only the texts whose masks
 * they hit, then sets the matching TextViews. Location and path take two steps, with extra local
 * bits recording whether each value was null, so either the formatter or a fallback string is
 * used.
 */
package app.databinding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lorvonix.speedometer.main.MainActivity;
import app.display.DisplayState;
import tracking.DistanceFormatter;
import tracking.PathFormatter;
import ids.ViewIds;
import speed.SpeedFormatter;
import strings.StringIds;
import timing.DurationFormatter;

public class TripInfoBinding extends StatsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views are located by id rather than by binding tag and placed in slots 8 to 13 of the
     * bindings array.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(ViewIds.totalTrip, 8);
        sViewIds.put(ViewIds.value7, 9);
        sViewIds.put(ViewIds.averageSpeed, 10);
        sViewIds.put(ViewIds.value8, 11);
        sViewIds.put(ViewIds.maxSpeed, 12);
        sViewIds.put(ViewIds.value9, 13);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView timeView;
    private final TextView speedView;
    private final TextView averageSpeedView;
    private final TextView maxSpeedView;

    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 0x1000, the bit every text
     * mask contains.
     */
    private long dirtyFlags = -1;

    public TripInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (145 == variableId) {
            setData((DisplayState) variable);
        }
        else if (2 == variableId) {
            setListener((MainActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Only stores the activity in the base field viewModel; no dirty bit or rebind follows, and
     * executeBindings here never reads it.
     */
    public void setListener(MainActivity listener) {
        this.viewModel = listener;
    }
    public void setData(DisplayState data) {
        updateRegistration(0, data);
        // The DisplayState lives in the base field speed, which executeBindings reads back.
        this.speed = data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((DisplayState) object, fieldId);
        }
        return false;
    }
    // Maps a changed property id of the data object to its dirty flag.
    private boolean onChangeData(DisplayState Data, int fieldId) {
        // Fields 71, 72 and 5 (bits 0x100, 0x200, 0x400) each rerun the location text. Field 3
        // (0x800) reruns the path, and field 113 (0x20) reruns all three speed texts.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps changes made during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DisplayState data = this.speed;
        String dataAverageSpeedText;
        String dataTimeText;
        Location dataLocation;
        boolean dataLocationIsNull;
        String dataTripSpeedText;
        ArrayList dataPathSlices;
        boolean dataPathSlicesIsNull;
        String dataDurationText;
        String dataMaxSpeedText;

        // Each mask selects the views that depend on the changed properties.
        if ((dirtyFlags & 0x1ffdL) != 0) {
            int dataSpeedUnit;
            // 0x10f1 is the union of the three speed-text masks 0x1031, 0x1061 and 0x10a1, so the
            // unit is read whenever any speed text is rebuilt; null data leaves it 0.
            if ((dirtyFlags & 0x10f1L) != 0 && data != null) {
                dataSpeedUnit = data.getSpeedUnit();
            } else {
                dataSpeedUnit = 0;
            }
            if ((dirtyFlags & 0x1061L) != 0) {
                // Each speed text gets a nullable Float, so null data yields null here rather than
                // the 0 used for the time values.
                Float dataAverageSpeed = data != null ? data.getMovementSpeed() : null;
                dataAverageSpeedText = SpeedFormatter.format(getRoot().getContext(), dataAverageSpeed, "-", dataSpeedUnit);
            } else {
                dataAverageSpeedText = null;
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                long dataTime = data != null ? data.getMovementTime() : 0L;
                dataTimeText = DurationFormatter.format(getRoot().getContext(), dataTime);
            } else {
                dataTimeText = null;
            }
            // Location is fetched for bit 0x1, 0x100, 0x200, 0x400 or 0x1000. Then 0x4000 (null)
            // or 0x2000 (present) is added to the local flags, to choose between the fallback
            // string and real formatting after this block.
            if ((dirtyFlags & 0x1701L) != 0) {
                if (data != null) {
                    dataLocation = data.getLocation();
                } else {
                    dataLocation = null;
                }
                dataLocationIsNull = dataLocation == null;
                if (dataLocationIsNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            } else {
                dataLocation = null;
                dataLocationIsNull = false;
            }
            if ((dirtyFlags & 0x1031L) != 0) {
                Float dataTripSpeed = data != null ? data.getTripSpeed() : null;
                dataTripSpeedText = SpeedFormatter.format(getRoot().getContext(), dataTripSpeed, "-", dataSpeedUnit);
            } else {
                dataTripSpeedText = null;
            }
            // Path follows the same scheme, with 0x10000 for a null list and 0x8000 otherwise.
            // Example: dirtyFlags 0x800 (field 3) passes only 0x1801 among the text masks, so just
            // the path is fetched and only pathView is updated.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (data != null) {
                    dataPathSlices = data.getPath();
                } else {
                    dataPathSlices = null;
                }
                dataPathSlicesIsNull = dataPathSlices == null;
                if (dataPathSlicesIsNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            } else {
                dataPathSlices = null;
                dataPathSlicesIsNull = false;
            }
            // Trip duration is rebuilt for field 143's bit 0x4; null data formats as 0.
            if ((dirtyFlags & 0x1005L) != 0) {
                long dataDuration = data != null ? data.getTripTime() : 0L;
                dataDurationText = DurationFormatter.format(getRoot().getContext(), dataDuration);
            } else {
                dataDurationText = null;
            }
            if ((dirtyFlags & 0x10a1L) != 0) {
                Float dataMaxSpeed = data != null ? data.getTripMaxSpeed() : null;
                dataMaxSpeedText = SpeedFormatter.format(getRoot().getContext(), dataMaxSpeed, "-", dataSpeedUnit);
            } else {
                dataMaxSpeedText = null;
            }
        } else {
            dataMaxSpeedText = null;
            dataAverageSpeedText = null;
            dataTimeText = null;
            dataLocation = null;
            dataTripSpeedText = null;
            dataPathSlices = null;
            dataDurationText = null;
            dataLocationIsNull = false;
            dataPathSlicesIsNull = false;
        }
        String dataLocationText;
        // 0x2000 was added above only for a non-null location, which is formatted here with the
        // data's altitude unit and coordinate format.
        if ((dirtyFlags & 0x2000L) != 0) {
            int dataLocationFormat;
            int dataLocationUnit;
            if (data != null) {
                dataLocationUnit = data.getAltitudeUnit();
                dataLocationFormat = data.getCoordinatesFormat();
            } else {
                dataLocationFormat = 0;
                dataLocationUnit = 0;
            }
            dataLocationText = DistanceFormatter.format(getRoot().getContext(), dataLocation, dataLocationFormat, dataLocationUnit);
        } else {
            dataLocationText = null;
        }
        // Formatting runs only for a non-null slices list, flagged by 0x8000.
        String dataPathSlicesText = (dirtyFlags & 0x8000L) != 0 ? PathFormatter.format(getRoot().getContext(), dataPathSlices) : null;
        // A null location replaces the text with the dist_none string. Because bit 0x2000 was not
        // set in that case, dataLocationText was still null here.
        if ((dirtyFlags & 0x1701L) != 0) {
            if (dataLocationIsNull) {
                dataLocationText = distanceView.getResources().getString(StringIds.dist_none);
            }
        } else {
            // Without any location bit the text stays null, and distanceView is left untouched
            // below.
            dataLocationText = null;
        }
        // A null slices list shows the path_none string; otherwise it shows the formatted path text.
        String pathSlicesValue = (dirtyFlags & 0x1801L) != 0
                ? (dataPathSlicesIsNull ? pathView.getResources().getString(StringIds.path_none) : dataPathSlicesText)
                : null;
        // The setters repeat the masks used above, so a view is touched only when its text was
        // computed in this pass.
        if ((dirtyFlags & 0x1009L) != 0) {
            TextViewBindingAdapter.setText(timeView, dataTimeText);
        }
        if ((dirtyFlags & 0x1031L) != 0) {
            TextViewBindingAdapter.setText(speedView, dataTripSpeedText);
        }
        if ((dirtyFlags & 0x1061L) != 0) {
            TextViewBindingAdapter.setText(averageSpeedView, dataAverageSpeedText);
        }
        if ((dirtyFlags & 0x10a1L) != 0) {
            TextViewBindingAdapter.setText(maxSpeedView, dataMaxSpeedText);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(pathView, pathSlicesValue);
        }
        if ((dirtyFlags & 0x1701L) != 0) {
            TextViewBindingAdapter.setText(distanceView, dataLocationText);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            // The trip duration text goes to endTimeView, a base-class view.
            TextViewBindingAdapter.setText(endTimeView, dataDurationText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops earlier bits; 0x1000 alone passes every text mask, so every
                // view is refreshed.
                dirtyFlags = 0x1000;
        }
        requestRebind();
    }

    // Instantiate a new StatsBaseBinding.
    private TripInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // After a leading null, slots 10, 12, 11, 8, 13, 9, 7, 6 and 1 go to the base class. Slot
        // 0 is the root layout, and slots 2 to 5 are the time, trip speed, average speed and
        // maximum speed views kept here.
        super(bindingComponent, root, 1
            , null, (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeView = (TextView) bindings[2];
        this.timeView.setTag(null);
        this.speedView = (TextView) bindings[3];
        this.speedView.setTag(null);
        this.averageSpeedView = (TextView) bindings[4];
        this.averageSpeedView.setTag(null);
        this.maxSpeedView = (TextView) bindings[5];
        this.maxSpeedView.setTag(null);
        // pathView, distanceView and endTimeView are base-class fields set by the super call;
        // their tags are cleared like those of the local views.
        this.pathView.setTag(null);
        this.distanceView.setTag(null);
        this.endTimeView.setTag(null);
        setRootTag(root);
        // runs a new pass on the variable dependencies.
        invalidateAll();
    }

}
