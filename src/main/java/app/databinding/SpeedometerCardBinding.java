/*
 * Data binding that pushes a DisplayState and a MainActivity listener into a SpeedometerUnit view,
 * a CardView and an included summary layout. Setters and observable changes on the DisplayState
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the flags
 * under the lock, and recomputes and applies only the values whose masks overlap them. Bit 0x800
 * from invalidateAll is in every mask, so the first pass sets everything, and the summary binding
 * is invalidated and executed along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.speedometer.main.MainActivity;
import com.lorvonix.speedometer.speedometerunit.SpeedometerUnit;

import conversion.UnitConverter;
import app.display.DisplayState;
import tracking.DistanceFormatter;
import res.LayoutIds;
import speed.SpeedFormatter;
import ui.BindingAdapters;
import conversion.DistanceConverter;

public class SpeedometerCardBinding extends SpeedCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Four binding slots. The view in slot 2 includes the card layout, and that layout's
        // binding lands in slot 3 as the SummaryBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                2
                , new String[] {"card"}
                , new int[] {3}
                , new int[] {LayoutIds.card});
        viewsWithIds = null;
    }
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll() narrows this to 0x800.
     */
    private long mDirtyFlags = -1L;

    public SpeedometerCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                (ViewDataBinding.mapBindings(
                        bindingComponent,
                        view,
                        4,
                        sIncludes,
                        viewsWithIds)));
    }

    private SpeedometerCardBinding(DataBindingComponent bindingComponent,
                                   View rootView,
                                   Object[] bindings) {
        // 2 is the number of observed local fields, matching the two cases of onFieldChange;
        // setData registers the DisplayState as field 0.
        super(bindingComponent, rootView, 2
                ,(SummaryBinding) bindings[3]
                ,(CardView) bindings[2]
                ,(SpeedometerUnit) bindings[1]
                ,(View) bindings[0]
        );

        setContainedBinding(summaryLayout);
        // Tags that the layout set for binding lookup are cleared once the views are mapped.
        cardView.setTag(null);
        speedometerUnit.setTag(null);
        divider.setTag(null);
        setRootTag(rootView);

        // Without this first invalidation the card would stay unbound until data or a listener is
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included summary layout counts too, since executeBindings runs it.
        if (summaryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them, because 0x800 alone already forces every
            // value to recompute.
            mDirtyFlags = 2048;
        }
        summaryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeSpeedState((DisplayState)object, fieldId);
            }
            case 1: {
                return onChangeSummary((SummaryBinding)object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSummary(SummaryBinding Summary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpeedState(DisplayState SpeedState, int fieldId) {
        // Field 0 means the whole DisplayState changed and sets the same bit as setData. Each
        // other field id sets its own bit, which executeBindings matches only against the masks of
        // the values that read it.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                // Feeds only the speed mask 0x819.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                // Feeds both the speed mask 0x819 and the speed unit mask 0x811.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 97){
            synchronized(this) {
                // Feeds the scale end speed mask 0x821.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25){
            synchronized(this) {
                // Shared by the distance unit, unit name, trip distance and total distance masks.
                // For example, 0x40 & 0x8c1 is nonzero, so trip distance recomputes.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 139){
            synchronized(this) {
                // Besides the distance unit read, this bit feeds only the trip distance mask
                // 0x8c1.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 82){
            synchronized(this) {
                // Feeds the total distance mask 0x941 and the distance unit read.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 30){
            synchronized(this) {
                // Feeds the GPS quality mask 0xa01.
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 14){
            synchronized(this) {
                // Feeds the card state mask 0xc01.
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Unlisted variable ids return false, so the caller sees the variable as unknown to
            // this layout.
            case 145 : {
                setData((DisplayState) variable);
                return true;
            }
            case 2 : {
                setListener((MainActivity) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(MainActivity Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x4 only re-sends the listener to the summary layout through mask 0x804; no
            // speedometer values are recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setData(DisplayState Data) {
        // Observing the new DisplayState as field 0 routes its property changes to
        // onChangeSpeedState.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long totalDistance;
        // Flags are copied and cleared under the lock, so changes that arrive during this pass
        // trigger a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            totalDistance = 0L;
            mDirtyFlags = 0;
        }
        DisplayState data = this.data;
        MainActivity listener = this.listener;
        boolean hasSpeed = false;
        Float speed;
        int speedUnit;
        String speedUnitName;
        String distanceUnitName;
        double tripDistance;
        int gpsQuality;
        int scaleEndSpeed;
        int cardState;

        // 0xff9 is every bit except 0x2 and 0x4; when only those are set, no DisplayState value is
        // read.
        if ((dirtyFlags & 0xff9L) != 0) {
            long speedFlags = dirtyFlags & 0x819L;
            if (speedFlags != 0) {
                if (data != null) {
                    speed = data.getSpeed();
                } else {
                    speed = null;
                }
                hasSpeed = speed != null;
                // Records whether speed is present as 0x2000 or 0x1000, so the conversion below
                // runs only for a non-null speed.
                if (speedFlags != 0) {
                    if (hasSpeed) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                speed = null;
                hasSpeed = false;
            }

            if ((dirtyFlags & 0x811L) != 0) {
                if (data != null) {
                    speedUnit = data.getSpeedUnit();
                } else {
                    speedUnit = 0;
                }
                // The unit name is looked up through the root view's context; a null DisplayState
                // resolves unit 0.
                speedUnitName = SpeedFormatter.getUnitName(getRoot().getContext(), speedUnit);
            } else {
                speedUnitName = null;
                speedUnit = 0;
            }

            int distanceUnit;
            // The distance unit is read whenever any distance value is dirty, because both
            // distances are converted with it.
            if ((dirtyFlags & 0x9c1L) != 0) {
                if (data != null) {
                    distanceUnit = data.getDistanceUnit();
                } else {
                    distanceUnit = 0;
                }
                distanceUnitName = (dirtyFlags & 0x841L) != 0
                        ? DistanceFormatter.getUnitName(getRoot().getContext(), distanceUnit) : null;
            } else {
                distanceUnitName = null;
                distanceUnit = 0;
            }

            tripDistance = (dirtyFlags & 0x8c1L) != 0
                    ? DistanceConverter.convert(data != null ? data.getTripDistance() : 0.0, distanceUnit) : 0.0;

            if ((dirtyFlags & 0x821L) != 0 && data != null) {
                scaleEndSpeed = data.getScaleEndSpeed();
            } else {
                scaleEndSpeed = 0;
            }

            if ((dirtyFlags & 0xc01L) != 0 && data != null) {
                cardState = data.getMode();
            } else {
                cardState = 0;
            }

            // The converted total is truncated to a whole number, so 12.9 becomes 12.
            totalDistance = (dirtyFlags & 0x941L) != 0
                    ? (long) DistanceConverter.convert(data != null ? data.getTotalDistance() : 0.0, distanceUnit) : 0L;

            if ((dirtyFlags & 0xa01L) != 0 && data != null) {
                gpsQuality = data.getAccuracyMode();
            } else {
                gpsQuality = 0;
            }
        } else {
            tripDistance = 0.0;
            speed = null;
            speedUnitName = null;
            distanceUnitName = null;
            cardState = 0;
            speedUnit = 0;
            scaleEndSpeed = 0;
            gpsQuality = 0;
        }

        // The speed is converted to the selected unit only when a value is present
        Float convertedSpeed = (dirtyFlags & 0x2000L) != 0
                ? Float.valueOf(UnitConverter.convertSpeed(ViewDataBinding.safeUnbox(speed),
                        data != null ? data.getSpeedUnit() : speedUnit))
                : null;
        long speedDirtyFlags = dirtyFlags & 0x819L;
        // When speed is absent, null is sent to the view rather than a converted 0.
        Float displayedSpeed = speedDirtyFlags != 0 && hasSpeed ? convertedSpeed : null;

        // Listener and data go to the summary layout separately, so a listener change alone does
        // not rebind the data.
        if ((dirtyFlags & 0x804L) != 0) {
            this.summaryLayout.setListener(listener);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            this.summaryLayout.setData(data);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            BindingAdapters.applyCardState(this.cardView, cardState);
        }
        if (speedDirtyFlags != 0) {
            this.speedometerUnit.setSpeed(displayedSpeed);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.speedometerUnit.setSpeedUnit(speedUnitName);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            this.speedometerUnit.setScaleEndSpeed(scaleEndSpeed);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            this.speedometerUnit.setDistanceUnit(distanceUnitName);
        }
        if ((dirtyFlags & 0x8c1L) != 0) {
            this.speedometerUnit.setTripDistance(tripDistance);
        }
        if ((dirtyFlags & 0x941L) != 0) {
            this.speedometerUnit.setTotalDistance(totalDistance);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            this.speedometerUnit.setGpsQuality(gpsQuality);
        }

        // Runs the included summary binding in the same pass, after its data and listener have
        // been set.
        ViewDataBinding.executeBindingsOn(summaryLayout);
    }
}
