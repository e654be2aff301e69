/*
 * Abstract base for the dialog layout's binding: it exposes the scroll view and content layout
 * that the generated subclass finds, and it holds the two bound variables, a DialogState and a
 * DialogActions, whose setters the subclass implements to schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import dialog.DialogActions;
import dialog.DialogState;

public abstract class DialogBinding extends ViewDataBinding {
    protected DialogActions actions;
    public final LinearLayout contentLayout;
    public final NestedScrollView scrollView;
    protected DialogState state;

    public abstract void setActions(DialogActions dialogActions);

    public abstract void setState(DialogState dialogState);

    protected DialogBinding(Object obj, View view, int i, LinearLayout linearLayout, NestedScrollView nestedScrollView) {
        super(obj, view, i);
        this.contentLayout = linearLayout;
        this.scrollView = nestedScrollView;
    }
}
