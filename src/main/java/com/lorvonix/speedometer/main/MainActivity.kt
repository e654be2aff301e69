/*
 * Shows live speed, trip and location data in a bottom-bar DisplayState and controls a foreground
 * location service. Each onResume checks the location permission, may first route through a
 * notification-permission screen, starts the service and binds to it if it is running; onPause
 * unbinds again. Service callbacks are posted to a main-thread Handler that writes into the
 * DisplayState, and a one-second loop between onStart and onStop refreshes the movement and trip
 * times from the last track point. Unit profiles picked in the options menu are saved in
 * CurrentActivityStore and applied to the display state. Listeners for profile and preference
 * changes are registered in onCreate and removed in onDestroy.
 */
package com.lorvonix.speedometer.main

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.PreferenceManager
import com.lorvonix.speedometer.googleapiclient.SpeedometerGoogleApiClientProblemActivity
import com.lorvonix.speedometer.permission.notifications.NotificationsPermissionRequestActivity
import com.lorvonix.speedometer.service.BaseSpeedometerService
import com.lorvonix.speedometer.service.SpeedometerServiceConnection
import com.lorvonix.speedometer.settings.SpeedometerSettingsActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
import basescreen.BaseSpeedometerActivity
import coordinates.CoordinatesFormats
import app.databinding.MainActivityBinding
import app.display.DisplayState
import events.AppConfig
import events.EventBus
import insets.applySystemBarsPadding
import insets.doOnReceiveWindowInsets
import intents.IntentHandler
import mainscreen.LifecycleEvents
import queue.LocationRepository
import mainscreen.MainViewModel
import menu.MenuItemSpec
import menuicon.IconMenuItemSpec
import app.presenter.MainPresenter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.NotificationPermissionChecker
import com.lorvonix.speedometer.R
import services.ServiceUtils
import settings.CurrentActivityStore
import settings.SpeedUnitPresets
import app.location.track.TrackPoint
import app.tracking.MainNavigationListener
import app.weldetor.SpeedTracker
import app.units.UnitProfile
import app.units.UnitProfileManager
import java.util.ArrayList

/**
 * Being abstract, this activity is only used through a subclass, which must build the
 * navigation-drawer presenter.
 */
