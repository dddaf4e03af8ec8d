/*
 * Posts app events on LiveDataBus; every method and every accessor lead to the same post on one
 * shared instance.
 */
package event

import app.cylatix.syveza.bus.LiveDataBus

/** Posts a named app event (e.g. "login") on the app's bus. */
class EventDispatcher private constructor() {
    fun post(event: String) {
        // The event name is both the bus channel and the value posted.
        LiveDataBus.with(event).postValue(event)
    }

    fun report(event: String) = post(event)

    fun track(event: String) = post(event)

    companion object {
        private val instance = EventDispatcher()

        @JvmStatic
        fun getInstance(): EventDispatcher = instance

        @JvmStatic
        fun get(): EventDispatcher = instance

        @JvmStatic
        fun tracker(): EventDispatcher = instance
    }
}
