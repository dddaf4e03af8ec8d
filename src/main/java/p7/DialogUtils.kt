/*
 * Builds a centred MessageDialog from the text, the button label and a callback, then shows it;
 * the button tap is the path back to the caller.
 */
package p7

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.dialog.PermissionDialogFragment
import click.onSingleClick
import com.syveza.app.databinding.DialogTips1Binding

/** Small message dialogs. */
object DialogUtils {
    /** A message with one button; the button closes it and runs onConfirm. */
    fun show(fragmentManager: FragmentManager, message: String, button: String, cancelable: Boolean, onConfirm: () -> Unit) {
        val dialog = MessageDialog()
        dialog.message = message
        dialog.button = button
        dialog.onConfirm = onConfirm
        // With false, back and outside taps leave it open, so the button is the only way out.
        dialog.isCancelable = cancelable
        dialog.showDialog(fragmentManager)
    }

    class MessageDialog : PermissionDialogFragment<DialogTips1Binding>() {
        var message: String? = null
        var button: String? = null
        var onConfirm: (() -> Unit)? = null

        override fun getGravity(): Int = Gravity.CENTER

        override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

        override fun initView() {
            super.initView()
            viewBinding.tvContent.text = message
            viewBinding.btnConfirm.text = button
            // The dialog is dismissed before onConfirm runs, so the callback can open another
            // dialog or page.
            viewBinding.btnConfirm.onSingleClick {
                dismiss()
                onConfirm?.invoke()
            }
        }
    }
}
