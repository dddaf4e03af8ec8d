package app.cylatix.syveza.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A question with a negative (cancel) and a positive (go on) button; each button hands the dialog
 * to its action, which closes it when it is done. Built with ConfirmDialog.Builder.
 */
class ConfirmDialog : DialogFragment() {
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var onPositive: ((ConfirmDialog) -> Unit)? = null
    private var onNegative: ((ConfirmDialog) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
        if (positiveText != null) builder.setPositiveButton(positiveText) { _, _ -> onPositive?.invoke(this) ?: dismissAllowingStateLoss() }
        if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> onNegative?.invoke(this) ?: dismissAllowingStateLoss() }
        return builder.create()
    }

    fun showDialog(fm: FragmentManager) {
        show(fm, ConfirmDialog::class.java.simpleName)
    }

    class Builder {
        private val dialog = ConfirmDialog()

        fun setTitle(title: String?) = apply { dialog.title = title }
        fun setMessage(message: String?) = apply { dialog.message = message }
        fun setContent(content: String?) = setMessage(content)
        fun setPositiveButton(text: String?, action: (ConfirmDialog) -> Unit) = apply {
            dialog.positiveText = text
            dialog.onPositive = action
        }
        fun setNegativeButton(text: String?, action: (ConfirmDialog) -> Unit) = apply {
            dialog.negativeText = text
            dialog.onNegative = action
        }
        fun build() = dialog
    }
}
