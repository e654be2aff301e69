/*
 * Abstract base for the speed readouts, holding six text views and the speed and viewModel
 * variables that subclasses bind. LinearReadoutBinding writes formatted average, current and max
 * speed into textUnit1 to textUnit3. TextReadoutBinding passes null for every view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ReadoutBaseBinding extends ViewDataBinding {
  
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textCurrent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textAverage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textMaximum;

  /**
   * LinearReadoutBinding fills this with the average speed text, and fills textUnit2 and textUnit3
   * with current and max speed.
   */
  @NonNull
  public final TextView textUnit1;

  @NonNull
  public final TextView textUnit2;

  @NonNull
  public final TextView textUnit3;

  // variables
  @Nullable
  protected app.display.DisplayState speed;

  @Nullable
  protected com.lorvonix.speedometer.main.MainActivity viewModel;

  protected ReadoutBaseBinding(Object component, View root, int fieldCount, androidx.appcompat.widget.AppCompatTextView textCurrent, androidx.appcompat.widget.AppCompatTextView textAverage, androidx.appcompat.widget.AppCompatTextView textMaximum, TextView textUnit1, TextView textUnit2, TextView textUnit3) {
    super(component, root, fieldCount);
    this.textCurrent = textCurrent;
    this.textAverage = textAverage;
    this.textMaximum = textMaximum;
    this.textUnit1 = textUnit1;
    this.textUnit2 = textUnit2;
    this.textUnit3 = textUnit3;
  }

  public abstract void setViewModel(@Nullable com.lorvonix.speedometer.main.MainActivity ViewModel);

  /**
   * AppBarMainBinding calls this on its embedded readout whenever its own speed bit or full-rebind
   * bit is set.
   */
  public abstract void setSpeed(@Nullable app.display.DisplayState Speed);
}
