/*
 * Binds a layout whose root is a single TextView, and keeps the speed and view model variables
 * without binding them to it. With no included layouts and no id table, mapBindings fills one
 * slot, the root. executeBindings only clears the dirty flags, so no pass ever changes the text
 * view's content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextReadoutBinding extends ReadoutBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  
  // views
  @NonNull
  private final TextView textValue;
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
  /**
   * Only field id 0 marks the flag 0x1. Every other id returns false.
   */
  private boolean onSpeedChanged(app.display.DisplayState Speed, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    return false;
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public TextReadoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private TextReadoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Null is passed for all six readout views of the base, so textCurrent through textUnit3 are
    // null in this binding.
    super(bindingComponent, root, 1, null, null, null, null, null, null
        );
    this.textValue = (android.widget.TextView) bindings[0];
    this.textValue.setTag(null);
    setRootTag(root);
    // Runs after the flag initializer, replacing the all-ones value with 0x4 and requesting a
    // rebind that just clears it.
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
    // Only stores the value. No observable is registered and no rebind is requested, so a new
    // state is not shown anywhere.
    this.speed = Speed;
  }
  @Override
  public void setViewModel(@Nullable com.lorvonix.speedometer.main.MainActivity ViewModel) {
    this.viewModel = ViewModel;
  }
}
