package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a stats layout: a divider and nine text views, plus the speed and view model
 * variables. Unlike the other bases it declares no abstract setters, so subclasses add their own.
 */
public abstract class StatsBaseBinding extends ViewDataBinding {
  
  // views
  @NonNull
  public final View divider;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView pathView;

  @NonNull
  public final TextView distanceView;

  @NonNull
  public final TextView endTimeView;

  // variables
  @Nullable
  protected app.display.DisplayState speed;

  @Nullable
  protected com.lorvonix.speedometer.main.MainActivity viewModel;

  /**
   * fieldCount is the number of observable slots the subclass registers. The views are assigned
   * exactly as passed, and none of them is checked here.
   */
  protected StatsBaseBinding(Object component, View root, int fieldCount, View divider, TextView thirdLabel, TextView fifthLabel, TextView fourthLabel, TextView firstLabel, TextView sixthLabel, TextView secondLabel, TextView pathView, TextView distanceView, TextView endTimeView) {
    super(component, root, fieldCount);
    this.divider = divider;
    this.thirdLabel = thirdLabel;
    this.fifthLabel = fifthLabel;
    this.fourthLabel = fourthLabel;
    this.firstLabel = firstLabel;
    this.sixthLabel = sixthLabel;
    this.secondLabel = secondLabel;
    this.pathView = pathView;
    this.distanceView = distanceView;
    this.endTimeView = endTimeView;
  }
}
