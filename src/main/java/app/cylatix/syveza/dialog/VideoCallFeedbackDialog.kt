/*
 * Asks for feedback on a video call order, sends the chosen reason through CommonVM and, if the
 * result grants a coin bonus, switches to a reward layout. Confirm sends only when a reason is
 * checked. The result from feedbackLiveData then dismisses the dialog, shows the bonus, or shows a
 * toast. Every dismissal calls dismissCallback.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.cylatix.syveza.entity.VideoCallFeedbackAwardEntity
import app.cylatix.syveza.mvvm.vm.CommonVM
import app.alsavik.tr.R
import app.dialog.PermissionDialogFragment as BaseVDialog
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.DialogVideoCallFeedbackBinding
import click.setDebouncedClick

class VideoCallFeedbackDialog : BaseVDialog<DialogVideoCallFeedbackBinding>() {

    private val viewModel by viewModels<CommonVM>()
    /**
     * Sent unchanged, together with the reason code, to submitFeedback.
     */
    var orderId = ""

    /**
     * Runs after each dismissal, whichever button caused it, and by default does nothing.
     */
    var dismissCallback: () -> Unit = {}

    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback.invoke()
    }

    override fun initView() {
        super.initView()
        // Back presses and outside taps are ignored, so only the three buttons or a zero bonus
        // close the dialog.
        isCancelable = false
        viewBinding.btnCancel.setDebouncedClick({
            dismiss()
        })
        viewBinding.btnConfirm.setDebouncedClick({
            // 提交用户选择
            if (viewBinding.radioGroup.checkedRadioButtonId != View.NO_ID) {
                val type = when (viewBinding.radioGroup.checkedRadioButtonId) {
                    viewBinding.tvReason1.id -> {
                        1
                    }
                    viewBinding.tvReason2.id -> {
                        2
                    }
                    viewBinding.tvReason3.id -> {
                        3
                    }
                    viewBinding.tvReason4.id -> {
                        4
                    }
                    viewBinding.tvReason5.id -> {
                        5
                    }
                    else -> {
                        199
                    }
                }
                viewModel.submitFeedback(orderId, type)
            }
        })
        viewBinding.btnOk.setDebouncedClick({
            dismiss()
        })
        // The dialog is the lifecycle owner. Example: a goldBonus of 0 closes the dialog, while 50
        // puts 50 into the title and coin text and swaps layout 1 for layout 2, whose OK button
        // dismisses. A failed result keeps the dialog open and shows its message as a toast.
        viewModel.feedbackLiveData().observe(this) {
            if (it.isSuccess) {
                val entity = it.data as VideoCallFeedbackAwardEntity
                if (entity.goldBonus <= 0) {
                    dismiss()
                } else {
                    viewBinding.content.setBackgroundResource(R.mipmap.ag)
                    viewBinding.tvTitle2.text = getString(R.string.f6, entity.goldBonus.toString())
                    viewBinding.tvCoin.text = "${entity.goldBonus}"
                    viewBinding.style1.isVisible = false
                    viewBinding.style2.isVisible = true
                }
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }
}
