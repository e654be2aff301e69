package permission;

import androidx.databinding.BaseObservable;

/**
 * What a permission request screen shows: why the permission is asked for.
 */
public class PermissionViewModel extends BaseObservable {
    private final String description;

    public PermissionViewModel(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
