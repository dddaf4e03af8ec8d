package notification

import android.os.Bundle
import app.cylatix.syveza.log.NSLogUtils

/** The app's analytics events. No analytics service is linked into this build, so each event goes to the log. */
class EventLogger private constructor() {

    fun logEvent(name: String, params: Bundle) {
        NSLogUtils.log("event", name, params.keySet().associateWith { @Suppress("DEPRECATION") params.get(it) })
    }

    companion object {
        private val instance = EventLogger()

        @JvmStatic
        fun getInstance(): EventLogger = instance
    }
}
