/*
 * Abstract binding for a tabbed screen. It keeps the app bar, toolbar, tab strip and view pager
 * for callers and holds a TabsState, whose setter the generated subclass implements to drive the
 * tab contents.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tabs.TabsState;

public abstract class TabsBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ViewPager viewPager;
    protected TabsState state;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    public abstract void setState(TabsState tabsState);

    protected TabsBinding(Object obj, View view, int i, AppBarLayout appBarLayout, ViewPager viewPager, TabLayout tabLayout, Toolbar toolbar) {
        super(obj, view, i);
        this.appBar = appBarLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }
}
