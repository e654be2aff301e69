/*
 * Abstract base for the location check layout's binding: it exposes the button row and the scroll
 * view as public fields and holds the view model that a subclass's setViewModel stores and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import viewmodels.LocationCheckViewModel;

/**
 * Binding of the location check layout: its message and right button follow the view model.
 */
public abstract class LocationCheckBinding extends ViewDataBinding {
    public final LinearLayout bottomBarButtons;
    public final ScrollView scrollView;
    protected LocationCheckViewModel viewModel;

    public abstract void setViewModel(LocationCheckViewModel viewModel);

    /**
     * localFieldCount is the number of observable slots the subclass uses;
     * LocationCheckBindingImpl passes 1.
     */
    protected LocationCheckBinding(Object component, View root, int localFieldCount,
            LinearLayout bottomBarButtons, ScrollView scrollView) {
        super(component, root, localFieldCount);
        this.bottomBarButtons = bottomBarButtons;
        this.scrollView = scrollView;
    }
}
