/*
 * Holds a menu item's resource ids and turns them into its title and icon with the caller's
 * context.
 */
package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A menu item's title and icon, as resource ids; 0 for none.
 */
public class MenuItemSpec {
    private final int titleRes;
    private final int iconRes;

    public MenuItemSpec(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    /**
     * A title-only item: the icon id is 0, so hasIcon is false.
     */
    public MenuItemSpec(int titleRes) {
        this(titleRes, 0);
    }

    public CharSequence getTitle(Context context) {
        // An id of zero gives a null title; getText keeps any styling in the string resource.
        return titleRes == 0 ? null : context.getText(titleRes);
    }

    public boolean hasIcon() {
        return iconRes != 0;
    }

    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, iconRes);
    }
}
