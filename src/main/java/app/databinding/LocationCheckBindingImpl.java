/*
 * Binds the location check layout to a LocationCheckViewModel. Setting the model, or a
 * whole-object change on it, sets a dirty bit and leads to a rebind. executeBindings then picks a
 * message and a button label from the model's permission state. The bits are read and written
 * under the object's lock, and invalidateAll replaces them with the full-rebind bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.BindingVariables;
import ids.ViewIds;
import strings.StringIds;
import viewmodels.LocationCheckViewModel;

/**
 * Dirty bits: 1 view model, 2 full rebind.
 */
public class LocationCheckBindingImpl extends LocationCheckBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 2 are the root, the message and the right button.
        sViewsWithIds.put(ViewIds.scrollView, 3);
        sViewsWithIds.put(ViewIds.bottomBarButtons, 4);
    }

    private final LinearLayout rootLayout;
    private final TextView messageView;
    private final Button rightButton;
    /**
     * Starts with every bit set, so a pass that ran before the constructor finishes would bind
     * everything; invalidateAll in the constructor then narrows it to 2.
     */
    private long dirtyFlags = -1L;

    public LocationCheckBindingImpl(DataBindingComponent component, View root) {
        // mapBindings fills 5 slots: slots 0 to 2 come from the root, the message and the button,
        // and slots 3 and 4 from the ids above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private LocationCheckBindingImpl(DataBindingComponent component, View root, Object[] views) {
        // One observable slot, slot 0, which setViewModel registers the view model in.
        super(component, root, 1, (LinearLayout) views[4], (ScrollView) views[3]);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView) views[1];
        this.messageView.setTag(null);
        this.rightButton = (Button) views[2];
        this.rightButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 2 alone already passes the (flags & 3) check in
            // executeBindings and rebinds everything.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, so the caller can offer it to another binding.
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setViewModel((LocationCheckViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(LocationCheckViewModel viewModel) {
        // Observed in slot 0 so its changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object notification on slot 0 marks the model dirty; a change to a single
        // property returns false and leaves the texts as they are.
        if (localFieldId != 0 || fieldId != BindingVariables.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both bits clear means nothing changed since the last pass, for example a second pass
        // right after the first, so the views are left untouched.
        if ((flags & 3) == 0) {
            return;
        }
        LocationCheckViewModel state = this.viewModel;
        // The same order as the activity's right button: rejected for good, then location off,
        // else the permission is asked for.
        int message = StringIds.locationPermissionMessage;
        int button = StringIds.locationPermissionButton;
        // A null model keeps the permission-request texts. Example: if rejected and granted are
        // both true, rejected wins; granted true with rejected false gives the location-disabled
        // texts.
        if (state != null && state.isPermissionRejected()) {
            message = StringIds.locationRejectedMessage;
            button = StringIds.locationRejectedButton;
        } else if (state != null && state.isPermissionGranted()) {
            message = StringIds.locationDisabledMessage;
            button = StringIds.locationDisabledButton;
        }
        this.messageView.setText(message);
        this.rightButton.setText(button);
    }
}
