package events

/**
 * The app's state, as the event bus carries it: whether the main screen is in front.
 */
data class AppConfig(val isMainScreenActive: Boolean)

/**
 * Carries the app's state; the last state sent stays on the bus.
 */
class EventBus {
    var config: AppConfig? = null
        private set

    /** Puts [config] on the bus, then runs [onSent]. */
    fun send(config: AppConfig, onSent: () -> Unit) {
        this.config = config
        onSent()
    }
}
