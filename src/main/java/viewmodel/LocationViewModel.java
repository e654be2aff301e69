package viewmodel;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.lorvonix.speedometer.BR;
import com.lorvonix.tools.location.LocationBottomBarVM;

import java.util.ArrayList;

/**
 * The location bar's state as the main screen shows it: the units and coordinates format of the
 * current profile, the bar's background, and the routes. Setters notify only on a change.
 */
public class LocationViewModel extends LocationBottomBarVM {

    private int speedUnit;
    private int distanceUnit;
    private int altitudeUnit;
    private int coordinatesFormat;
    private boolean backgroundEnabled;
    private ArrayList<?> path;

    public LocationViewModel(Context context) {
        super(context);
    }

    public int getSpeedUnit() {
        return speedUnit;
    }

    public void setSpeedUnit(int speedUnit) {
        if (this.speedUnit != speedUnit) {
            this.speedUnit = speedUnit;
            notifyPropertyChanged(BR.speedUnit);
        }
    }

    public int getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(int distanceUnit) {
        if (this.distanceUnit != distanceUnit) {
            this.distanceUnit = distanceUnit;
            notifyPropertyChanged(BR.distanceUnit);
        }
    }

    public int getAltitudeUnit() {
        return altitudeUnit;
    }

    public void setAltitudeUnit(int altitudeUnit) {
        if (this.altitudeUnit != altitudeUnit) {
            this.altitudeUnit = altitudeUnit;
            notifyPropertyChanged(BR.altitudeUnit);
        }
    }

    /** One of Location.FORMAT_DEGREES, FORMAT_MINUTES and FORMAT_SECONDS (CoordinatesFormats). */
    public int getCoordinatesFormat() {
        return coordinatesFormat;
    }

    public void setCoordinatesFormat(int coordinatesFormat) {
        if (this.coordinatesFormat != coordinatesFormat) {
            this.coordinatesFormat = coordinatesFormat;
            notifyPropertyChanged(BR.coordinatesFormat);
        }
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public void setBackgroundEnabled(boolean backgroundEnabled) {
        if (this.backgroundEnabled != backgroundEnabled) {
            this.backgroundEnabled = backgroundEnabled;
            notifyPropertyChanged(BR.backgroundEnabled);
        }
    }

    /** The gauge's colours are swapped when the theme setting asks for it. */
    public boolean isSwapColors() {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_theme_mv_swap_colors", false);
    }

    /** The routes (one per satellite used in the fix), as the tracking service last sent them. */
    public ArrayList<?> getPath() {
        return path;
    }

    /**
     * Takes the routes list that the main screen gets from the service: it is the path, and its
     * size the count of satellites in the bar.
     */
    public void setSatellites(ArrayList<?> satellites) {
        if (path != satellites) {
            path = satellites;
            notifyPropertyChanged(BR.path);
        }
        setSatelliteCount(satellites == null ? 0 : satellites.size());
    }
}
