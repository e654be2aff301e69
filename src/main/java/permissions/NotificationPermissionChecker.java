package permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Whether the app may post notifications: from API 33 on only with the runtime permission.
 */
public class NotificationPermissionChecker {
    private final Context context;

    public NotificationPermissionChecker(Context context) {
        this.context = context;
    }

    public boolean isGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The main screen asks for the permission (NotificationsPermissionRequestActivity) until it has it. */
    public boolean isPermissionRequestNeeded() {
        return !isGranted();
    }
}
