/*
 * Gives the location bottom bar view model's binding property ids, each equal to the app's BR id
 * of the same name.
 */
package com.lorvonix.tools.location;

import com.lorvonix.speedometer.BR;

/**
 * The data binding ids of LocationBottomBarVM's properties, the app's BR ids.
 */
public final class LocationIds {
    private LocationIds() {
    }

    /**
     * Because these equal BR's values, a callback's propertyId can be compared with either.
     */
    public static final int accuracyMode = BR.accuracyMode;
    public static final int unitPreference = BR.unitPreference;
    public static final int displayScale = BR.displayScale;
    public static final int location = BR.location;
    public static final int address = BR.address;
    public static final int placeNames = BR.placeNames;
    public static final int satelliteCount = BR.satelliteCount;
}
