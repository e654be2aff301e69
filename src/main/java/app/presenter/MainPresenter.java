package app.presenter;

import android.app.Activity;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.menu.MenuItemFactory;

import com.google.android.material.navigation.NavigationView;
import com.lorvonix.speedometer.R;

/**
 * The main screen's navigation drawer: its header (the given view, or the app's header layout) and
 * its menu, which setup fills with the Settings item. The screen is the menu's listener and hands
 * the items it does not handle itself to selectItem.
 */
public class MainPresenter {

    /** A host's part in the drawer's actions; the screens give none. */
    public interface Callback {
    }

    private static final int ITEM_SETTINGS = 2000;

    private final AppCompatActivity activity;
    private final NavigationView navigationView;
    private final View navHeader;

    /** The activity class, callback and flag are hosts' options that this drawer has no use for. */
    public MainPresenter(AppCompatActivity activity, NavigationView navigationView, View fullView,
                         Class<? extends Activity> cls, Callback callback, boolean flag) {
        this.activity = activity;
        this.navigationView = navigationView;
        if (fullView != null) {
            navigationView.addHeaderView(fullView);
            navHeader = fullView;
        } else {
            navHeader = navigationView.inflateHeaderView(R.layout.nav_header);
        }
    }

    public void setup() {
        setupMenu();
    }

    public boolean selectItem(int itemId) {
        return onMenuItemSelected(itemId);
    }

    protected void setupMenu() {
        navigationView.getMenu().add(Menu.NONE, ITEM_SETTINGS, Menu.NONE, R.string.navSettings);
    }

    /** Returns whether the item was handled; the drawer itself handles none. */
    protected boolean onMenuItemSelected(int itemId) {
        return false;
    }

    protected void addMenuItems(Menu menu, int groupId, int itemId, int order, MenuItemFactory factory) {
        factory.addTo(menu, groupId, itemId, order);
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public NavigationView getNavigationView() {
        return navigationView;
    }

    public View getNavHeader() {
        return navHeader;
    }
}
