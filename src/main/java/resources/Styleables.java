package resources;

import com.lorvonix.speedometer.R;

/**
 * Indices into the app's declare-styleables, by the names the code uses.
 */
public final class Styleables {

    private Styleables() {
    }

    public static final int totalDistanceDefault = R.styleable.SetTotalDistancePreference_totalDistanceDefault;
}
