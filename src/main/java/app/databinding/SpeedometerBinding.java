/*
 * Drives a speedometer widget from a DisplayState: current speed, speed unit, scale end, distance
 * unit, trip and total distance, GPS accuracy and colour swap. setData and the property callbacks
 * set bits in dirtyFlags and request a rebind. executeBindings snapshots and clears those bits,
 * computes only the values whose masks are hit, and pushes them into speedometerUnit. Property
 * changes on the data object arrive through local field 0 and are split into one bit per
 * recognised field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.speedometer.main.MainActivity;
import com.lorvonix.speedometer.speedometerunit.SpeedometerUnit;
import conversion.UnitConverter;
import app.display.DisplayState;
import conversion.DistanceConverter;
import tracking.DistanceFormatter;
import speed.SpeedFormatter;

public class SpeedometerBinding extends SpeedCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = null;

    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 0x800, the bit every value
     * mask contains.
     */
    private long dirtyFlags = -1;

    public SpeedometerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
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
    @Override
    public void setListener(MainActivity listener) {
        // Only stores the activity: no dirty bit or rebind follows, and executeBindings here never
        // reads it.
        this.listener = listener;
    }
    @Override
    public void setData(DisplayState data) {
        updateRegistration(0, data);
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 1 :
                return onChangeSummary((SummaryBinding) object, fieldId);
            case 0 :
                return onChangeData((DisplayState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSummary(SummaryBinding Summary, int fieldId) {
        // A summary change sets 0x2, which no mask in executeBindings tests, so it only keeps
        // hasPendingBindings true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    // Maps a changed property id of the data object to its dirty flag.
    private boolean onChangeData(DisplayState Data, int fieldId) {
        // Each recognised field gets its own bit from 0x8 to 0x400. For example, field 112 raises
        // 0x8, which among the value masks only the speed mask 0x819 reads, while field 25 raises
        // 0x40, which reaches the distance-unit label and both distance values.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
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
        DisplayState data = this.data;
        boolean dataSpeedNotNull = false;
        Float dataSpeed;
        String dataSpeedUnitText;
        String dataDistanceUnitText;
        double dataTripDistance;
        long dataDistanceTotal;
        int dataSpeedUnit;
        int dataGpsPrecision;
        boolean dataSwapColors;
        int dataScaleEndSpeed;

        // Each mask selects the view properties that depend on the changed data.
        if ((dirtyFlags & 0xff9L) != 0) {
            // Speed is reread for bits 0x1, 0x8, 0x10 or 0x800. The 0x2000 or 0x1000 bit added to
            // the local copy records whether it was null, and 0x2000 alone gates the unit
            // conversion further down.
            if ((dirtyFlags & 0x819L) != 0) {
                if (data != null) {
                    dataSpeed = data.getSpeed();
                } else {
                    dataSpeed = null;
                }
                dataSpeedNotNull = dataSpeed != null;
                if (dataSpeedNotNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            } else {
                dataSpeed = null;
                dataSpeedNotNull = false;
            }
            // Field 113's bit 0x10 sits in both this mask and the speed mask, so a unit change
            // re-converts the speed as well as relabelling it.
            if ((dirtyFlags & 0x811L) != 0) {
                if (data != null) {
                    dataSpeedUnit = data.getSpeedUnit();
                } else {
                    dataSpeedUnit = 0;
                }
                dataSpeedUnitText = SpeedFormatter.getUnitName(getRoot().getContext(), dataSpeedUnit);
            } else {
                dataSpeedUnitText = null;
                dataSpeedUnit = 0;
            }
            // With null data or no matching bit, swap colours falls back to false; scale end and
            // GPS accuracy below fall back to 0.
            if ((dirtyFlags & 0xc01L) != 0 && data != null) {
                dataSwapColors = data.isSwapColors();
            } else {
                dataSwapColors = false;
            }
            int dataDistanceUnit;
            // The distance unit is read for any distance mask, because trip and total distance are
            // converted with it, but its label is resolved only under 0x841. Example: dirtyFlags
            // 0x80 (field 139) passes 0x9c1 and 0x8c1 but not 0x841 or 0x941, so only the trip
            // distance is converted and set.
            if ((dirtyFlags & 0x9c1L) != 0) {
                if (data != null) {
                    dataDistanceUnit = data.getDistanceUnit();
                } else {
                    dataDistanceUnit = 0;
                }
                dataDistanceUnitText = (dirtyFlags & 0x841L) != 0 ? DistanceFormatter.getUnitName(getRoot().getContext(), dataDistanceUnit) : null;
            } else {
                dataDistanceUnitText = null;
                dataDistanceUnit = 0;
            }
            dataTripDistance = (dirtyFlags & 0x8c1L) != 0 ? DistanceConverter.convert(data != null ? data.getTripDistance() : 0.0, dataDistanceUnit) : 0.0;
            if ((dirtyFlags & 0x821L) != 0 && data != null) {
                dataScaleEndSpeed = data.getScaleEndSpeed();
            } else {
                dataScaleEndSpeed = 0;
            }
            // Total distance is converted in the same unit, then truncated toward zero by the long
            // cast, so 12.9 becomes 12.
            dataDistanceTotal = (dirtyFlags & 0x941L) != 0 ? (long) DistanceConverter.convert(data != null ? data.getTotalDistance() : 0.0, dataDistanceUnit) : 0L;
            if ((dirtyFlags & 0xa01L) != 0 && data != null) {
                dataGpsPrecision = data.getAccuracyMode();
            } else {
                dataGpsPrecision = 0;
            }
        } else {
            dataDistanceTotal = 0L;
            dataTripDistance = 0.0;
            dataSpeed = null;
            dataSpeedUnitText = null;
            dataDistanceUnitText = null;
            dataScaleEndSpeed = 0;
            dataSwapColors = false;
            dataGpsPrecision = 0;
            dataSpeedUnit = 0;
        }
        // Converts with the unit reread from data; this runs only when 0x2000 was set, meaning a
        // non-null speed was read in this pass.
        Float dataSpeedInUnit = (dirtyFlags & 0x2000L) != 0
                ? Float.valueOf(UnitConverter.convertSpeed(ViewDataBinding.safeUnbox(dataSpeed), data != null ? data.getSpeedUnit() : dataSpeedUnit)) : null;
        // A null speed reaches setSpeed as null rather than as a converted 0.
        Float speedValue = (dirtyFlags & 0x819L) != 0 && dataSpeedNotNull ? dataSpeedInUnit : null;
        if ((dirtyFlags & 0x819L) != 0) {
            this.speedometerUnit.setSpeed(speedValue);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.speedometerUnit.setSpeedUnit(dataSpeedUnitText);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            this.speedometerUnit.setScaleEndSpeed(dataScaleEndSpeed);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            this.speedometerUnit.setDistanceUnit(dataDistanceUnitText);
        }
        if ((dirtyFlags & 0x8c1L) != 0) {
            this.speedometerUnit.setTripDistance(dataTripDistance);
        }
        if ((dirtyFlags & 0x941L) != 0) {
            this.speedometerUnit.setTotalDistance(dataDistanceTotal);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            this.speedometerUnit.setGpsQuality(dataGpsPrecision);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.speedometerUnit.setSwapColors(dataSwapColors);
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
                // The assignment drops earlier bits; 0x800 alone passes every value mask, so each
                // speedometer property is set again.
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    // Instantiate a new SpeedCardBinding.
    private SpeedometerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes null for the summary layout and the card view, so those base fields stay null
        // here; slot 1 is the speedometer unit and slot 0 the divider.
        super(bindingComponent, root, 2
            , null, null, (SpeedometerUnit) bindings[1], (View) bindings[0]
            );
        this.speedometerUnit.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // runs a new pass on the variable dependencies.
        invalidateAll();
    }

}
