package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a stats layout: a root view and nine text views, plus the speed and view model
 * variables. Unlike the other bases it declares no abstract setters, so subclasses add their own.
 */
public abstract class StatsBaseBinding extends ViewDataBinding {
  
  // views
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView textValue1;

  @NonNull
  public final TextView textValue2;

  @NonNull
  public final TextView textValue3;

  @NonNull
  public final TextView textValue4;

  @NonNull
  public final TextView textValue5;

  @NonNull
  public final TextView textValue6;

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
  protected StatsBaseBinding(Object component, View root, int fieldCount, View rootView, TextView textValue1, TextView textValue2, TextView textValue3, TextView textValue4, TextView textValue5, TextView textValue6, TextView pathView, TextView distanceView, TextView endTimeView) {
    super(component, root, fieldCount);
    this.rootView = rootView;
    this.textValue1 = textValue1;
    this.textValue2 = textValue2;
    this.textValue3 = textValue3;
    this.textValue4 = textValue4;
    this.textValue5 = textValue5;
    this.textValue6 = textValue6;
    this.pathView = pathView;
    this.distanceView = distanceView;
    this.endTimeView = endTimeView;
  }
}
