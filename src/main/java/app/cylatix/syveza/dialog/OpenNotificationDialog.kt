/*
 * A centered dialog that wraps its content's height. Its confirm button sends the user to this
 * app's page in the system notification settings and then closes.
 */
package app.cylatix.syveza.dialog

import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import app.dialog.PermissionDialogFragment
import click.onSingleClick
import com.syveza.app.databinding.DialogOpenNotificationBinding

/** Asks the user to turn the app's notifications on; confirm opens the system's notification settings. */
class OpenNotificationDialog : PermissionDialogFragment<DialogOpenNotificationBinding>() {
    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView() {
        super.initView()
        viewBinding.btnConfirm.onSingleClick {
            // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE opens this package's own
            // page; both exist from API 26.
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            )
            // The dialog closes right after settings open, and whether notifications were turned
            // on is not checked here.
            dismiss()
        }
    }
}
