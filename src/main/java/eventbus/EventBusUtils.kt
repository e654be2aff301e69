package eventbus

import events.AppConfig
import events.EventBus

object EventBusUtils {
    /** Puts the app's first state on the bus. */
    @JvmStatic
    fun start(bus: EventBus, config: AppConfig) = bus.send(config) {}
}
