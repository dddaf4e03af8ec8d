/*
 * Keeps one weak reference to an activity, so that activity can still be garbage collected once
 * nothing else holds it.
 */
package calling

import android.app.Activity
import java.lang.ref.WeakReference

/** The old call host showing its end page (held weakly). */
class CallManager private constructor() {
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Setting null clears the reference, and reading gives null after the activity is collected.
     */
    var callingActivity: Activity?
        get() = activityRef?.get()
        set(value) {
            activityRef = value?.let { WeakReference(it) }
        }

    companion object {
        private val manager by lazy { CallManager() }

        /**
         * Always returns the same object, made lazily on first call.
         */
        @JvmStatic
        fun instance(): CallManager = manager
    }
}
