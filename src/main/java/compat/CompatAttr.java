package compat;

import com.lorvonix.speedometer.R;

/**
 * The background and primary colour attributes that app.theme reads, by the names the code uses.
 */
public final class CompatAttr {
    private CompatAttr() {
    }

    public static final int lightBackgroundColor = R.attr.lightBackgroundColor;
    public static final int backgroundColorVariant1 = R.attr.backgroundColorVariant1;
    public static final int colorPrimary = R.attr.colorPrimary;
    public static final int windowBackgroundColorVariant = R.attr.windowBackgroundColorVariant;
}
