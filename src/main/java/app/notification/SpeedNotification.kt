/*
 * Builds and caches the ongoing speed notification for a tracking session. Callers push values
 * through the setters, and each setter marks the notification stale only when its value actually
 * changes. getNotification then rebuilds from the stored fields on demand, and isUpdateNeeded lets
 * a caller see whether a rebuild is pending. The constructor prepares one builder with the
 * channel, tap intent, optional stop action and fixed display flags, and every rebuild reuses it.
 * When a status such as recording or paused applies, only that status is shown; otherwise the
 * notification shows formatted speed, distance and time values.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.lorvonix.speedometer.main.MainActivityChild
import common.Colors
import sdk.SdkChecks
import tracking.DistanceFormatter
import resources.GaugeColors
import strings.StringIds
import speed.SpeedFormatter
import timing.DurationFormatter
import com.lorvonix.tools.util.ObjectUtil

open class SpeedNotification(context: Context) {
    /**
     * Last built notification, null until the first getNotification call; it is returned unchanged
     * until a setter marks it stale.
     */
    private var notification: Notification? = null

    private var speed: Float? = null
    private var averageSpeed: Float? = null
    private var maxSpeed: Float? = null
    private var totalDistance: Double = 0.0
    private var tripDistance: Double = 0.0
    private var elapsedTime = 0L
    private var movingTime = 0L
    private var color: Int = 0
    private var speedUnit: Int = 0
    private var distanceUnit: Int = 0
    private var isPaused: Boolean = false
    private var isRecording: Boolean = false
    private var isGpsFix: Boolean = false
    private var isActive: Boolean = false
    private val context: Context

    /**
     * Starts true so the first getNotification builds; every setter that changes a value sets it,
     * and updateNotification clears it.
     */
    protected var needsUpdate: Boolean = true

    /**
     * Created once in init and reused on every rebuild, so the flags set there persist and each
     * rebuild only overwrites the icon, color, content fields and style.
     */
    protected lateinit var builder: NotificationCompat.Builder

    /**
     * The task stack builder places MainActivityChild's declared parent activities beneath it, so
     * tapping the notification opens it with a back stack.
     */
    private val intent: Intent = Intent(context, MainActivityChild::class.java)
    private val taskStackBuilder = TaskStackBuilder.create(context)

    /**
     * The checks are ordered and the first true case wins. For example, with recording true and no
     * GPS fix, the text is the recording status. The result is null only when the notification is
     * active, has a fix, and is neither recording nor paused.
     */
    private val statusText: String?
        get() {
            return when {
                isRecording -> context.getString(StringIds.statusRecording)
                isPaused -> context.getString(StringIds.statusPaused)
                !isActive -> context.getString(StringIds.statusInactive)
                !isGpsFix -> context.getString(StringIds.statusNoGpsFix)
                else -> null
            }
        }

    init {
        // The channel is created or refreshed before the builder is given its id.
        val channelId = ensureChannel(context)
        builder = NotificationCompat.Builder(context, channelId)
            .setWhen(0L)
            .setColor(ContextCompat.getColor(context, Colors.notificationColor))

        taskStackBuilder.addParentStack(MainActivityChild::class.java)
        taskStackBuilder.addNextIntent(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and updates its
        // extras; FLAG_IMMUTABLE is added only where SdkChecks reports it is supported.
        val resultPendingIntent =
            taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or (if (SdkChecks.isImmutableFlagSupported()) PendingIntent.FLAG_IMMUTABLE else 0))
        builder.setContentIntent(resultPendingIntent)

        // add a stop button
        if (SdkChecks.isStopActionSupported()) {
            // The broadcast is limited to this package by setPackage, and its action name is
            // derived from the package name, so only a receiver in this app registered for that
            // action gets the stop tap.
            val stopIntent = Intent()
            stopIntent.setAction(context.getPackageName() + ".ACTION_STOP")
            stopIntent.setPackage(context.getPackageName())
            val flags = (if (SdkChecks.isImmutableFlagSupported()) PendingIntent.FLAG_IMMUTABLE else 0)
            val stopPendingIntent =
                PendingIntent.getBroadcast(context, 0, stopIntent, flags)
            builder.addAction(
                GaugeColors.stopIcon,
                context.getString(StringIds.stopAction),
                stopPendingIntent
            )
        }

        // Ongoing keeps the user from swiping the notification away while tracking.
        builder.setOngoing(true)

        // Together with setWhen(0L) above, this keeps any timestamp out of the notification.
        builder.setShowWhen(false)

        builder.setPriority(NotificationCompat.PRIORITY_MAX)

        // The notification is rebuilt and re-posted often, so this keeps later posts from alerting
        // again after the first.
        builder.setOnlyAlertOnce(true)

        builder.setVibrate(null)

        builder.setVisibility(Notification.VISIBILITY_PUBLIC)

        // Zero turns off the default sound, vibration and lights, in line with the null vibration
        // pattern above.
        builder.setDefaults(0)
        // Assigned last in init; the statusText getter and updateNotification read this field, so
        // neither may be called earlier in init.
        this.context = context
    }

    /**
     * Reads every stored field, writes it into the shared builder, stores the built result and
     * clears the stale flag; only getNotification calls it.
     */
    private fun updateNotification() {
        val statusText: String? = this.statusText
        // Without a status the small icon reflects the current speed in the current unit.
        // Any status uses a fixed status icon.
        if (statusText == null) {
            builder.setSmallIcon(
                SpeedTextFormatter.getIcon(
                    context,
                    speed,
                    speedUnit
                )
            )
        } else
            builder.setSmallIcon(GaugeColors.statusIcon)
        // Always overrides the resource color from init with the stored value, which stays 0 until
        // setColor changes it.
        builder.setColor(color)
        if (statusText == null) {
            // Each line fills the shared label-value format with a label string and a value
            // formatted in the current speed, distance or time unit.
            val speedString =
                String.format(
                    context.getString(StringIds.labelValueFormat),
                    context.getString(StringIds.averageSpeedLabel),
                    SpeedFormatter.format(
                        context,
                        speed,
                        "-",
                        speedUnit
                    )
                )
            val maxString = String.format(
                context.getString(StringIds.labelValueFormat),
                context.getString(StringIds.maxSpeedLabel),
                SpeedFormatter.format(
                    context,
                    maxSpeed,
                    "-",
                    speedUnit
                )
            )
            val averageString = String.format(
                context.getString(StringIds.labelValueFormat),
                context.getString(StringIds.minSpeedLabel),
                SpeedFormatter.format(
                    context,
                    averageSpeed,
                    "-",
                    speedUnit
                )
            )
            val totalDistString = String.format(
                context.getString(StringIds.labelValueFormat),
                context.getString(StringIds.totalDistanceLabel),
                DistanceFormatter.format(
                    context,
                    totalDistance,
                    distanceUnit
                )
            )
            val tripDistString = String.format(
                context.getString(StringIds.labelValueFormat),
                context.getString(StringIds.tripDistanceLabel),
                DistanceFormatter.format(
                    context,
                    tripDistance,
                    distanceUnit
                )
            )
            val elapsedString = String.format(
                context.getString(StringIds.labelValueFormat),
                context.getString(StringIds.elapsedTimeLabel),
                DurationFormatter.format(context, elapsedTime)
            )
            val movingString = String.format(
                context.getString(StringIds.labelValueFormat),
                context.getString(StringIds.movingTimeLabel),
                DurationFormatter.format(context, movingTime)
            )

            // In the collapsed view the moving time appears again, here as a bare value without a
            // label, while the expanded list uses the labeled movingString.
            builder.setContentTitle(speedString)
            builder.setContentText(averageString)
            builder.setSubText(tripDistString)
            builder.setContentInfo(DurationFormatter.format(context, movingTime))
            // The expanded view lists average, max, trip, moving, elapsed and total in this order.
            // The speed appears only in the collapsed line.
            val style = NotificationCompat.InboxStyle()
            style.addLine(averageString)
            style.addLine(maxString)
            style.addLine(tripDistString)
            style.addLine(movingString)
            style.addLine(elapsedString)
            style.addLine(totalDistString)
            style.setBigContentTitle(null)
            builder.setStyle(style)
        } else {
            // Clearing the text, sub text, info and style removes values that an earlier value
            // rebuild left in the shared builder, so only the status title remains.
            builder.setContentTitle(statusText)
            builder.setSubText(null)
            builder.setContentText(null)
            builder.setContentInfo(null)
            builder.setStyle(null)
        }

        // Stored so that later getNotification calls return this instance without rebuilding until
        // a setter changes a value.
        notification = builder.build()
        needsUpdate = false
    }

    /**
     * Rebuilds lazily, only when a setter changed something since the last build, so callers can
     * ask for it on every update without forcing a rebuild.
     */
    fun getNotification(): Notification? {
        if (needsUpdate) {
            updateNotification()
        }
        return notification
    }

    /**
     * Lets a caller skip re-posting when nothing changed; check it before getNotification, which
     * clears the flag.
     */
    fun isUpdateNeeded(): Boolean {
        return needsUpdate
    }

    /**
     * Every setter follows this pattern: store and mark stale only on a change, so passing the
     * same value again causes no rebuild.
     */
    fun setSpeed(speed: Float?) {
        // The nullable floats are compared through ObjectUtil rather than with plain equality.
        if (!ObjectUtil.equals(this.speed, speed)) {
            this.speed = speed
            needsUpdate = true
        }
    }

    fun setAverageSpeed(averageSpeed: Float?) {
        if (!ObjectUtil.equals(this.averageSpeed, averageSpeed)) {
            this.averageSpeed = averageSpeed
            needsUpdate = true
        }
    }
    fun setMaxSpeed(maxSpeed: Float?) {
        if (!ObjectUtil.equals(this.maxSpeed, maxSpeed)) {
            this.maxSpeed = maxSpeed
            needsUpdate = true
        }
    }

    fun setColor(color: Int) {
        if (this.color != color) {
            this.color = color
            needsUpdate = true
        }
    }
    fun setSpeedUnit(speedUnit: Int) {
        if (this.speedUnit != speedUnit) {
            this.speedUnit = speedUnit
            needsUpdate = true
        }
    }

    fun setDistanceUnit(distanceUnit: Int) {
        if (this.distanceUnit != distanceUnit) {
            this.distanceUnit = distanceUnit
            needsUpdate = true
        }
    }

    fun setActive(active: Boolean) {
        if (this.isActive != active) {
            this.isActive = active
            needsUpdate = true
        }
    }

    fun setGpsFix(hasGPSFix: Boolean) {
        if (this.isGpsFix != hasGPSFix) {
            this.isGpsFix = hasGPSFix
            needsUpdate = true
        }
    }

    /**
     * Doubles are compared with !=, so a NaN distance never equals the stored NaN and marks the
     * notification stale on every call.
     */
    fun setTotalDistance(totalDistance: Double) {
        if (this.totalDistance != totalDistance) {
            this.totalDistance = totalDistance
            needsUpdate = true
        }
    }

    fun setTripDistance(tripDistance: Double) {
        if (this.tripDistance != tripDistance) {
            this.tripDistance = tripDistance
            needsUpdate = true
        }
    }

    fun setElapsedTime(elapsedTime: Long) {
        if (this.elapsedTime != elapsedTime) {
            this.elapsedTime = elapsedTime
            needsUpdate = true
        }
    }

    fun setMovingTime(movingTime: Long) {
        if (this.movingTime != movingTime) {
            this.movingTime = movingTime
            needsUpdate = true
        }
    }

    /**
     * Paused and recording also change statusText, which switches the whole layout between status
     * only and values on the next rebuild.
     */
    fun setPaused(paused: Boolean) {
        if (isPaused != paused) {
            isPaused = paused
            needsUpdate = true
        }
    }

    fun setRecording(recording: Boolean) {
        if (isRecording != recording) {
            isRecording = recording
            needsUpdate = true
        }
    }

    companion object {
        /**
         * Returns the channel id to build with. Creating a channel with an id that already exists
         * updates that channel instead of adding another, so calling this on every construction is
         * harmless.
         */
        fun ensureChannel(context: Context): String {
            // Returns before NotificationChannel is touched wherever SdkChecks reports that
            // channels are unsupported, because that class only exists from Android 8.0.
            if (!SdkChecks.areChannelsSupported()) return ""

            val channelId = context.getString(StringIds.notificationChannelId)
            val importance = NotificationManager.IMPORTANCE_HIGH

            val channel = NotificationChannel(
                channelId,
                context.getString(StringIds.notificationChannelName),
                importance
            )
            // Public lockscreen visibility and no launcher badge match the VISIBILITY_PUBLIC
            // setting on the notification itself.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            channel.setShowBadge(false)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

            return channelId
        }
    }
}
