/*
 * Binds a tab strip to a TabsState. setState and the state's property callbacks set bits in
 * dirtyFlags and request a rebind. executeBindings then reads the state's title, id and icon
 * arrays together and hands all three to BindingHelpers.setTabs. Bit 1 is a new or wholly changed
 * state, 2 titles, 4 ids, 8 icons and 16 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import common.BindingVariables;
import ids.ViewIds;
import tabs.TabsState;

public class TabsBindingImpl extends TabsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long dirtyFlags;
    private final CoordinatorLayout coordinatorLayout;
    /**
     * The app bar, toolbar and pager are found by id into slots 2 to 4; the root and the tab strip
     * come from layout tags into slots 0 and 1.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.appBar, 2);
        viewIdMap.put(ViewIds.toolbar, 3);
        viewIdMap.put(ViewIds.viewPager, 4);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeState((TabsState) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted, and it carries the TabsState.
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setState((TabsState) variable);
        return true;
    }

    @Override
    public void setState(TabsState tabsState) {
        updateRegistration(0, tabsState);
        this.state = tabsState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 lies outside the per-property bits but inside mask 31, so it forces one full
            // setTabs call.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    public TabsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, viewIdMap));
    }

    /**
     * Each observed property gets its own bit, although executeBindings treats all of them alike.
     */
    private boolean onChangeState(TabsState tabsState, int i) {
        if (i == BindingVariables.all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (i == BindingVariables.tabTitles) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (i == BindingVariables.tabIds) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        if (i == BindingVariables.tabIcons) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private TabsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (AppBarLayout) objArr[2], (ViewPager) objArr[4], (TabLayout) objArr[1], (Toolbar) objArr[3]);
        this.dirtyFlags = -1L;
        this.coordinatorLayout = (CoordinatorLayout) objArr[0];
        this.coordinatorLayout.setTag(null);
        // Only the root and the tab strip carried layout tags to clear; the other three views were
        // found by id.
        this.tabLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TabsState tabsState = this.state;
        // 31 covers bits 1 to 16, so any change refreshes all three arrays at once. Example: only
        // the icons change, j = 8, 8 & 31 = 8, and setTabs still receives freshly read titles and
        // ids.
        long j2 = j & 31;
        int[] tabTitles = null;
        int[] tabIcons = null;
        int[] tabIds = null;
        // With no state the arrays stay null, and setTabs is still called with them.
        if (j2 != 0 && tabsState != null) {
            tabTitles = tabsState.getTabTitles();
            tabIcons = tabsState.getTabIcons();
            tabIds = tabsState.getTabIds();
        }
        if (j2 != 0) {
            BindingHelpers.setTabs(this.tabLayout, tabTitles, tabIds, tabIcons);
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
