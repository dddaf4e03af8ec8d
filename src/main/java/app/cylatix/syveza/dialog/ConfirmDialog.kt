package app.cylatix.syveza.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A question with a title, an optional message and one or two buttons, each given what to do
 * (the dialog stays until an action dismisses it). ConfirmDialog.Builder()...build().show(fm).
 */
open class ConfirmDialog : DialogFragment() {
    var title: String? = null
    var message: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var onPositive: ((ConfirmDialog) -> Unit)? = null
    var onNegative: ((ConfirmDialog) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
        if (positiveText != null || onPositive != null) builder.setPositiveButton(positiveText ?: getString(android.R.string.ok), null)
        if (negativeText != null || onNegative != null) builder.setNegativeButton(negativeText ?: getString(android.R.string.cancel), null)
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { onPositive?.invoke(this) ?: dismiss() }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { onNegative?.invoke(this) ?: dismiss() }
        }
        return dialog
    }

    fun show(fm: FragmentManager) = show(fm, javaClass.simpleName)

    fun showDialog(fm: FragmentManager) = show(fm)

    open class Builder {
        protected open val dialog: ConfirmDialog = ConfirmDialog()

        fun setTitle(title: String?) = apply { dialog.title = title }
        fun setMessage(message: String?) = apply { dialog.message = message }
        fun setContent(content: String?) = setMessage(content)
        fun setPositiveButton(text: String?, action: ((ConfirmDialog) -> Unit)? = null) = apply {
            dialog.positiveText = text
            dialog.onPositive = action
        }
        fun setNegativeButton(text: String?, action: ((ConfirmDialog) -> Unit)? = null) = apply {
            dialog.negativeText = text
            dialog.onNegative = action
        }
        fun setConfirmButton(text: String?, action: (ConfirmDialog) -> Unit) = setPositiveButton(text, action)
        fun setCancelButton(text: String?, action: (ConfirmDialog) -> Unit) = setNegativeButton(text, action)
        fun setCancel(text: String?) = setNegativeButton(text)
        fun setConfirm(text: String?, action: (ConfirmDialog) -> Unit) = setPositiveButton(text, action)
        fun build(): ConfirmDialog = dialog

        /** The cancel button's text (it closes the dialog). */
        fun withButtons(negativeText: String?) = setNegativeButton(negativeText)

        /** The message under the title. */
        fun withMessage(message: String?) = setMessage(message)
    }

    /** A button (the system's OK) that closes the dialog, then does action. */
    fun setPositive(action: () -> Unit) {
        onPositive = { it.dismissAllowingStateLoss(); action() }
    }

    /** A button (the system's Cancel) that closes the dialog, then does action. */
    fun setNegative(action: () -> Unit) {
        onNegative = { it.dismissAllowingStateLoss(); action() }
    }
}
