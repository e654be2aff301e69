/*
 * Binds the main app bar layout: a ConstraintLayout root, an app bar with a toolbar, a coordinator
 * layout, and four included child bindings for the content card, the location bar and two
 * readouts. The speed state and the view model are pushed down to the children when their own
 * dirty bits or the full-rebind bit are set. Each child then runs its own bindings in the same
 * pass. Dirty bits are 0x1 content card, 0x2 speed, 0x4 location bar, 0x8 view model and 0x10 full
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.location.databinding.LocationBottomBarBinding;
import ids.ViewIds;
import res.LayoutIds;

public class AppBarMainBinding extends MainActivityBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Arguments are the parent slot, the included layout names, the slots their bindings fill, and
    // their layout ids. Slot 1 is the coordinator layout, which holds the content card at 6 and
    // the location bar at 7.
    sIncludes.setIncludes(1,
                new String[] { "content_main", "location_bottombar" },
                new int[] { 6, 7 },
                new int[]{ LayoutIds.contentMain, LayoutIds.locationBottombar });
    // Slot 2, the app bar, holds the panel readout at slot 5.
    sIncludes.setIncludes(2,
                new String[] { "app_bar_sub_bar" },
                new int[] { 5 },
                new int[]{ LayoutIds.appBarSubBar });
    // Slot 3, the toolbar, holds the embedded readout at slot 4.
    sIncludes.setIncludes(3,
                new String[] { "app_bar_embedded_sub_bar" },
                new int[] { 4 },
                new int[]{ LayoutIds.appBarEmbeddedSubBar });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.bottomView, 8);
    sViewsWithIds.put(ViewIds.topView, 9);
    sViewsWithIds.put(ViewIds.contentFrame, 10);
    sViewsWithIds.put(ViewIds.navFrame, 11);
  }
  
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final com.google.android.material.appbar.AppBarLayout appBar;
  @NonNull
  private final ReadoutPanelBaseBinding appBarSubBar;
  @NonNull
  private final ReadoutBaseBinding embeddedSubBar;
  
  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A bit set by another thread while this pass
    // runs then stays set for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    app.display.DisplayState state = speed;
    com.lorvonix.speedometer.main.MainActivity model = viewModel;
    // the view model and the speed are passed on to every included layout
    if ((dirtyFlags & 0x18L) != 0L) {
        // 0x18 is the view model bit 0x8 plus the full-rebind bit 0x10. After invalidateAll the
        // flags are exactly 0x10, so both blocks run.
        this.contentMain.setListener(model);
        this.locationBar.setViewModel(model);
        this.appBarSubBar.setViewModel(model);
        this.embeddedSubBar.setViewModel(model);
    }
    if ((dirtyFlags & 0x12L) != 0L) {
        // 0x12 is the speed bit 0x2 plus 0x10. Bits 0x1 and 0x4 fall in neither mask, so when only
        // they are set both blocks are skipped and only the child bindings below run.
        this.contentMain.setData(state);
        this.locationBar.setSpeed(state);
        this.appBarSubBar.setSpeed(state);
        this.embeddedSubBar.setSpeed(state);
    }
    // Each child runs its pending bindings now, so the values pushed above reach its views within
    // this same pass.
    ViewDataBinding.executeBindingsOn(embeddedSubBar);
    ViewDataBinding.executeBindingsOn(appBarSubBar);
    ViewDataBinding.executeBindingsOn(contentMain);
    ViewDataBinding.executeBindingsOn(locationBar);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
          return true;
      }
    }
    if (embeddedSubBar.hasPendingBindings()) {
        return true;
    }
    if (appBarSubBar.hasPendingBindings()) {
        return true;
    }
    if (contentMain.hasPendingBindings()) {
        return true;
    }
    if (locationBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces the flags rather than ORing into them, leaving only the full-rebind bit.
      // Every child is invalidated before a single rebind request.
      mDirtyFlags = 0x10L;
    }
    embeddedSubBar.invalidateAll();
    appBarSubBar.invalidateAll();
    contentMain.invalidateAll();
    locationBar.invalidateAll();
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow the fieldCount of 3 given to the base constructor: 0 is the content card, 1 the
    // speed and 2 the location bar. Any other slot returns false.
    switch (localFieldId) {
        case 0 :
            return onContentMainChanged((app.databinding.SpeedCardBinding) object, fieldId);
        case 1 :
            return onSpeedChanged((app.display.DisplayState) object, fieldId);
        case 2 :
            return onLocationBarChanged((LocationBottomBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onContentMainChanged(app.databinding.SpeedCardBinding ContentMain, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    return false;
  }
  private boolean onSpeedChanged(app.display.DisplayState Speed, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
    return false;
  }
  private boolean onLocationBarChanged(LocationBottomBarBinding LocationBar, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
    return false;
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AppBarMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AppBarMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (android.widget.FrameLayout) bindings[10]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[8]
        , (android.widget.FrameLayout) bindings[11]
        , (app.databinding.SpeedCardBinding) bindings[6]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (LocationBottomBarBinding) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    setContainedBinding(contentMain);
    this.coordinatorLayout.setTag(null);
    setContainedBinding(locationBar);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[2];
    this.appBar.setTag(null);
    this.appBarSubBar = (ReadoutPanelBaseBinding) bindings[5];
    setContainedBinding(appBarSubBar);
    this.embeddedSubBar = (ReadoutBaseBinding) bindings[4];
    setContainedBinding(embeddedSubBar);
    this.toolbar.setTag(null);
    setRootTag(root);
    // This runs after the flag field's initializer, so the all-ones starting value is cut down to
    // the full-rebind bit before the first pass.
    invalidateAll();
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
    // Registers the state in observable slot 1, so its change notifications reach onSpeedChanged.
    updateRegistration(1, Speed);
    this.speed = Speed;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(145);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.lorvonix.speedometer.main.MainActivity ViewModel) {
    // The view model is stored without being observed, so only this setter, through bit 0x8,
    // pushes it to the children.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
}
