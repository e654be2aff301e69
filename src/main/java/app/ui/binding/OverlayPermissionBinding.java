/*
 * Abstract base for the overlay-permission screen's binding: it exposes the scroll view and
 * content layout and holds two variables, a PermissionViewModel and the permission request
 * activity that handles clicks. The generated subclass implements the setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.tools.permissions.DrawOverlaysPermissionRequestActivity;

import permission.PermissionViewModel;

public abstract class OverlayPermissionBinding extends ViewDataBinding {
    protected DrawOverlaysPermissionRequestActivity activity;
    public final LinearLayout contentLayout;
    public final NestedScrollView scrollView;
    protected PermissionViewModel viewModel;

    public abstract void setActivity(DrawOverlaysPermissionRequestActivity drawOverlaysPermissionRequestActivity);

    public abstract void setViewModel(PermissionViewModel permissionViewModel);

    protected OverlayPermissionBinding(Object obj, View view, int i, LinearLayout linearLayout, NestedScrollView nestedScrollView) {
        super(obj, view, i);
        this.contentLayout = linearLayout;
        this.scrollView = nestedScrollView;
    }
}
