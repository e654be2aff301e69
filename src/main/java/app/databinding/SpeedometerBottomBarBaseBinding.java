package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the ad_banner_container binding: a content frame above a bottom view, and the speed
 * and view model variables.
 */
public abstract class SpeedometerBottomBarBaseBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View bottomView;

  @Nullable
  protected app.display.DisplayState speed;

  @Nullable
  protected com.lorvonix.speedometer.main.MainActivity viewModel;

  protected SpeedometerBottomBarBaseBinding(Object component, View root, int fieldCount, FrameLayout contentFrame, View bottomView) {
    super(component, root, fieldCount);
    this.contentFrame = contentFrame;
    this.bottomView = bottomView;
  }
}