abstract class MainActivity : BaseSpeedometerActivity(), OnSharedPreferenceChangeListener,
  OnNavigationItemSelectedListener, MainNavigationListener, UnitProfileManager.ProfileListener {

  /**
   * Assigned in onCreate. Every later use dereferences it with !!, so any code that touches it
   * before onCreate would throw.
   */
  private var bottomBarViewModel: DisplayState? = null

  /**
   * Called once from onCreate, after the drawer toggle is attached. The result is stored in
   * presenter and then set up by setupNavigationDrawer.
   */
  protected abstract fun createMainPresenter(drawerLayout: DrawerLayout, navigationView: NavigationView): MainPresenter

  protected var presenter: MainPresenter? = null

  protected lateinit var mBinding: MainActivityBinding

  private var unitsSubMenu: SubMenu? = null
  /**
   * Last track point from the service. It is null until the first point arrives or after the
   * service reports null, and speedUpdater reads it once per second.
   */
  private var lastLocationInfo: TrackPoint? = null
  /**
   * Its isBound and binder are what the tool and profile menu actions use to reach the running
   * service.
   */
  private val locationServiceConnection = SpeedometerServiceConnection(this)
  /**
   * Created on the main thread with the activity, so work posted here runs on the UI thread in
   * posting order.
   */
  private val handler = Handler()
  /**
   * Shows the last point's movement and trip times, or 0 when there is no point yet.
   */
  private val speedUpdater: Runnable = object : Runnable {
    override fun run() {
      lastLocationInfo?.let {
        bottomBarViewModel!!.movementTime = it.movementTimeMillis
        bottomBarViewModel!!.tripTime = it.tripTimeMillis
      } ?: run {
        bottomBarViewModel!!.movementTime = 0L
        bottomBarViewModel!!.tripTime = 0L
      }
      // Re-posting itself makes this a loop that runs once per second. The only thing that stops
      // it is removeCallbacks in onStop.
      handler.postDelayed(this, 1000)
    }
  }

  /**
   * The reset and update flags are ignored. onResume also passes the same intent to IntentHandler.
   */
  override fun handleIntent(reset: Boolean, update: Boolean) {
    IntentHandler.handle(this, intent)
  }

  /**
   * Resolved from Koin on first access and then reused.
   */
  protected val storage: LocationRepository by lazy {
    get<LocationRepository>()
  }

  private val eventBus: EventBus by lazy {
    get<EventBus>()
  }

  /**
   * Koin-provided view model scoped to this activity. onPause and onResume report lifecycle events
   * to it, and its locationEvent is observed.
   */
  private val mainViewModel: MainViewModel by viewModel()

  private val notificationPermissionChecker: NotificationPermissionChecker by lazy {
    get<NotificationPermissionChecker>()
  }

  /**
   * Order matters: the display state must exist before addTopBar, applyUnitSettings and the
   * bottom-sheet callback use it, and the presenter must exist before the drawer is set up.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate and before the active profile is read near the end of this
    // method.
    SpeedUnitPresets.seedDefaultPresets(this)

    // keep screen always on
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    super.onCreate(savedInstanceState)

    // Unregistered in onDestroy.
    PreferenceManager.getDefaultSharedPreferences(this)
      .registerOnSharedPreferenceChangeListener(this)

    mBinding = DataBindingUtil.setContentView<MainActivityBinding>(this, R.layout.main_activity)
    mBinding.owner = this

    // bottom bar view model
    bottomBarViewModel = DisplayState(this)

    // add bottom sheet top bar to container
    val bottomSheetTopBar = mBinding.speedometerContainer.locationBar.bottomBar
    // Needs bottomBarViewModel, which is created just above.
    addTopBar(savedInstanceState, bottomSheetTopBar, bottomBarViewModel!!, R.layout.bottom_sheet_top_bar)

    mBinding.speedometerContainer.toolbar.applySystemBarsPadding(left = true, right = true)
    mBinding.speedometerContainer.contentMain.root.applySystemBarsPadding(left = true, right = true)
    // Sizes the bottom spacer to the bottom system inset so content stays clear of the navigation
    // bar.
    mBinding.speedometerContainer.bottomView.doOnReceiveWindowInsets {
      layoutParams.height = it.bottom
    }

    // The sheet starts collapsed; onLocationMoreClick expands it.
    bottomBarViewModel!!.mode = BottomSheetBehavior.STATE_COLLAPSED
    bottomBarViewModel!!.setCoordinatesFormat(CoordinatesFormats.fromSettings(this))
    bottomBarViewModel!!.setBackgroundEnabled(true)

    mBinding.setDisplayState(bottomBarViewModel)

    bindAnimations(bottomBarViewModel)

    val mainToolbar = mBinding.speedometerContainer.toolbar
    mainToolbar.setTitle(getString(R.string.app_name))
    setSupportActionBar(mainToolbar)

    // navigation drawer
    val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
    // Links the drawer to the toolbar's navigation button. syncState makes the indicator match the
    // drawer's current open or closed state.
    val drawerToggle = ActionBarDrawerToggle(
      this, drawerLayout, mainToolbar,
      R.string.open_navigation_drawer, R.string.close_navigation_drawer
    )
    drawerLayout.setDrawerListener(drawerToggle)
    drawerToggle.syncState()
    val navigationView = mBinding.navView
    // Must come before setupNavigationDrawer, which calls presenter!!.setup().
    presenter = createMainPresenter(drawerLayout, navigationView)
    setupNavigationDrawer()

    initSnackbarWrapper(mBinding.speedometerContainer.coordinatorLayout)

    // bottom sheet
    addBottomSheetCallbackFromView(savedInstanceState, bottomSheetTopBar, bottomBarViewModel, R.layout.bottom_sheet_top_bar)

    // Apply the active profile's unit settings for initial startup.
    val activeIndex = CurrentActivityStore.getInstance(this).currentActivity
    // The stored index selects which profile's units are applied before the first location
    // arrives.
    val activeProfile = UnitProfileManager.getInstance(this).getProfile(activeIndex)
    applyUnitSettings(activeProfile)

    // Register for profile changes
    UnitProfileManager.getInstance(this).addListener(this)

    // Started last, once the display state and views are ready for handled events.
    observeLocationEvents()
  }

  /**
   * Only changes to the active profile are applied. For example, with profile 1 active, a change
   * to profile 2 leaves the display untouched.
   */
  override fun onProfileChanged(profileIndex: Int) {
    val activeIndex = CurrentActivityStore.getInstance(this).currentActivity
    if (profileIndex == activeIndex) {
      val profile = UnitProfileManager.getInstance(this).getProfile(profileIndex)
      applyUnitSettings(profile)
    }
  }

  /**
   * Applies the unit settings of the given [UnitProfile] to the bottom bar view model.
   */
  private fun applyUnitSettings(profile: UnitProfile) {
    val vm = bottomBarViewModel!!
    vm.setSpeedUnit(profile.speedUnit)
    vm.setDistanceUnit(profile.distanceUnit)
    vm.setAltitudeUnit(profile.altitudeUnit)

    val displayState = bottomBarViewModel!!
    // The speed unit code picks which scale end the gauge uses: 0 takes scaleEndKmh, 1 takes
    // scaleEndMph, and any other value takes scaleEndKnots. For example, speedUnit 1 with
    // scaleEndMph 120 gives scaleEndSpeed 120.
    when (profile.speedUnit) {
        0 -> displayState.scaleEndSpeed = profile.scaleEndKmh
        1 -> displayState.scaleEndSpeed = profile.scaleEndMph
        else -> displayState.scaleEndSpeed = profile.scaleEndKnots
    }
  }

  /**
   * Adds one item whose title comes from the spec. An icon is set only when the spec reports
   * having one.
   */
  private fun addMenuItem(
    menu: Menu, groupId: Int, itemId: Int, order: Int,
    showAsAction: Int, menuItemSpec: MenuItemSpec,
  ): MenuItem {
    val menuItem = menu.add(groupId, itemId, order, menuItemSpec.getTitle(this))
    MenuItemCompat.setShowAsAction(menuItem, showAsAction)
    if (menuItemSpec.hasIcon()) {
      menuItem.setIcon(menuItemSpec.getIcon(this))
    }
    return menuItem
  }

  /**
   * Like addMenuItem, but creates a submenu and applies showAsAction to the submenu's own item.
   */
  private fun addSubMenuItem(
    menu: Menu, groupId: Int, itemId: Int, order: Int,
    showAsAction: Int, menuItemSpec: MenuItemSpec,
  ): SubMenu {
    val subMenuItem = menu.addSubMenu(groupId, itemId, order, menuItemSpec.getTitle(this))
    subMenuItem.item.apply {
      MenuItemCompat.setShowAsAction(this, showAsAction)
    }
    if (menuItemSpec.hasIcon()) {
      subMenuItem.setIcon(menuItemSpec.getIcon(this))
    }
    return subMenuItem
  }

  /**
   * Builds two submenus, units (order 999) and tools (order 998). Units item ids are
   * UNITS_SUBMENU_ITEMS plus the profile index, so profile 3 gets id 2003.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)

    // units submenu
    val unitProfileManager = UnitProfileManager.getInstance(this)
    val currentProfile = unitProfileManager.getProfile(
      CurrentActivityStore.getInstance(this).currentActivity,
    )
    // The submenu icon shows the current profile; onOptionsItemSelected swaps it when another
    // profile is picked.
    val unitsSubMenuItemSpec = IconMenuItemSpec(currentProfile.unitIconRes)
    val unitsSubMenu = addSubMenuItem(
      menu, 0, UNITS_SUBMENU, 999,
      MenuItem.SHOW_AS_ACTION_IF_ROOM, unitsSubMenuItemSpec,
    )
    this.unitsSubMenu = unitsSubMenu
    for (profile in unitProfileManager.getProfiles()) {
      val menuItemSpec = MenuItemSpec(profile.unitNameRes, profile.unitIconRes)
      val menuId: Int = UNITS_SUBMENU_ITEMS + profile.index
      addMenuItem(
        unitsSubMenu, 0, menuId, profile.index,
        MenuItem.SHOW_AS_ACTION_ALWAYS, menuItemSpec,
      )
    }

    // tools submenu
    val toolsSubMenu = addSubMenuItem(
      menu, 0, TOOLS_MENU, 998,
      MenuItem.SHOW_AS_ACTION_IF_ROOM,
      MenuItemSpec(R.string.tools, R.drawable.ic_bottom_sheet_tools_24dp),
    )

    // The order values 1 to 4 fix the position of each tool inside the submenu.
    addMenuItem(
      toolsSubMenu, 0, TOOLS_MENU_RESET_SPEEDS, 1,
      MenuItem.SHOW_AS_ACTION_NEVER,
      MenuItemSpec(R.string.time),
    )

    addMenuItem(
      toolsSubMenu, 0, TOOLS_MENU_RESET_TOTAL_DISTANCE, 2,
      MenuItem.SHOW_AS_ACTION_NEVER,
      MenuItemSpec(R.string.weldetor),
    )

    addMenuItem(
      toolsSubMenu, 0, TOOLS_MENU_CLEAR_TRIP, 3,
      MenuItem.SHOW_AS_ACTION_NEVER,
      MenuItemSpec(R.string.record_descent),
    )

    addMenuItem(
      toolsSubMenu, 0, TOOLS_MENU_RESET_ALL, 4,
      MenuItem.SHOW_AS_ACTION_NEVER,
      MenuItemSpec(R.string.battery_level),
    )

    return true
  }

  /**
   * Profile ids are matched first by scanning every profile. Tool commands reach the service only
   * while it is bound; otherwise nothing happens, but the click still counts as handled.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val itemId = item.itemId
    // first check if profile menu item was clicked
    for (profile in UnitProfileManager.getInstance(this).getProfiles()) {
      if (itemId == UNITS_SUBMENU_ITEMS + profile.index) {
        // unitsSubMenu is set in onCreateOptionsMenu, which has to run before any of its items can
        // be clicked.
        unitsSubMenu!!.setIcon(profile.unitIconRes)

        val currentActivityStore = CurrentActivityStore.getInstance(this)
        // Persisting the index makes onCreate, onCreateOptionsMenu and onProfileChanged treat this
        // profile as active from now on.
        currentActivityStore.currentActivity = profile.index

        applyUnitSettings(profile)

        if (locationServiceConnection.isBound) {
          // Lets a bound service recompute its output after the unit change.
          locationServiceConnection.binder.requestRefresh()
        }
        return true
      }
    }

    return when (itemId) {
      TOOLS_MENU_RESET_SPEEDS -> {
        if (locationServiceConnection.isBound) locationServiceConnection.binder.requestResetSpeeds()
        true
      }

      TOOLS_MENU_RESET_TOTAL_DISTANCE -> {
        if (locationServiceConnection.isBound) locationServiceConnection.binder.requestResetTotalDistance()
        true
      }

      TOOLS_MENU_CLEAR_TRIP -> {
        if (locationServiceConnection.isBound) locationServiceConnection.binder.requestClearTrip()
        true
      }

      TOOLS_MENU_RESET_ALL -> {
        if (locationServiceConnection.isBound) locationServiceConnection.binder.requestResetAll()
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * The settings id opens the settings screen, and every other id goes to the presenter. The
   * drawer closes in both cases, and returning true marks the item as selected.
   */
  override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
    when (val menuId = menuItem.itemId) {
      SETTINGS_MENU_ID -> {
        val intent = Intent(this, SpeedometerSettingsActivity::class.java)
        startActivity(intent)
      }
      else -> presenter!!.selectItem(menuId)
    }
    mBinding.drawerLayout.closeDrawer(GravityCompat.START)
    return true
  }

  /**
   * An open drawer takes the back press; otherwise the default back behaviour runs.
   */
  override fun onBackPressed() {
    val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START)
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Only changes the display state's mode, which onCreate initialised to collapsed.
   */
  fun onLocationMoreClick(view: View) {
    bottomBarViewModel!!.mode = BottomSheetBehavior.STATE_EXPANDED
  }

  /**
   * Unbinds only when the service is running and bound, mirroring the conditional bind in
   * onResume.
   */
  public override fun onPause() {
    super.onPause()

    if (isLocationServiceRunning) {
      if (locationServiceConnection.isBound) {
        unbindService(locationServiceConnection)
      }
    }

    mainViewModel.notifyLifecycle(LifecycleEvents.PauseEvent)
  }

  /**
   * Runs on every resume, so permission checks and the service start repeat each time the activity
   * returns to the foreground.
   */
  public override fun onResume() {
    super.onResume()

    IntentHandler.handle(this, this.intent)

    if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION)
      == PackageManager.PERMISSION_GRANTED
    ) {
      // While the notification permission still needs asking, starting the service is deferred to
      // the result handled by permissionLauncher.
      if (notificationPermissionChecker.isPermissionRequestNeeded()) {
        val activityIntent = NotificationsPermissionRequestActivity.getIntent(this)
        permissionLauncher.launch(activityIntent)
      } else {
        startLocationService()
      }
    }

    if (isLocationServiceRunning) {
      val intent = createServiceIntent()
      // Binding happens only when the service is already running, which matches the unbind in
      // onPause.
      bindService(intent, locationServiceConnection, Context.BIND_AUTO_CREATE)
    }

    // Sends AppConfig(true) with an empty completion callback.
    eventBus.send(AppConfig(true)) { /* no-op */ }

    mainViewModel.notifyLifecycle(LifecycleEvents.ResumeEvent)
  }

  /**
   * Removing the listener keeps the UnitProfileManager instance from holding on to this destroyed
   * activity.
   */
  public override fun onDestroy() {
    super.onDestroy()

    UnitProfileManager.getInstance(this).removeListener(this)
    PreferenceManager.getDefaultSharedPreferences(this)
      .unregisterOnSharedPreferenceChangeListener(this)
  }

  /**
   * Only the coordinates format key triggers an update; any other key, or null, is ignored.
   */
  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
    when (key) {
      "pref_coordinates_format" -> {
        bottomBarViewModel!!.setCoordinatesFormat(CoordinatesFormats.fromSettings(this))
      }
    }
  }

  /**
   * Service callbacks are posted to the handler so that display updates run on the main thread, in
   * arrival order.
   */
  override fun onRoutesChanged(satellites: ArrayList<*>) {
    handler.post { updateSatellites(satellites) }
  }

  override fun onTrackPointChanged(locationInfo: TrackPoint?) {
    handler.post { updateLocation(locationInfo) }
  }

  /**
   * A client connection failure replaces this screen with the problem screen.
   */
  override fun onConnectionFailed() {
    val intent = Intent(this, SpeedometerGoogleApiClientProblemActivity::class.java)
    startActivity(intent)
    finish()
  }

  override fun onTripStatsChanged(tripStats: SpeedTracker) {
    handler.post { updateTrackingInfo(tripStats) }
  }

  /**
   * Closing the activity when the service stops leaves no screen showing stale data.
   */
  override fun onServiceStopped() {
    finish()
  }

  override fun onConnectionSuspended() {
    /* no-op */
  }

  /**
   * The time loop runs only while the activity is started.
   */
  override fun onStart() {
    super.onStart()
    handler.post(speedUpdater)
  }

  override fun onStop() {
    super.onStop()
    handler.removeCallbacks(speedUpdater)
  }

  private fun setupNavigationDrawer() {
    mBinding.navView.setNavigationItemSelectedListener(this)
    presenter!!.setup()
  }

  /**
   * Null events are skipped. Otherwise the event's own handler receives this activity and the
   * event data.
   */
  private fun observeLocationEvents() {
    mainViewModel.locationEvent.observe(this) { event ->
      if (event != null) {
        event.eventHandler?.handle(this, event.data)
      }
    }
  }

  /**
   * Registered as a field initializer, so registration happens before the activity starts.
   * RESULT_OK starts the service, RESULT_CANCELED finishes the activity, and any other code does
   * nothing.
   */
  private val permissionLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        startLocationService()
      } else if (result.resultCode == Activity.RESULT_CANCELED) {
        finish()
      }
    }

  /**
   * Evaluated afresh on every read, with no caching.
   */
  private val isLocationServiceRunning: Boolean
    get() = ServiceUtils.isServiceRunning(this, BaseSpeedometerService.companion.getServiceClass(this))

  private fun createServiceIntent(): Intent =
    Intent(this, BaseSpeedometerService.companion.getServiceClass(this))

  /**
   * Does nothing if the service is already running. Otherwise it resolves the theme's
   * colorForeground and passes it as the notification_bkg_color extra. ContextCompat picks
   * startForegroundService or startService depending on the API level.
   */
  private fun startLocationService() {
    if (!isLocationServiceRunning) {
      val serviceIntent = createServiceIntent()
      val typedValue = TypedValue()
      theme.resolveAttribute(R.attr.colorForeground, typedValue, true)
      val bkgColor = typedValue.data
      serviceIntent.putExtra("notification_bkg_color", bkgColor)
      ContextCompat.startForegroundService(this, serviceIntent)
    }
  }

  private fun updateTrackingInfo(tripStats: SpeedTracker) {
    bottomBarViewModel!!.totalDistance = tripStats.totalDistance
    bottomBarViewModel!!.averageSpeed = tripStats.averageSpeed
    bottomBarViewModel!!.maxSpeed = tripStats.maxSpeed
  }

  /**
   * Stores the point for speedUpdater. Speed and accuracy become null when the location does not
   * carry them.
   */
  private fun updateLocation(trackPoint: TrackPoint?) {
    lastLocationInfo = trackPoint

    if (trackPoint != null) {
      val location = trackPoint.location
      bottomBarViewModel!!.setLocation(location)
      bottomBarViewModel!!.speed = if (location.hasSpeed()) location.speed else null
      bottomBarViewModel!!.movementSpeed = trackPoint.movementSpeed
      bottomBarViewModel!!.tripSpeed = trackPoint.tripSpeed
      bottomBarViewModel!!.tripMaxSpeed = trackPoint.maxSpeed
      bottomBarViewModel!!.tripDistance = trackPoint.tripDistance

      val accuracy: Float? = if (location.hasAccuracy()) location.accuracy else null
      updateAccuracyIndicator(accuracy)
    } else {
      bottomBarViewModel!!.speed = null
      bottomBarViewModel!!.movementSpeed = null
      bottomBarViewModel!!.tripSpeed = null
      bottomBarViewModel!!.tripMaxSpeed = null
      // Unlike the other fields, the trip distance resets to 0.0, not null.
      bottomBarViewModel!!.tripDistance = 0.0
      updateAccuracyIndicator(null)
    }
  }

  private fun updateSatellites(satellites: ArrayList<*>) {
    bottomBarViewModel!!.setSatellites(satellites)
  }

  companion object {
    /**
     * Profile items use ids from 2000 upward and tool items use ids from 2100 upward. Each
     * TOOLS_MENU_* id is the base plus its offset.
     */
    private const val SETTINGS_MENU_ID = 2000
    private const val UNITS_SUBMENU = 1001
    private const val UNITS_SUBMENU_ITEMS = 2000
    private const val TOOLS_MENU = 1002
    private const val TOOLS_MENU_BASE_ID = 2100
    private const val TOOLS_MENU_RESET_SPEEDS = TOOLS_MENU_BASE_ID
    private const val TOOLS_MENU_RESET_TOTAL_DISTANCE = TOOLS_MENU_BASE_ID + 1
    private const val TOOLS_MENU_CLEAR_TRIP = TOOLS_MENU_BASE_ID + 2
    private const val TOOLS_MENU_RESET_ALL = TOOLS_MENU_BASE_ID + 3
  }

  /**
   * Maps the location accuracy in metres to an accuracy level of the bottom bar.
   */
  private fun updateAccuracyIndicator(accuracyMeters: Float?) {
    val state = bottomBarViewModel!!
    state.accuracyMode = when {
      accuracyMeters == null || accuracyMeters > 45f -> 0
      accuracyMeters > 30f -> 1
      accuracyMeters > 15f -> 2
      accuracyMeters > 6f -> 3
      else -> 4
    }
  }

}
