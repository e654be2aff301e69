package menuicon;

import menu.MenuItemSpec;

/**
 * A menu item shown by its icon alone.
 */
public class IconMenuItemSpec extends MenuItemSpec {
    public IconMenuItemSpec(int iconRes) {
        super(0, iconRes);
    }
}
