package event

import app.cylatix.syveza.bus.LiveDataBus

/** Posts a named app event (e.g. "login") on the app's bus. */
class EventDispatcher private constructor() {
    fun post(event: String) {
        LiveDataBus.with(event).postValue(event)
    }

    companion object {
        private val instance = EventDispatcher()

        @JvmStatic
        fun getInstance(): EventDispatcher = instance
    }
}
