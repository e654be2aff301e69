/*
 * Abstract base for the main app bar binding that keeps its shared views and its two variables in
 * fields. The views are set once by the constructor. A subclass finds the views in its binding
 * array and passes them here. AppBarMainBinding implements the two setters to update speed and
 * viewModel and request a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.display.DisplayState;
import app.location.databinding.LocationBottomBarBinding;
import com.lorvonix.speedometer.main.MainActivity;

public abstract class MainActivityBaseBinding extends ViewDataBinding {
  
  // views
  @NonNull
  public final android.widget.FrameLayout contentFrame;

  @NonNull
  public final android.view.View topView;

  @NonNull
  public final android.view.View bottomView;

  @NonNull
  public final android.widget.FrameLayout navFrame;

  /**
   * Child binding for the included content card. AppBarMainBinding gives it the view model as its
   * listener and the speed as its data.
   */
  @NonNull
  public final app.databinding.SpeedCardBinding contentMain;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  /**
   * app_bar_main has one variant, so locationBar and toolbar are always there.
   */
  @NonNull
  public final LocationBottomBarBinding locationBar;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  // variables
  @Nullable
  protected DisplayState speed;

  /**
   * Set through setViewModel. AppBarMainBinding stores it without observing it.
   */
  @Nullable
  protected MainActivity viewModel;

  /**
   * fieldCount is the number of observable slots. AppBarMainBinding passes 3: contentMain,
   * speed and locationBar.
   */
  protected MainActivityBaseBinding(Object component, View root, int fieldCount, android.widget.FrameLayout contentFrame, android.view.View topView, android.view.View bottomView, android.widget.FrameLayout navFrame, app.databinding.SpeedCardBinding contentMain, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, LocationBottomBarBinding locationBar, androidx.appcompat.widget.Toolbar toolbar) {
    super(component, root, fieldCount);
    this.contentFrame = contentFrame;
    this.topView = topView;
    this.bottomView = bottomView;
    this.navFrame = navFrame;
    this.contentMain = contentMain;
    this.coordinatorLayout = coordinatorLayout;
    this.locationBar = locationBar;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable MainActivity ViewModel);

  public abstract void setSpeed(@Nullable DisplayState Speed);
}
