/*
 * Defines a menu item spec that pairs the given item id with StringIds.DEFAULT.
 */
package app.location.request;

import menu.MenuItemSpec;

import strings.StringIds;

public class PeriodicLocationRequest
    extends MenuItemSpec
{
    public PeriodicLocationRequest(int menuItemId) {
        super(
            StringIds.DEFAULT,
            menuItemId
        );
    }
}
