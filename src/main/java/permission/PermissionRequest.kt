package permission

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/** What the permission request answers: granted (all of them or not), denied (never asked again or not). */
typealias PermissionCallback = OnPermissionCallback

/** The runtime permission request under the call screens' names: with(activity).permissions(list).request(callback). */
class PermissionRequest private constructor(private val request: XXPermissions) {
    fun permissions(permissions: List<String>) = apply { request.permission(permissions) }

    fun request(callback: PermissionCallback) = request.request(callback)

    companion object {
        @JvmStatic
        fun with(context: Context?) = PermissionRequest(XXPermissions.with(context))

        /** The app's permission settings, for permissions denied for good. */
        @JvmStatic
        fun openSettings(context: Context?, permissions: List<String>) {
            (context as? android.app.Activity)?.let { XXPermissions.startPermissionActivity(it, permissions) }
        }
    }
}
