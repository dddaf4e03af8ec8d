package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {
    /** Whether the user lets the app show notifications. */
    @JvmStatic
    fun isNotificationEnabled(context: Context?): Boolean =
        context != null && NotificationManagerCompat.from(context).areNotificationsEnabled()
}
