/*
 * Binds a dialog layout to a DialogState and a DialogActions handler. Setters and
 * observable-property callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates just the views they cover. Bit 1
 * marks a new or wholly changed state, 2 new actions, 4 a change of the granted property and 8 a
 * full invalidation, so mask 13 selects the message text and mask 10 the button listeners.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import common.BindingVariables;
import strings.StringIds;
import ids.ViewIds;
import dialog.DialogActions;
import dialog.DialogState;

public class DialogBindingImpl extends DialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long dirtyFlags;
    private LeftButtonListener leftButtonListener;
    private final Button leftButton;
    private final TextView messageView;
    private RightButtonListener rightButtonListener;
    private final Button rightButton;
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    /**
     * Puts the two views found by id into slots 5 and 6 of the array that mapBindings fills; the
     * tagged views take slots 0 to 4.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.scrollView, 5);
        viewIdMap.put(ViewIds.contentLayout, 6);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the registered DialogState, is observed; any other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeState((DialogState) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two variable ids this layout declares, so a caller can tell
        // whether the value was taken.
        if (BindingVariables.viewModel == variableId) {
            setState((DialogState) variable);
        } else if (BindingVariables.handler != variableId) {
            return false;
        } else {
            setActions((DialogActions) variable);
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone reaches every view, because masks 13 and 10
            // both include it.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    public static class LeftButtonListener implements View.OnClickListener {
        private DialogActions actions;

        @Override
        public void onClick(View view) {
            this.actions.onLeftButtonClick(view);
        }

        public LeftButtonListener withActions(DialogActions dialogActions) {
            this.actions = dialogActions;
            // Returning null for null actions makes executeBindings pass null to
            // setOnClickListener, which removes the button's listener.
            return dialogActions == null ? null : this;
        }
    }

    public static class RightButtonListener implements View.OnClickListener {
        private DialogActions actions;

        @Override
        public void onClick(View view) {
            this.actions.onRightButtonClick(view);
        }

        public RightButtonListener withActions(DialogActions dialogActions) {
            this.actions = dialogActions;
            return dialogActions == null ? null : this;
        }
    }

    public DialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 7 is the number of views mapped: five tagged ones plus the two in viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, viewIdMap));
    }

    /**
     * A change to all properties folds into bit 1, the same as a new state object; the granted
     * property gets bit 4; any other property id returns false and schedules nothing.
     */
    private boolean onChangeState(DialogState dialogState, int i) {
        if (i == BindingVariables.all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i == BindingVariables.granted) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setState(DialogState dialogState) {
        // Moves the observer in slot 0 to the new state before storing it, so later property
        // changes on it reach onFieldChange.
        updateRegistration(0, dialogState);
        this.state = dialogState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    private DialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (LinearLayout) objArr[6], (NestedScrollView) objArr[5]);
        // All bits are set until invalidateAll below narrows them to 8; either way the first
        // executeBindings refreshes every view.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) objArr[0];
        // Clears the layout tags that mapBindings used to find each view.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) objArr[1];
        this.titleView.setTag(null);
        this.messageView = (TextView) objArr[2];
        this.messageView.setTag(null);
        this.leftButton = (Button) objArr[3];
        this.leftButton.setTag(null);
        this.rightButton = (Button) objArr[4];
        this.rightButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setActions(DialogActions dialogActions) {
        this.actions = dialogActions;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean z;
        RightButtonListener rightButtonListener;
        LeftButtonListener leftButtonListener;
        synchronized (this) {
            j = this.dirtyFlags;
            // Snapshot and reset under the lock, so changes that arrive during this pass set fresh
            // bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        DialogState dialogState = this.state;
        DialogActions dialogActions = this.actions;
        long j2 = j & 13;
        String str = null;
        // Runs for bits 1, 4 or 8. Example: the granted property changes, j = 4, 4 & 13 = 4, so
        // the message is recomputed; a new actions object alone gives j = 2, 2 & 13 = 0, and the
        // message is skipped.
        if (j2 != 0) {
            if (dialogState != null) {
                z = dialogState.isGranted();
            } else {
                // A missing state counts as not granted and shows the denied message.
                z = false;
            }
            if (j2 != 0) {
                j |= z ? 32L : 16L;
            }
            if (z) {
                Resources resources = this.messageView.getResources();
                int i = StringIds.grantedMessage;
                str = resources.getString(i);
            } else {
                Resources resources2 = this.messageView.getResources();
                int i2 = StringIds.deniedMessage;
                str = resources2.getString(i2);
            }
        }
        // Mask 10 is bits 2 and 8. Without actions both listeners stay null, which clears the
        // buttons' click handlers below.
        if ((10 & j) == 0 || dialogActions == null) {
            rightButtonListener = null;
            leftButtonListener = null;
        } else {
            RightButtonListener rightButtonListener2 = this.rightButtonListener;
            // Each listener object is created on first use and then reused; every pass only swaps
            // the actions it forwards to.
            if (rightButtonListener2 == null) {
                rightButtonListener2 = new RightButtonListener();
                this.rightButtonListener = rightButtonListener2;
            }
            rightButtonListener = rightButtonListener2.withActions(dialogActions);
            LeftButtonListener leftButtonListener2 = this.leftButtonListener;
            if (leftButtonListener2 == null) {
                leftButtonListener2 = new LeftButtonListener();
                this.leftButtonListener = leftButtonListener2;
            }
            leftButtonListener = leftButtonListener2.withActions(dialogActions);
        }
        // The title is a fixed string resource, so it is set only on a full invalidation.
        if ((8 & j) != 0) {
            TextView textView = this.titleView;
            TextViewBindingAdapter.setText(textView, textView.getResources().getString(StringIds.dialogTitle));
        }
        if ((j & 13) != 0) {
            TextViewBindingAdapter.setText(this.messageView, str);
        }
        if ((j & 10) != 0) {
            this.leftButton.setOnClickListener(leftButtonListener);
            this.rightButton.setOnClickListener(rightButtonListener);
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
