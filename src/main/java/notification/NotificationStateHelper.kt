package notification

import android.app.Activity
import java.lang.ref.WeakReference

/** Which call screen is in front (set while it is resumed, cleared when it stops). */
object NotificationStateHelper {
    private var active: WeakReference<Activity>? = null

    @JvmStatic
    fun setActive(activity: Activity, isActive: Boolean) {
        if (isActive) active = WeakReference(activity)
        else if (active?.get() === activity) active = null
    }
}
