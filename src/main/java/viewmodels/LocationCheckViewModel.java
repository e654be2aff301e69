package viewmodels;

import androidx.databinding.BaseObservable;

/**
 * State of the location check screen: the permission granted or rejected for good, and location
 * on or off. Each change rebinds the whole screen.
 */
public class LocationCheckViewModel extends BaseObservable {
    private boolean permissionGranted;
    private boolean permissionRejected;
    private boolean locationEnabled;

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    public void setPermissionGranted(boolean permissionGranted) {
        this.permissionGranted = permissionGranted;
        notifyChange();
    }

    public boolean isPermissionRejected() {
        return permissionRejected;
    }

    public void setPermissionRejected(boolean permissionRejected) {
        this.permissionRejected = permissionRejected;
        notifyChange();
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
        notifyChange();
    }
}
