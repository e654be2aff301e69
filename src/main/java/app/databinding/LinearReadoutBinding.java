package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ids.ViewIds;
import speed.SpeedFormatter;

/**
 * Readout in a LinearLayout. It formats the state's average speed, speed and max speed into the
 * three unit text views.
 */
public class LinearReadoutBinding extends ReadoutBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // Slots 4–6 are found by id. Slots 1–3 are the unit views, located through their binding tags,
    // and slot 0 is the root.
    sViewsWithIds.put(ViewIds.textCurrent, 4);
    sViewsWithIds.put(ViewIds.textAverage, 5);
    sViewsWithIds.put(ViewIds.textMaximum, 6);
  }
  
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock. A change that arrives during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Read once, so all three texts come from the same state object.
    app.display.DisplayState state = speed;
    Float stateAverageSpeed = null;
    Float stateSpeed = null;
    Float stateMaxSpeed = null;
    String averageSpeedText = null;
    int stateSpeedUnit = 0;
    String speedText = null;
    String maxSpeedText = null;
    
    // each text depends on its own property, the speed unit property (0x8) and a full rebind (0x40)
    if ((dirtyFlags & 0x7dL) != 0L) {
        // Masks: 0x4d average speed, 0x59 speed, 0x69 max speed, and 0x7d is their union. Each mask
        // holds its own property bit plus 0x1, 0x8 and 0x40. For example, dirtyFlags 0x10 matches only
        // 0x59, so only the speed text is rebuilt.
        if ((dirtyFlags & 0x4dL) != 0L) {
        
            if (state != null) {
                stateAverageSpeed = state.getAverageSpeed();
            }
        }
        if ((dirtyFlags & 0x59L) != 0L) {
        
            if (state != null) {
                stateSpeed = state.getSpeed();
            }
        }
        if ((dirtyFlags & 0x69L) != 0L) {
        
            if (state != null) {
                stateMaxSpeed = state.getMaxSpeed();
            }
        }
            
        // Every text needs the speed unit, so it is read whenever any text is rebuilt. It stays 0 when
        // state is null.
        if (state != null) {
        	stateSpeedUnit = state.getSpeedUnit();
        }
        if ((dirtyFlags & 0x4dL) != 0) {
        	// When state is null, stateAverageSpeed stays null and that null is what gets formatted.
        	averageSpeedText = SpeedFormatter.format(getRoot().getContext(), stateAverageSpeed, "-", stateSpeedUnit);

        }
        if ((dirtyFlags & 0x59L) != 0) {
            	speedText = SpeedFormatter.format(getRoot().getContext(), stateSpeed, "-", stateSpeedUnit);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            	maxSpeedText = SpeedFormatter.format(getRoot().getContext(), stateMaxSpeed, "-", stateSpeedUnit);
        }
    }
    // Each view is written only under its own mask, so unrelated views keep their current text.
    if ((dirtyFlags & 0x4dL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUnit1, averageSpeedText);
    }
    if ((dirtyFlags & 0x59L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUnit2, speedText);
    }
    if ((dirtyFlags & 0x69L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUnit3, maxSpeedText);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is present in all three masks, so this refreshes every text.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onSpeedChanged((app.display.DisplayState) object, fieldId);
    }
    return false;
  }
  // each observed property id marks its own dirty bit
  private boolean onSpeedChanged(app.display.DisplayState Speed, int fieldId) {
    // Field 0 sets 0x1, the same bit setSpeed sets, so a whole-object change rebuilds all three
    // texts.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    else if (fieldId == 80) {
        // Field 80 maps to 0x4, which only the average speed mask contains.
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
    else if (fieldId == 113) {
        synchronized(this) {
                // 0x8 is in all three masks, so this property change rebuilds every text.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
    else if (fieldId == 112) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
    else if (fieldId == 81) {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
    return false;
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LinearReadoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root, three unit views and three views mapped by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LinearReadoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textUnit1.setTag(null);
    this.textUnit2.setTag(null);
    this.textUnit3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
        // 145 is the speed variable id, 2 the view model id
        if (145 == variableId) {
            setSpeed((app.display.DisplayState) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lorvonix.speedometer.main.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
    
    return variableSet;
  }

  @Override
  public void setSpeed(@Nullable app.display.DisplayState Speed) {
    // Moves the slot-0 listener to the new state so its property changes reach onFieldChange. With
    // null, only the old listener is dropped.
    updateRegistration(0, Speed);
    this.speed = Speed;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that variable 145 changed, then schedules executeBindings.
    notifyPropertyChanged(145);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.lorvonix.speedometer.main.MainActivity ViewModel) {
    // Stored only. No expression here reads the view model.
    this.viewModel = ViewModel;
  }
}
