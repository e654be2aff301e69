/*
 * Runs speed tracking on a background looper: it connects a location API client, listens to
 * WeldeTor trip updates, activity state and unit-profile changes, and mirrors them into a
 * foreground SpeedNotification and the service's speedometer listener. Commands arrive as messages
 * keyed by arg1, with arg2 carrying a color or a reset flag. Each event writes values into the
 * notification through the push methods and then calls updateNotification, which shows or
 * refreshes it and schedules updateRunnable. Tracking listeners are attached only once the client
 * is connected, and ASYNC_STOP detaches them, disconnects and quits the looper.
 */
package app.tracking

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import app.location.track.Route
import app.location.track.TrackPoint
import app.monitor.ActiveStateMonitor
import app.notification.SpeedNotification
import app.notification.TextStyleUtils
import app.weldetor.SpeedTracker
import app.weldetor.SpeedTrackers
import app.weldetor.WeldeTor
import app.weldetor.TripMeters
import app.units.UnitProfileManager
import com.lorvonix.speedometer.service.BaseSpeedometerService
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import settings.CurrentActivityStore
import java.util.ArrayList

/**
 * ASYNC_STOP quits this looper, so no messages are handled after it. A null looper throws at
 * construction.
 */
class SpeedTrackerHandler(looper: Looper?, private val mService: BaseSpeedometerService) :
    Handler(looper!!), WeldeTor.TripListener, UnitProfileManager.ProfileListener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ActiveStateMonitor.Listener {
    /**
     * Source of trip points; its lastPoint is read for speed, times and distances, and the push
     * methods treat a null point as zeros.
     */
    private val locationManager: WeldeTor
    private val notification: SpeedNotification
    /**
     * Accumulated max speed, average speed and total distance; fed by publishState and reset by
     * the RESET_* messages.
     */
    private val tripStats: SpeedTracker
    private val apiClient: GoogleApiClient
    private val activeStateMonitor: ActiveStateMonitor
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this object, not to the tracking looper.
     */
    private val mainHandler: Handler
    /**
     * Each run refreshes the times and calls updateNotification(false), which posts it again after
     * 1000 ms, so it repeats every second until stopTracking removes it.
     */
    private val updateRunnable: Runnable = Runnable { this.refreshAndUpdate() }

    /**
     * False until startForeground has run; afterwards refreshes go through
     * NotificationManager.notify with the same id 1.
     */
    private var notificationShown = false

    init {
        notification = TextStyleUtils.createNotification(mService)
        notification.setActive(true)

        mainHandler = Handler()

        apiClient = GoogleApiClient.Builder(mService)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build()
        // Connecting is asynchronous; onConnected starts tracking, while a failure or suspension
        // marks the notification paused.
        apiClient.connect()

        locationManager = TripMeters.getWeldeTor(mService, apiClient)

        tripStats = SpeedTrackers.getSpeedTracker(mService)

        activeStateMonitor = ActiveStateMonitor(mService)
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            mService,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun refreshAndUpdate() {
        pushTimes()
        updateNotification(false)
    }

    /**
     * Listeners are attached first, then the notification receives the current trip stats and
     * units; profile changes are followed from here on.
     */
    private fun startTracking() {
        locationManager.addListener(this)
        activeStateMonitor.start(this)
        pushTripStats()
        pushUnits()
        UnitProfileManager.getInstance(mService).addListener(this)
    }

    /**
     * Undoes startTracking, tells the speedometer the service stopped, and cancels notification id
     * 1 and the pending refresh. With reset true the last trip point is cleared as well.
     */
    private fun stopTracking(reset: Boolean) {
        locationManager.removeListener(this)
        activeStateMonitor.stop()

        mService.speedometer?.onServiceStopped()

        if (reset) locationManager.clearLastPoint()
        val mNotifyMgr = mService
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotifyMgr.cancel(1)

        mainHandler.removeCallbacks(updateRunnable)

        UnitProfileManager.getInstance(mService).removeListener(this)
    }

    /**
     * Folds the latest point into tripStats: its speed, if the location has one, can raise the max
     * speed, and its distance is added together with the nanoseconds since the previous point. The
     * listener, if any, then receives the updated stats.
     */
    private fun publishState(listener: MainNavigationListener?) {
        val tp = locationManager.lastPoint
        if (tp.location.hasSpeed()) tripStats.updateMaxSpeed(tp.location.speed)
        tripStats.addDistance(tp.distance, tp.timeFromPreviousNanos)
        listener?.onTripStatsChanged(tripStats)
    }

    /**
     * First removes any pending refresh so only one stays queued. Before the notification has been
     * shown it needs fine-location permission: with it the service becomes a foreground location
     * service with notification id 1, without it tracking is stopped. Once shown, it is reposted
     * only when isUpdateNeeded() says so. update true queues the next refresh at once, otherwise
     * after one second.
     */
    private fun updateNotification(update: Boolean) {
        mainHandler.removeCallbacks(updateRunnable)

        mService.stopIfNotificationsDenied()
        if (notificationShown) { // notification shown in the status bar?
            if (notification.isUpdateNeeded()) {
                // update notification in the status bar
                val mNotifyMgr = mService
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                mNotifyMgr.notify(1, notification.getNotification())
            }
        } else {
            if (hasLocationPermission()) {
                // show notification in the status bar
                ServiceCompat.startForeground(
                    mService,
                    1, notification.getNotification()!!, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
                notificationShown = true
            } else {
                mService.stopTracking()
            }
        }

        if (update) mainHandler.post(updateRunnable)
        else mainHandler.postDelayed(updateRunnable, 1000L)
    }

    private fun pushTripStats() {
        notification.setAverageSpeed(tripStats.averageSpeed)
        notification.setMaxSpeed(tripStats.maxSpeed)
        notification.setTotalDistance(tripStats.totalDistance)
    }

    private fun pushTimes() {
        val tp = locationManager.lastPoint
        if (tp != null) {
            notification.setElapsedTime(tp.tripTimeMillis)
            notification.setMovingTime(tp.movementTimeMillis)
        } else {
            notification.setElapsedTime(0L)
            notification.setMovingTime(0L)
        }
    }

    /**
     * Speed is passed as null when the location carries none; a missing point gives null speed and
     * 0.0 trip distance.
     */
    private fun pushSpeed() {
        val tp = locationManager.lastPoint
        if (tp != null) {
            val location = tp.location
            notification.setSpeed(
                if (location.hasSpeed()) location.getSpeed() else null
            )
            notification.setTripDistance(tp.tripDistance)
        } else {
            notification.setSpeed(null)
            notification.setTripDistance(0.0)
        }
    }

    /**
     * Units come from the unit profile of the activity currently stored in CurrentActivityStore.
     */
    private fun pushUnits() {
        val unitProfile = UnitProfileManager.getInstance(mService)
            .getProfile(CurrentActivityStore.getInstance(mService).currentActivity)
        notification.setSpeedUnit(unitProfile.speedUnit)
        notification.setDistanceUnit(unitProfile.distanceUnit)
    }

    override fun onProvidersChanged(isGpsProviderEnabled: Boolean, isNetworkProviderEnabled: Boolean) {
        // A fix is reported if either the GPS or the network provider is enabled.
        notification.setGpsFix(isGpsProviderEnabled || isNetworkProviderEnabled)
        updateNotification(false)
    }

    override fun onLocationChanged(location: Location?) = Unit

    /**
     * The listener gets the raw point before publishState adds it to tripStats; then every
     * notification field is refreshed.
     */
    override fun onTripPointChanged(tp: TrackPoint) {
        // notify listener if exists
        val speedometer = mService.speedometer
        speedometer?.onTrackPointChanged(tp)
        publishState(speedometer)

        pushTripStats()
        pushTimes()
        pushSpeed()
        updateNotification(false)
    }

    override fun onRoutesChanged(routes: ArrayList<Route>?) {
        mService.speedometer?.onRoutesChanged(routes)
    }

    override fun onActive() {
        notification.setActive(true)
        updateNotification(false)
    }

    override fun onInactive() {
        notification.setActive(false)
        updateNotification(false)
    }

    /**
     * Changes to other profiles are ignored; only the current activity's profile affects the shown
     * units.
     */
    override fun onProfileChanged(profileId: Int) {
        if (profileId == CurrentActivityStore.getInstance(mService).currentActivity) {
            pushUnits()
            updateNotification(false)
        }
    }

    override fun onConnectionSuspended(cause: Int) {
        // Tracking stops without clearing the last point, then the notification is refreshed with
        // the paused flag, which also re-arms the one-second refresh.
        stopTracking(false)
        notification.setPaused(true)
        updateNotification(false)

        mService.speedometer?.onConnectionSuspended()
    }

    /**
     * The paused flag (set on a failed or suspended connection) is cleared before tracking restarts.
     */
    override fun onConnected(connectionHint: Bundle?) {
        notification.setPaused(false)
        startTracking()
        updateNotification(false)
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        notification.setPaused(true)
        updateNotification(false)

        // notify listener if exists
        mService.speedometer?.onConnectionFailed()
    }

    /**
     * The command is read from arg1, not from what, so senders must put one of the companion codes
     * there; unknown codes are ignored.
     */
    override fun handleMessage(msg: Message) {
        if (msg.arg1 == ASYNC_START) {
            // If apiClient.isConnected() is false here, tracking starts later from onConnected.
            if (apiClient.isConnected()) startTracking()
            // arg2 carries the notification color; passing true queues the first refresh
            // immediately instead of after one second.
            notification.setColor(msg.arg2)
            updateNotification(true)
        } else if (msg.arg1 == ASYNC_STOP) {
            // arg2 == 1 requests a reset that clears the last trip point; any other value keeps
            // it.
            stopTracking(msg.arg2 == 1)

            apiClient.disconnect()
            // Quitting the looper drops any pending messages, so this must be the last step.
            looper.quit()
        } else if (msg.arg1 == NOTIFICATION_COLOR_CHANGE) {
            notification.setColor(msg.arg2)
            updateNotification(false)
        } else if (msg.arg1 == RESET_SPEEDS) {
            // Only the speed statistics are reset; total distance and the last point stay.
            tripStats.resetMaxSpeed()
            tripStats.resetAverageSpeed()
            pushTripStats()
            updateNotification(false)

            val listener = mService.speedometer
            if (listener != null) {
                listener.onTripStatsChanged(tripStats)
            }
        } else if (msg.arg1 == RESET_TOTAL_DISTANCE) {
            // Only total distance is zeroed; speeds and the last point are kept.
            tripStats.totalDistance = 0.0
            pushTripStats()
            updateNotification(false)

            val listener = mService.speedometer
            if (listener != null) {
                listener.onTripStatsChanged(tripStats)
            }
        } else if (msg.arg1 == CLEAR_TRIP) {
            // Clears the current trip point without touching tripStats; the listener then receives
            // a null point.
            locationManager.clearLastPoint()
            pushSpeed()
            pushTimes()
            updateNotification(false)
            mService.speedometer?.onTrackPointChanged(null)
        } else if (msg.arg1 == RESET_ALL) {
            // Combines CLEAR_TRIP with both speed resets and the distance reset, then reports a
            // null point and the zeroed stats.
            locationManager.clearLastPoint()
            tripStats.resetMaxSpeed()
            tripStats.resetAverageSpeed()
            tripStats.totalDistance = 0.0
            pushTripStats()
            pushSpeed()
            pushTimes()
            updateNotification(false)

            val listener = mService.speedometer
            if (listener != null) {
                listener.onTrackPointChanged(null)
                listener.onTripStatsChanged(tripStats)
            }
        } else if (msg.arg1 == SYNC) {
            // Sends the whole current state to the listener. Connection failure is reported only
            // when neither isConnected() nor isConnecting() holds.
            val listener = mService.speedometer
            if (listener != null) {
                listener.onTrackPointChanged(locationManager.lastPoint)
                listener.onTripStatsChanged(tripStats)
                listener.onRoutesChanged(locationManager.routes)

                if (!(apiClient.isConnected()
                            || apiClient.isConnecting())
                ) {
                    listener.onConnectionFailed()
                }
            }
        } else if (msg.arg1 == UNITS_CHANGED) {
            // The notification units are refreshed first, then the current activity id is
            // forwarded to WeldeTor.
            pushUnits()
            updateNotification(false)
            locationManager.setActivityId(
                CurrentActivityStore.getInstance(mService)
                    .currentActivity
            )
        }
    }

    /**
     * Command codes for msg.arg1 in handleMessage.
     */
    companion object {
        const val ASYNC_START = 1
        const val ASYNC_STOP = 2
        const val NOTIFICATION_COLOR_CHANGE = 3
        const val RESET_SPEEDS = 4
        const val RESET_TOTAL_DISTANCE = 5
        const val CLEAR_TRIP = 6
        const val RESET_ALL = 7
        const val SYNC = 8
        const val UNITS_CHANGED = 9
    }
}
