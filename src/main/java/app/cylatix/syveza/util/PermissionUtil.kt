/*
 * Finds which of the wanted permissions are not yet granted and asks only for those, in one
 * request under code 100. A context that is not an Activity returns without asking.
 */
package app.cylatix.syveza.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Asks once for what calls and messages need: camera, microphone and, on 33+, notifications. */
object PermissionUtil {
    private const val REQUEST_CODE = 100

    fun requestPermissions(context: Context) {
        val activity = context as? Activity ?: return
        val wanted = mutableListOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is added only there.
        if (Build.VERSION.SDK_INT >= 33) wanted += Manifest.permission.POST_NOTIFICATIONS
        val missing = wanted.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isNotEmpty()) ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
    }
}
