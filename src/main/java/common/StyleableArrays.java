package common;

import com.lorvonix.speedometer.R;

/**
 * Attribute arrays of the app's declare-styleables, by the names the code uses.
 */
public final class StyleableArrays {

    private StyleableArrays() {
    }

    public static final int[] totalDistancePreference = R.styleable.SetTotalDistancePreference;
}
