package app.cylatix.syveza.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The wait for a payment made in another app (livpay): a countdown of 5 minutes, then
 * the finish action (the screen checks the order); Retry pays again through the sibling channel,
 * Cancel closes it. Added under its simple class name, which the screens look it up by.
 */
class CountdownDialog : DialogFragment() {
    private val seconds = 300L
    private var onFinished: (() -> Unit)? = null
    private var onRetry: (() -> Unit)? = null
    private var timer: CountDownTimer? = null

    fun setOnFinished(action: () -> Unit) { onFinished = action }
    fun setOnRetry(action: () -> Unit) { onRetry = action }
    /** The retry hook under the name BuySvipDialog uses. */
    fun setOnCancelled(action: () -> Unit) = setOnRetry(action)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(format(seconds))
            .setPositiveButton("Retry") { _, _ -> onRetry?.invoke() }
            .setNegativeButton("Cancel", null)
            .create()
        timer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(left: Long) = dialog.setMessage(format(left / 1000))
            override fun onFinish() {
                onFinished?.invoke()
                dismissAllowingStateLoss()
            }
        }.start()
        return dialog
    }

    private fun format(s: Long) = String.format("%02d:%02d", s / 60, s % 60)

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    fun showDialog(fm: FragmentManager) {
        show(fm, CountdownDialog::class.java.simpleName)
    }
}
