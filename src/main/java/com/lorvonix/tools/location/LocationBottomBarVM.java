/*
 * Extends the bottom-bar view-model with location state: provider flags, accuracy, unit and scale
 * choices, the current Location, its formatted address, place names and satellite count. Setters
 * notify bindings through LocationIds only when the value changes. setLocation has side effects:
 * it also rebuilds the address text and, when the location is cleared to null, reduces the bar to
 * four tabs through setTabCount.
 */
package com.lorvonix.tools.location;

import android.content.Context;
import android.location.Location;

import com.lorvonix.tools.bottombar.BottomBarVM;
import com.lorvonix.tools.util.ObjectUtil;

import java.util.ArrayList;

public class LocationBottomBarVM extends BottomBarVM {
    /**
     * gpsEnabled and networkEnabled are private with no setter, so nothing in this class moves
     * them from false.
     */
    private boolean gpsEnabled;
    public boolean getGpsEnabled() {
        return gpsEnabled;
    }

    private boolean networkEnabled;
    public boolean getNetworkEnabled() {
        return networkEnabled;
    }

    /**
     * Protected with no setter; a subclass assigns it directly and must fire any notification
     * itself.
     */
    protected boolean locationEnabled;
    public boolean getLocationEnabled() {
        return locationEnabled;
    }

    protected int accuracyMode;
    public int getAccuracyMode() {
        return accuracyMode;
    }
    public void setAccuracyMode(int value) {
        if (accuracyMode != value) {
            accuracyMode = value;
            notifyPropertyChanged(LocationIds.accuracyMode);
        }
    }

    protected int unitPreference;
    public int getUnitPreference() {
        return unitPreference;
    }
    public void setUnitPreference(int value) {
        if (unitPreference != value) {
            unitPreference = value;
            notifyPropertyChanged(LocationIds.unitPreference);
        }
    }

    protected int displayScale;
    public int getDisplayScale() {
        return displayScale;
    }
    public void setDisplayScale(int value) {
        if (displayScale != value) {
            displayScale = value;
            notifyPropertyChanged(LocationIds.displayScale);
        }
    }

    protected Location location;
    public Location getLocation() {
        return location;
    }
    public void setLocation(Location value) {
        // An equal Location causes neither a notification nor an address rebuild.
        if (!ObjectUtil.equals(location, value)) {
            location = value;
            notifyPropertyChanged(LocationIds.location);

            // The formatted text is derived from the location and refreshed with it.
            address = LocationFormatter.format(value);
            notifyPropertyChanged(LocationIds.address);

            // With the default of 5 tabs, clearing the location leaves 4; a later non-null
            // location does not raise the count again here.
            if (value == null) {
                setTabCount(4);
            }
        }
    }

    /**
     * No getter or setter here; only setLocation writes it.
     */
    protected String address;

    protected ArrayList<String> placeNames;
    public ArrayList<String> getPlaceNames() {
        return placeNames;
    }
    public void setPlaceNames(ArrayList<String> value) {
        // Compares references, so changing the same list in place fires nothing; pass a new list
        // to refresh bindings.
        if (placeNames != value) {
            placeNames = value;
            notifyPropertyChanged(LocationIds.placeNames);
        }
    }

    protected int satelliteCount;
    public int getSatelliteCount() {
        return satelliteCount;
    }
    public void setSatelliteCount(int value) {
        if (satelliteCount != value) {
            satelliteCount = value;
            notifyPropertyChanged(LocationIds.satelliteCount);
        }
    }

    public LocationBottomBarVM(Context context) {
        super(context);
    }
}
