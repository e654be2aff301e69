/*
 * Binds the bottom sheet: it forwards the display state and the owner to the trip statistics
 * binding and switches the sheet's background on or off. The state is observed in slot 0, so a
 * whole-object change or a backgroundEnabled change sets a bit through onFieldChange; the owner is
 * set but not observed. executeBindings passes changed values to the stats binding through
 * setVariable and runs its pending bindings in the same pass.
 */
package app.location.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.speedometer.BR;
import com.lorvonix.speedometer.main.MainActivity;

import app.databinding.StatsBaseBinding;
import app.display.DisplayState;
import ids.ViewIds;
import res.LayoutIds;

/**
 * Binding of location_bottombar, the bottom sheet: the top bar's container, and the included
 * trip statistics (bottombar_content), which get the speed and view model from here. The sheet's
 * background shows while the state's background is enabled.
 */
public class LocationBottomBarBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0, the root, includes bottombar_content, whose binding goes to slot 1; bottomBar takes
    // slot 2.
    sIncludes.setIncludes(0,
        new String[] { "bottombar_content" },
        new int[] { 1 },
        new int[] { LayoutIds.BOTTOMBAR_CONTENT });
    sViewsWithIds.put(ViewIds.bottomBar, 2);
  }

  @NonNull
  public final View bottomBar;

  @NonNull
  public final StatsBaseBinding stats;

  @Nullable
  private final Drawable background;

  @Nullable
  protected DisplayState speed;

  @Nullable
  protected MainActivity viewModel;

  // 0x1 speed, 0x2 its background flag, 0x4 everything, 0x8 view model
  private long dirtyFlags = -1;

  public LocationBottomBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LocationBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.bottomBar = (View) bindings[2];
    this.stats = (StatsBaseBinding) bindings[1];
    setContainedBinding(stats);
    // Keeps the layout's own background so it can be restored after being cleared; if the layout
    // has none, this is null and the sheet never shows one.
    this.background = root.getBackground();
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The ids displayState and owner map onto speed and view model here, the same ids this binding
    // uses to feed the stats child.
    if (BR.displayState == variableId) {
      setSpeed((DisplayState) variable);
    } else if (BR.owner == variableId) {
      setViewModel((MainActivity) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setSpeed(@Nullable DisplayState speed) {
    // Moves slot 0's listener to the new state, so changes to the previous one stop arriving; with
    // null, nothing is observed.
    updateRegistration(0, speed);
    this.speed = speed;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.displayState);
    super.requestRebind();
  }

  public void setViewModel(@Nullable MainActivity viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.owner);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) return false;
    synchronized (this) {
      // BR._all is the whole-object notification. Any property other than backgroundEnabled
      // returns false.
      if (fieldId == BR._all) {
        dirtyFlags |= 0x1L;
      } else if (fieldId == BR.backgroundEnabled) {
        dirtyFlags |= 0x2L;
      } else {
        return false;
      }
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    DisplayState state = speed;
    // 0x5 is the speed bit 0x1 or the full-rebind bit 0x4.
    if ((flags & 0x5L) != 0) {
      stats.setVariable(BR.displayState, state);
    }
    // 0xc is the view model bit 0x8 or the full-rebind bit 0x4.
    if ((flags & 0xcL) != 0) {
      stats.setVariable(BR.owner, viewModel);
    }
    // 0x7 adds the background bit 0x2. Example: a backgroundEnabled change alone gives flags 0x2,
    // so only the background is worked out again. A null state or a false flag removes it.
    if ((flags & 0x7L) != 0) {
      getRoot().setBackground(state != null && state.isBackgroundEnabled() ? background : null);
    }
    // Runs every pass, so the stats binding applies both forwarded values and its own pending
    // changes at once.
    ViewDataBinding.executeBindingsOn(stats);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return stats.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns the full-rebind bit, so all three branches above run on the next pass.
      dirtyFlags = 0x4L;
    }
    stats.invalidateAll();
    requestRebind();
  }
}
