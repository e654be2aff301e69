/*
 * Binds main_activity, whose root is the drawer, and hands the owner and the display state down to
 * the included app_bar_main binding. Each setter marks its own dirty bit and requests a rebind.
 * executeBindings forwards only what changed and then runs the child's pending bindings in the
 * same pass. hasPendingBindings and invalidateAll also reach into the child, so the two act as one
 * tree. Neither variable is observed here, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lorvonix.speedometer.BR;
import com.lorvonix.speedometer.main.MainActivity;

import app.display.DisplayState;
import ids.ViewIds;
import res.LayoutIds;

/**
 * Binding of main_activity: the drawer, its navigation view, and the screen's body (app_bar_main),
 * to which the owner and the display state are handed on.
 */
public class MainActivityBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0, the root, includes app_bar_main, whose binding lands in slot 1; navView takes slot
    // 2, which makes 3 slots in all.
    sIncludes.setIncludes(0,
        new String[] { "app_bar_main" },
        new int[] { 1 },
        new int[] { LayoutIds.APP_BAR_MAIN });
    sViewsWithIds.put(ViewIds.navView, 2);
  }

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MainActivityBaseBinding speedometerContainer;

  @NonNull
  public final NavigationView navView;

  @Nullable
  protected MainActivity owner;

  @Nullable
  protected DisplayState displayState;

  // 0x1 display state, 0x2 owner, 0x4 everything
  private long dirtyFlags = -1;

  public MainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable slots, as nothing here calls updateRegistration.
    super(bindingComponent, root, 0);
    this.drawerLayout = (DrawerLayout) bindings[0];
    this.speedometerContainer = (MainActivityBaseBinding) bindings[1];
    this.navView = (NavigationView) bindings[2];
    // Marks the included binding as contained, so the rebinds it asks for run through this
    // binding's pass.
    setContainedBinding(speedometerContainer);
    drawerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Nullable
  public MainActivity getOwner() {
    return owner;
  }

  public void setOwner(@Nullable MainActivity owner) {
    this.owner = owner;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.owner);
    super.requestRebind();
  }

  @Nullable
  public DisplayState getDisplayState() {
    return displayState;
  }

  public void setDisplayState(@Nullable DisplayState displayState) {
    this.displayState = displayState;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.displayState);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.displayState == variableId) {
      setDisplayState((DisplayState) variable);
    } else if (BR.owner == variableId) {
      setOwner((MainActivity) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    // 0x6 is the owner bit 0x2 plus the full-rebind bit 0x4. Example: flags 0x1 from
    // setDisplayState alone skips this branch and only passes the state on.
    if ((flags & 0x6L) != 0) {
      speedometerContainer.setViewModel(owner);
    }
    if ((flags & 0x5L) != 0) {
      speedometerContainer.setSpeed(displayState);
    }
    // Runs whatever the flags are, so changes the child marked on its own are also applied in this
    // pass.
    ViewDataBinding.executeBindingsOn(speedometerContainer);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The child is checked only when this binding's own bits are clear; either one being dirty
    // counts as pending.
    return speedometerContainer.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns the full-rebind bit and invalidates the child, so the next pass re-sends both
      // variables and the child rebinds everything too.
      dirtyFlags = 0x4L;
    }
    speedometerContainer.invalidateAll();
    requestRebind();
  }
}
