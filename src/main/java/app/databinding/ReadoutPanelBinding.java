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
 * Panel readout in a LinearLayout. It turns the state's average speed, speed and max speed into
 * text for the three unit views.
 */
public class ReadoutPanelBinding extends ReadoutPanelBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // Slots 4–6 are found by id. The unit views in slots 1–3 are found by binding tag, and the
    // root is slot 0.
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
        // Take the flags and reset them together, so a change during this pass sets new bits and
        // triggers another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // One read of the variable keeps the three texts consistent with each other.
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
        // Per-text masks: 0x4d average speed, 0x59 speed, 0x69 max speed, and 0x7d covers all
        // three. For example, dirtyFlags 0x4 matches only 0x4d, so speed and max speed are left alone.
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
            
        // The speed unit feeds every formatted text, so it is read whenever any text is rebuilt. It is
        // 0 if there is no state.
        if (state != null) {
        	stateSpeedUnit = state.getSpeedUnit();
        }
        if ((dirtyFlags & 0x4dL) != 0) {
        	// With no state, stateAverageSpeed is still null here and is formatted as null.
        	averageSpeedText = SpeedFormatter.format(getRoot().getContext(), stateAverageSpeed, "-", stateSpeedUnit);

        }
        if ((dirtyFlags & 0x59L) != 0) {
            	speedText = SpeedFormatter.format(getRoot().getContext(), stateSpeed, "-", stateSpeedUnit);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            	maxSpeedText = SpeedFormatter.format(getRoot().getContext(), stateMaxSpeed, "-", stateSpeedUnit);
        }
    }
    // Views outside the dirty masks are not touched, so their text stays as it was.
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
      // 0x40 sits in every text mask, so all three are rebuilt on the next pass.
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
    // Field 0 sets the same bit as setSpeed, so a whole-object change refreshes every text.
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
                // 0x8 is part of all three masks, so a change here reformats every text.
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

  public ReadoutPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: root, three unit views and three id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ReadoutPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // Slot 0 now listens to the new state. Passing null only removes the old listener.
    updateRegistration(0, Speed);
    this.speed = Speed;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of variable 145, then schedules a rebind.
    notifyPropertyChanged(145);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.lorvonix.speedometer.main.MainActivity ViewModel) {
    // Stored only. No expression in this panel reads it.
    this.viewModel = ViewModel;
  }
}
