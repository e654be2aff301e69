/*
 * Holds, for the panel readouts, three AppCompat text views, three plain text views and the speed
 * and viewModel variables, all set once in the constructor. ReadoutPanelBinding formats speeds
 * into the three unit views. ViewPanelBinding passes null for all six views and keeps only the
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.display.DisplayState;
import com.lorvonix.speedometer.main.MainActivity;

/**
 * Base for the panel readouts. AppBarMainBinding holds one in its app bar. It has the same
 * views and variables as ReadoutBaseBinding but is a separate type.
 */
public abstract class ReadoutPanelBaseBinding extends ViewDataBinding {
  
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textCurrent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textAverage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textMaximum;

  /**
   * ReadoutPanelBinding writes the average speed here, the current speed into textUnit2 and the
   * max speed into textUnit3.
   */
  @NonNull
  public final TextView textUnit1;

  @NonNull
  public final TextView textUnit2;

  @NonNull
  public final TextView textUnit3;

  // variables
  @Nullable
  protected DisplayState speed;

  @Nullable
  protected MainActivity viewModel;

  protected ReadoutPanelBaseBinding(Object component, View root, int fieldCount, androidx.appcompat.widget.AppCompatTextView textCurrent, androidx.appcompat.widget.AppCompatTextView textAverage, androidx.appcompat.widget.AppCompatTextView textMaximum, TextView textUnit1, TextView textUnit2, TextView textUnit3) {
    super(component, root, fieldCount);
    this.textCurrent = textCurrent;
    this.textAverage = textAverage;
    this.textMaximum = textMaximum;
    this.textUnit1 = textUnit1;
    this.textUnit2 = textUnit2;
    this.textUnit3 = textUnit3;
  }

  public abstract void setViewModel(@Nullable MainActivity ViewModel);

  /**
   * AppBarMainBinding calls this on its app bar readout in each pass where its speed bit or
   * full-rebind bit is set.
   */
  public abstract void setSpeed(@Nullable DisplayState Speed);
}
