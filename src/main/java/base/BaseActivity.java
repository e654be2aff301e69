package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * The base of the app's screens.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Recreates the screen, so that a changed theme or setting is applied to it.
     */
    protected void restartActivity() {
        ActivityCompat.recreate(this);
    }

    /**
     * Hook for screens that depend on permissions; it does nothing here.
     */
    public void onPermissionStateChanged(boolean hasContentPermission, boolean hasBackgroundPermission) {
    }
}
