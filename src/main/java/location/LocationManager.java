package location;

import android.content.Context;

/**
 * The app's defaults for settings the user has not chosen yet.
 */
public final class LocationManager {

    public LocationManager(Context context) {
    }

    public Defaults getDefaults() {
        return new Defaults();
    }

    public static final class Defaults {
        /** Day and night theme: 1 always day, 2 always night, 0 automatic. */
        public final int themeMode = 1;
    }
}
