/*
 * Reads the boolean darkTheme attribute from a context's theme; light is defined as simply not
 * dark.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;

import res.ThemeAttr;

public abstract class ThemeUtils {

    public static boolean isLightTheme(Context context) {
        return !isDarkTheme(context);
    }

    public static boolean isDarkTheme(Context context) {
        TypedArray attribs = context.obtainStyledAttributes(new int[]{ThemeAttr.darkTheme});
        // An unset attribute counts as false, which means light.
        boolean darkTheme = attribs.getBoolean(0, false);
        attribs.recycle();
        return darkTheme;
    }


}
