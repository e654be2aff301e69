/*
 * Binds a RelativeLayout root that holds a bottom view and a content frame. It carries the speed
 * and view model variables without using them in any expression. executeBindings only clears the
 * dirty flags, so a rebind never touches a view. The flags only decide what hasPendingBindings
 * reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ids.ViewIds;

public class SpeedometerBottomBarBinding extends SpeedometerBottomBarBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // Slots for mapBindings are 0 for the root, 1 for the bottom view and 2 for the content frame,
    // hence the array size of 3.
    sViewsWithIds.put(ViewIds.bottomView, 1);
    sViewsWithIds.put(ViewIds.contentFrame, 2);
  }
  
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags under the lock is the whole pass. Afterwards hasPendingBindings
        // returns false until a field change or invalidateAll sets a bit again.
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
  private boolean onSpeedChanged(app.display.DisplayState Speed, int fieldId) {
    // Field id 0 on slot 0 marks bit 0x1. Any other property id is ignored and returns false.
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

  public SpeedometerBottomBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SpeedometerBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes the content frame first and the bottom view second, the reverse of their slot
    // order.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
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

  /**
   * Only stores the value: nothing is registered, no flag is set and no rebind is requested.
   */
  public void setSpeed(@Nullable app.display.DisplayState Speed) {
    this.speed = Speed;
  }

  public void setViewModel(@Nullable com.lorvonix.speedometer.main.MainActivity ViewModel) {
    this.viewModel = ViewModel;
  }
}
