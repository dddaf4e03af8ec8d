/*
 * Shows error dialogs through one private show, which builds a ConfirmDialog whose single button
 * dismisses it and then runs the caller's action. A retry dialog has a title; an error dialog has
 * none.
 */
package dialogs

import androidx.fragment.app.FragmentManager
import app.cylatix.syveza.dialog.ConfirmDialog
import com.blankj.utilcode.util.Utils

/** The old call host's error dialogs: a retry (title and message resources) and a message with one button. */
object ErrorDialogHelper {
    @JvmStatic
    fun showRetryDialog(fragmentManager: FragmentManager, titleRes: Int, messageRes: Int, cancelable: Boolean, onRetry: () -> Unit) {
        // The title string is also the button label, so the retry button reads the same as the
        // title.
        show(fragmentManager, Utils.getApp().getString(titleRes), Utils.getApp().getString(messageRes), Utils.getApp().getString(titleRes), cancelable, onRetry)
    }

    @JvmStatic
    fun showErrorDialog(fragmentManager: FragmentManager, message: String?, buttonText: String?, cancelable: Boolean, onConfirm: () -> Unit) {
        show(fragmentManager, null, message, buttonText, cancelable, onConfirm)
    }

    private fun show(fragmentManager: FragmentManager, title: String?, message: String?, buttonText: String?, cancelable: Boolean, action: () -> Unit) {
        // FragmentManager does not allow showing a dialog once state is saved, so it is dropped
        // and the action never runs.
        if (fragmentManager.isStateSaved) return
        val dialog = ConfirmDialog.Builder()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText) { it.dismissAllowingStateLoss(); action() }
            .build()
        // A back press or outside tap dismisses a cancelable dialog without running the action,
        // which only the button calls.
        dialog.isCancelable = cancelable
        dialog.showDialog(fragmentManager)
    }
}
