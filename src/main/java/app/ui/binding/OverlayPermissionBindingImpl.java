/*
 * Binds the overlay-permission layout to a PermissionViewModel and to the request activity that
 * receives button clicks. Setters and property callbacks only set dirtyFlags bits and request a
 * rebind; executeBindings takes and clears the bits and refreshes the matching views. Bit 1 is a
 * new or wholly changed view model, 2 a new activity, 4 a change of the description property and 8
 * a full invalidation. The title shows the description, the buttons forward clicks, and the right
 * button's drawable is set only on full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.tools.permissions.DrawOverlaysPermissionRequestActivity;

import androidx.databinding.adapters.TextViewBindingAdapter;
import common.BindingVariables;
import ids.ViewIds;
import permission.PermissionViewModel;

public class OverlayPermissionBindingImpl extends OverlayPermissionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long dirtyFlags;
    private LeftButtonListener leftButtonListener;
    private final Button leftButton;
    private RightButtonListener rightButtonListener;
    private final Button rightButton;
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    /**
     * The scroll view and content layout are found by id into slots 4 and 5 of the mapBindings
     * array; slots 0 to 3 hold the tagged views.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.scrollView, 4);
        viewIdMap.put(ViewIds.contentLayout, 5);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 is the view model registered in setViewModel and is the only observed field.
        return onChangeViewModel((PermissionViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.viewModel == variableId) {
            setViewModel((PermissionViewModel) variable);
        } else if (BindingVariables.handler != variableId) {
            return false;
        } else {
            // The handler variable carries the activity that the button listeners call back.
            setActivity((DrawOverlaysPermissionRequestActivity) variable);
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone reaches every view, because masks 13 and 10 both include it.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    public static class LeftButtonListener implements View.OnClickListener {
        private DrawOverlaysPermissionRequestActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.onLeftButtonClick(view);
        }

        public LeftButtonListener withActivity(DrawOverlaysPermissionRequestActivity drawOverlaysPermissionRequestActivity) {
            this.activity = drawOverlaysPermissionRequestActivity;
            // A null activity yields a null listener, so binding without an activity removes the
            // click handler.
            return drawOverlaysPermissionRequestActivity == null ? null : this;
        }
    }

    public static class RightButtonListener implements View.OnClickListener {
        private DrawOverlaysPermissionRequestActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.onRightButtonClick(view);
        }

        public RightButtonListener withActivity(DrawOverlaysPermissionRequestActivity drawOverlaysPermissionRequestActivity) {
            this.activity = drawOverlaysPermissionRequestActivity;
            return drawOverlaysPermissionRequestActivity == null ? null : this;
        }
    }

    public OverlayPermissionBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, viewIdMap));
    }

    /**
     * Bit 1 covers a change of all properties and bit 4 the description; other property ids return
     * false, so no rebind is scheduled.
     */
    private boolean onChangeViewModel(PermissionViewModel permissionViewModel, int i) {
        if (i == BindingVariables.all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i == BindingVariables.description) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(PermissionViewModel permissionViewModel) {
        // Moves the observer in slot 0 to the new view model so that description changes reach
        // onChangeViewModel.
        updateRegistration(0, permissionViewModel);
        this.viewModel = permissionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    private OverlayPermissionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (LinearLayout) objArr[5], (NestedScrollView) objArr[4]);
        // Starts fully dirty; invalidateAll at the end replaces this with bit 8.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) objArr[1];
        this.titleView.setTag(null);
        this.leftButton = (Button) objArr[2];
        this.leftButton.setTag(null);
        this.rightButton = (Button) objArr[3];
        this.rightButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setActivity(DrawOverlaysPermissionRequestActivity drawOverlaysPermissionRequestActivity) {
        this.activity = drawOverlaysPermissionRequestActivity;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        RightButtonListener rightButtonListener;
        LeftButtonListener leftButtonListener;
        synchronized (this) {
            j = this.dirtyFlags;
            // Read and cleared under the lock so that updates made during this pass are kept for
            // the next one.
            this.dirtyFlags = 0L;
        }
        PermissionViewModel permissionViewModel = this.viewModel;
        DrawOverlaysPermissionRequestActivity drawOverlaysPermissionRequestActivity = this.activity;
        // Evaluated for bits 1, 4 or 8, and with no view model the title gets null text. Example:
        // j = 2 (only the activity changed) gives 2 & 13 = 0, so the title is left alone.
        String description = (j & 13) != 0 ? permissionViewModel != null ? permissionViewModel.getDescription() : null : null;
        if ((j & 10) == 0 || drawOverlaysPermissionRequestActivity == null) {
            rightButtonListener = null;
            leftButtonListener = null;
        } else {
            // Listeners are allocated on first use and kept; each pass rebinds them to the current
            // activity.
            RightButtonListener rightButtonListener2 = this.rightButtonListener;
            if (rightButtonListener2 == null) {
                rightButtonListener2 = new RightButtonListener();
                this.rightButtonListener = rightButtonListener2;
            }
            rightButtonListener = rightButtonListener2.withActivity(drawOverlaysPermissionRequestActivity);
            LeftButtonListener leftButtonListener2 = this.leftButtonListener;
            if (leftButtonListener2 == null) {
                leftButtonListener2 = new LeftButtonListener();
                this.leftButtonListener = leftButtonListener2;
            }
            leftButtonListener = leftButtonListener2.withActivity(drawOverlaysPermissionRequestActivity);
        }
        if ((j & 13) != 0) {
            TextViewBindingAdapter.setText(this.titleView, description);
        }
        if ((10 & j) != 0) {
            this.leftButton.setOnClickListener(leftButtonListener);
            this.rightButton.setOnClickListener(rightButtonListener);
        }
        // The drawable is a constant, so it is applied only on a full invalidation, which the
        // constructor always triggers.
        if ((j & 8) != 0) {
            BindingHelpers.setDrawable(this.rightButton, "@drawable/ic_menu_right_white_24dp");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
