/*
 * Abstract binding for a layout of a LinearLayout container holding a ViewPager; it keeps the two
 * views for callers and declares no bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ViewPager pager;

    protected PagerBinding(Object obj, View view, int i, LinearLayout linearLayout, ViewPager viewPager) {
        super(obj, view, i);
        this.container = linearLayout;
        this.pager = viewPager;
    }
}
