/*
 * Shows the reward available for today's monthly sign-in and lets the user claim it through a
 * two-step button. The first tap calls signIn on the activity-scoped MonthSignInVM. A successful
 * result switches the text to a summary and the button to a plain dismiss.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.dialog.PermissionDialogFragment
import app.cylatix.syveza.mvvm.vm.MonthSignInVM
import app.alsavik.tr.R
import click.setOnDebounceClickListener
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.DialogMonthSignInRewardBinding

/**
 *  签到的奖励dialog
 */
class MonthSignInRewardDialog : PermissionDialogFragment<DialogMonthSignInRewardBinding>() {
    private val viewModel: MonthSignInVM by activityViewModels()

    /**
     * Moves to 2 only after a successful sign-in result, so after a failure another tap retries
     * the sign-in.
     */
    private var rewardState = 1 //1领取  2确定
    override fun getGravity() = Gravity.CENTER

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView() {
        super.initView()
        // Read once here; the texts shown after sign-in also use this snapshot, not the config the
        // parent reloads later.
        val data = viewModel.getSignInConfigData().value

        viewBinding.tvContent.text = getString(
            R.string.a37,
            data?.data?.currentAvailableRewards.toString()
        )
        viewBinding.image.setImageResource(R.mipmap.b2)
        viewBinding.btnConfirm.text = getString(R.string.l)
        viewBinding.btnConfirm.setOnDebounceClickListener({
            if (rewardState == 1) {
                viewModel.signIn()
            } else {
                dismiss()
            }
        })

        viewModel.getSignInResultData().observe(this) {
            if (it.isSuccess) {
                rewardState = 2
                viewBinding.tvContent.text = getString(
                    R.string.a38,
                    data?.data?.currentAvailableRewards.toString(),
                    data?.data?.nextAvailableRewards.toString()
                )
                viewBinding.btnConfirm.text = getString(R.string.ag)

            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }
}
