package app.menu;

import android.view.Menu;
import android.view.MenuItem;

import com.lorvonix.speedometer.R;

/**
 * Makes the navigation drawer's "Buy Pro" item.
 */
public final class MenuItemFactory {
    public MenuItem addTo(Menu menu, int groupId, int itemId, int order) {
        return menu.add(groupId, itemId, order, R.string.navBuyPro);
    }
}
