/*
 * Drives the navigation drawer on top of MainPresenter: it adds a buy-pro menu item, handles the
 * settings and buy-pro selections itself, and uses the drawer header as a slot for the items an
 * AdController supplies. The controller pushes each item through itemListener into bindHeader,
 * which stores the item's position in the header's tag. That tag is the shared state read back
 * when the header is clicked (showAd) and when the drawer closes (showNextAd), so both actions act
 * on the position bound last.
 */
package app.navdrawer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import app.ads.ViewIds
import app.ads2.AdController
import app.ads2.AdManager
import app.analytics.Analytics
import app.billing.BuyProAction
import app.menu.MenuItemFactory
import ads.Ad as NavItem
import app.presenter.MainPresenter
import app.util.ViewUtils
import com.lorvonix.tools.ads.settings.AdsSettingsActivity
import com.google.android.material.navigation.NavigationView

class NavDrawerController(
    activity: AppCompatActivity, private val mDrawerLayout: DrawerLayout, navView: NavigationView,
    fullView: View?, cls: Class<out Activity?>? = null, buyProAction: MainPresenter.Callback? = null,
) :
    MainPresenter(activity, navView, fullView, cls, buyProAction, false) {

    protected var adController: AdController
    protected var headerView: View
    private var iconView: ImageView
    private var titleView: TextView
    private val itemListener: AdController.Listener
    private val drawerListener: DrawerLayout.DrawerListener

    init {
        // The header, icon and title views are looked up in the navigation header once here and
        // reused by bindHeader on every change.
        headerView = getNavHeader().findViewById(ViewIds.navHeader)
        iconView = getNavHeader().findViewById(ViewIds.navHeaderIcon)
        titleView = getNavHeader().findViewById(ViewIds.navHeaderTitle)


        adController = AdManager(activity)


        itemListener = AdController.Listener { ad: NavItem?, position: Int ->
            bindHeader(
                ad,
                position
            )
        }

        // Only the close event matters: closing the drawer asks the controller for the item after
        // the one whose position is stored in the header tag.
        drawerListener = object : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(drawerView: View) {}
            override fun onDrawerClosed(drawerView: View) {
                adController.showNextAd(headerView.tag as Int)
            }

            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
        }

        // The ad controller reports each change through itemListener, which rebinds the header.
        adController.setListener(itemListener)
        // Registered only after adController exists, because the close callback reads it.
        mDrawerLayout.addDrawerListener(drawerListener)

        // A click opens the item at the header's tagged position and then closes the drawer, see
        // onHeaderClick.
        headerView.setOnClickListener { view: View? -> onHeaderClick(activity, view) }

        // The content view takes window-inset padding while the icon, looked up again inside
        // headerView, takes an inset margin.
        var imageView = headerView.findViewById<View>(ViewIds.navHeaderContent)
        ViewUtils.applyWindowInsetsPadding(imageView, true)

        imageView = headerView.findViewById(ViewIds.navHeaderIcon)
        ViewUtils.applyWindowInsetsMargin(imageView, true)
    }

    override fun setupMenu() {
        super.setupMenu()
        val menu = getNavigationView().menu
        addMenuItems(
            menu, 100, ITEM_BUY_PRO, 100,
            MenuItemFactory()
        )
    }

    /**
     * Settings is checked before the superclass, so ITEM_SETTINGS is always handled here; buy-pro
     * is checked only after super declines the id. Each item handled here logs an analytics event
     * with the drawer as source and returns true; any other id returns false.
     */
    override fun onMenuItemSelected(itemId: Int): Boolean {
        if (itemId == ITEM_SETTINGS) {
            getActivity().startActivity(Intent(getActivity(), AdsSettingsActivity::class.java))
            Analytics.getInstance(getActivity()).logEvent("activity", "settings", "nav_drawer")
            return true
        }

        if (super.onMenuItemSelected(itemId)) return true

        if (itemId == ITEM_BUY_PRO) {
            BuyProAction().launch(getActivity(), "ndBuyProMItem", "ndBuyProMItem")
            Analytics.getInstance(getActivity()).logEvent("web_page", "buy_pro", "nav_drawer")
            return true
        }

        return false
    }

    /**
     * Passes the fragment tag straight to the ad controller.
     */
    fun showFragment(activity: FragmentActivity, tag: String) {
        adController.showAds(activity, tag)
    }

    /**
     * A non-null item makes the header visible with its icon, title and position in the tag; null
     * hides the header, clears icon and title and sets the tag to 0.
     */
    private fun bindHeader(item: NavItem?, position: Int) {
        if (item != null) {
            iconView.setImageResource(item.iconRes)
            titleView.text = item.title
            headerView.tag = position
            headerView.visibility = View.VISIBLE
        } else {
            iconView.setImageDrawable(null)
            titleView.text = null
            headerView.tag = 0
            headerView.visibility = View.GONE
        }
    }

    private fun onHeaderClick(activity: AppCompatActivity, view: View?) {
        // The view is the header itself, so its tag is the position last stored by bindHeader.
        adController.showAd(activity, view!!.tag as Int)
        mDrawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Menu ids for the two items handled here; ITEM_BUY_PRO is also the id passed to addMenuItems
     * in setupMenu.
     */
    companion object {
        private const val ITEM_BUY_PRO = 1000
        private const val ITEM_SETTINGS = 2000
    }
}
