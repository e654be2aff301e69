/*
 * View-model for a bottom bar that adds tab count, visibility and lock state to the themed base.
 * Only the tab count has a notifying setter; visible and locked are protected, so subclasses
 * change them directly.
 */
package com.lorvonix.tools.bottombar;

import android.content.Context;

import com.lorvonix.tools.BottomBarIds;
import com.lorvonix.tools.themes.ThemedVM;

public class BottomBarVM extends ThemedVM {
    protected int tabCount = 5;
    public int getTabCount() {
        return tabCount;
    }
    public void setTabCount(int value) {
        if (tabCount != value) {
            tabCount = value;
            notifyPropertyChanged(BottomBarIds.tabCount);
        }
    }

    protected boolean visible = true;
    public boolean getVisible() {
        return visible;
    }

    protected boolean locked = false;
    public boolean getLocked() {
        return locked;
    }

    public BottomBarVM(Context context) {
        super(context);
    }
}
