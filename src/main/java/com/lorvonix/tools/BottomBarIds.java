package com.lorvonix.tools;

import com.lorvonix.speedometer.BR;

/**
 * The data binding ids of BottomBarVM's properties, the app's BR ids.
 */
public final class BottomBarIds {
    private BottomBarIds() {
    }

    public static final int tabCount = BR.tabCount;
}
