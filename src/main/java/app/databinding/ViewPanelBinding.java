/*
 * Binds a layout whose root is a bare View, and keeps the speed and view model variables without
 * binding them to anything. The single mapped slot is that root. executeBindings only resets the
 * dirty flags, and hasPendingBindings reports whether any flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewPanelBinding extends ReadoutPanelBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  
  // views
  @NonNull
  private final View rootView;
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the full-rebind bit 0x4 and asks for a rebind, which executeBindings answers by
      // clearing it.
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

  public ViewPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ViewPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // All six panel text views of the base are given as null, so textCurrent through textUnit3 are
    // null here.
    super(bindingComponent, root, 1, null, null, null, null, null, null
        );
    this.rootView = (android.view.View) bindings[0];
    this.rootView.setTag(null);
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
      // Returns true for ids 145 and 2 even though the values are only stored. Any other id is
      // left unset and returns false.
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
    // Stores the state without observing it, so later changes to it never set a dirty bit.
    this.speed = Speed;
  }
  @Override
  public void setViewModel(@Nullable com.lorvonix.speedometer.main.MainActivity ViewModel) {
    this.viewModel = ViewModel;
  }
}
