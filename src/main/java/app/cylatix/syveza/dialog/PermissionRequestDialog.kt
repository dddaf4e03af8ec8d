/*
 * Shows a message with allow and later buttons. Allow asks the system for camera and microphone,
 * plus notifications where the platform has that permission, in one request. When the answer comes
 * back the dialog closes, whichever permissions were granted.
 */
package app.cylatix.syveza.dialog

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.alsavik.tr.R

/** Asks for the permissions calls and messages need (notifications, camera, microphone). */
class PermissionRequestDialog : DialogFragment() {
    /**
     * registerForActivityResult has to run before the fragment is created, which is why it sits in
     * a property initializer.
     */
    private val request = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.permission_request_message)
            .setPositiveButton(R.string.permission_request_allow) { _, _ ->
                val permissions = mutableListOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so
                // older versions are asked for camera and microphone alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissions += Manifest.permission.POST_NOTIFICATIONS
                request.launch(permissions.toTypedArray())
            }
            .setNegativeButton(R.string.permission_request_later, null)
            .create()

    fun showDialog(fm: FragmentManager) = show(fm, javaClass.simpleName)
}
