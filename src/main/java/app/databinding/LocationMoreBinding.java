/*
 * Binds a DisplayState and a MainActivity to a summary row showing trip duration, movement time
 * and a more button. Setters and property callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and refreshes just the views whose
 * masks they hit. Property changes on the data object arrive through local field 0, which setData
 * registers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lorvonix.speedometer.main.MainActivity;
import app.display.DisplayState;
import ids.ViewIds;
import timing.DurationFormatter;

public class LocationMoreBinding extends SummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id instead of by binding tag, each mapped to its slot in the bindings
     * array.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(ViewIds.totalTrip, 4);
        sViewIds.put(ViewIds.value7, 5);
        sViewIds.put(ViewIds.averageSpeed, 6);
    }
    // views
    private final LinearLayoutCompat rootLayout;
    private final TextView timeView;
    // variables

    private LocationMoreClickListener clickListenerShowLocationExport;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x10, the bit
     * every mask in executeBindings includes.
     */
    private long dirtyFlags = -1;

    public LocationMoreBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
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
            // Unknown ids return false so the caller knows this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setListener(MainActivity listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
            case 0 :
                return onChangeData((DisplayState) object, fieldId);
        }
        return false;
    }
    // Maps a changed property id of the data object to its dirty flag.
    private boolean onChangeData(DisplayState Data, int fieldId) {
        // Field 0 marks the same bit as setData. Field 143 raises 0x4, which only the 0x15
        // duration mask reads; field 141 raises 0x8, which only the 0x19 movement-time mask reads.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change arriving during this pass sets
        // fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DisplayState data = this.data;
        MainActivity listener = this.listener;

        String dataDurationText;
        String dataTimeText;
        LocationMoreClickListener listenerShowLocationExport = null;

        // 0x1d is the union of the two text masks. Example: dirtyFlags 0x4 passes 0x1d and 0x15
        // but not 0x19, so only the duration is formatted and only durationView gets new text.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // A null data object formats as a zero duration.
                long dataDuration = data != null ? data.getTripTime() : 0L;
                dataDurationText = DurationFormatter.format(getRoot().getContext(), dataDuration);
            } else {
                dataDurationText = null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                long dataTime = data != null ? data.getMovementTime() : 0L;
                dataTimeText = DurationFormatter.format(getRoot().getContext(), dataTime);
            } else {
                dataTimeText = null;
            }
        } else {
            dataTimeText = null;
            dataDurationText = null;
        }
        if ((dirtyFlags & 0x12L) != 0) {


                if (listener != null) {
                    // One click listener is created lazily and reused across passes, re-pointed at
                    // the current activity. With a null activity the local stays null, so the
                    // button's click listener is cleared below.
                    listenerShowLocationExport = ((clickListenerShowLocationExport == null) ? (clickListenerShowLocationExport = new LocationMoreClickListener()) : clickListenerShowLocationExport).setValue(listener);
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.moreButton.setOnClickListener(listenerShowLocationExport);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(timeView, dataTimeText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(durationView, dataDurationText);
        }
    }
    // Listener Stub Implementations
    public static class LocationMoreClickListener implements android.view.View.OnClickListener{
        private MainActivity listener;
        /**
         * Returns null instead of itself for a null activity, so the result can go straight to
         * setOnClickListener.
         */
        public LocationMoreClickListener setValue(MainActivity listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.listener.onLocationMoreClick(view);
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
                // This is an assignment, not an OR: earlier bits are dropped, since 0x10 alone
                // selects every view update.
                dirtyFlags = 0x10;
        }
        requestRebind();
    }

    // Instantiate a new SummaryBinding.
    private LocationMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 6, 4, 5 and 1 become the base class's more button, speed, distance, altitude
        // and duration views; slot 0 is the root layout and slot 2 the movement-time view.
        super(bindingComponent, root, 1
            , (Button) bindings[3], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]
            );
        this.moreButton.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.timeView = (TextView) bindings[2];
        this.timeView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        // runs a new pass on the variable dependencies.
        invalidateAll();
    }

}
