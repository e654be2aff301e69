package dialog;

import androidx.databinding.BaseObservable;

import common.BindingVariables;

/**
 * What the problem screen shows: whether the location client got its connection.
 */
public class DialogState extends BaseObservable {
    private boolean granted;

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
        notifyPropertyChanged(BindingVariables.granted);
    }
}
