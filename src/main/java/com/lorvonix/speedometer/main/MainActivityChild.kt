/*
 * Adds a banner ad, a settings shortcut in the navigation drawer and confirm-dialog handling to
 * the main screen. onCreate builds a BannerAdController over the banner container and starts
 * loading. The pause, resume and destroy callbacks forward to that controller, so it must exist
 * before they run. createMainPresenter supplies a NavDrawerController, and onPositive casts the
 * presenter back to that type to show the fragment named by the dialog tag.
 */
package com.lorvonix.speedometer.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.ads.consent.BannerAdController
import app.ads.consent.ConsentFormRepository
import app.navdrawer.NavDrawerController
import com.lorvonix.speedometer.settings.SpeedometerFreeSettingsActivity
import com.google.android.material.navigation.NavigationView
import dialogs.ConfirmDialog
import app.presenter.MainPresenter
import org.koin.android.ext.android.inject
import ids.ViewIds
import strings.StringIds
import startup.AdsInitializer
import ui.applyInsetsMargin

class MainActivityChild : MainActivity(), ConfirmDialog.ConfirmDialogListener {

    /**
     * Koin resolves this lazily on first access, and SYNCHRONIZED mode makes that first resolution
     * happen once even if threads race.
     */
    private val consentFormRepository: ConsentFormRepository by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    )

    /**
     * Assigned in onCreate and read by onPause, onResume and onDestroy, so any read before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var adsDelegate: BannerAdController

    /**
     * The cast holds only while presenter is the NavDrawerController built in createMainPresenter.
     * The dialog tag is passed on as the fragment to show.
     */
    override fun onPositive(tag: String) {
        (presenter as NavDrawerController).showFragment(
            this, tag
        )
    }

    override fun createMainPresenter(drawer: DrawerLayout, navView: NavigationView): MainPresenter {
        return NavDrawerController(
            this, drawer, navView, null
        )
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // 2000 is the settings entry of the navigation drawer
        return if (item.itemId == 2000) {
            startActivity(
                Intent(
                    this, SpeedometerFreeSettingsActivity::class.java
                )
            )
            // Returning true marks the item as handled, and every other id falls through to the
            // base class.
            mBinding.drawerLayout.closeDrawer(GravityCompat.START)
            true
        } else super.onNavigationItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bannerContainer: ViewGroup = findViewById(ViewIds.bannerContainer)
        adsDelegate = BannerAdController(
            this,
            null,
            storage,
            consentFormRepository,
            BannerAdController.BannerType.AnchoredAdaptive.INSTANCE,
            bannerContainer,
            getString(StringIds.adUnitId),
        )
        // Only the left and right insets are applied to the container.
        bannerContainer.applyInsetsMargin(left = true, right = true)
        adsDelegate.loadBanner()
        AdsInitializer(this, activityState)
            .start()
    }

    override fun onDestroy() {
        // The ad controller is released before super.onDestroy runs.
        adsDelegate.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        adsDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        adsDelegate.onResume()
    }

    override fun onNeutral(tag: String) {
    }

    override fun onNegative(tag: String) {
    }

    override fun onDismissed(tag: String) {
    }
}
