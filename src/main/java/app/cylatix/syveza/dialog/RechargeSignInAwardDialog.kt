/*
 * Shows recharge sign-in rewards in one of three layouts, chosen by the day index of the supplied
 * RechargeSignInEntity. The entity must be set through setSignInInfo or withData before the view
 * is built, or else initView dismisses the dialog at once. Both OK buttons open SignInDialog and
 * then dismiss. Every dismissal first offers OpenNotificationDialog when notifications are
 * disabled.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.cylatix.syveza.entity.RechargeSignInEntity
import app.alsavik.tr.R
import app.dialog.PermissionDialogFragment as BaseVDialog
import com.blankj.utilcode.util.NotificationUtils
import com.syveza.app.databinding.DialogRechargeSignInAwardBinding
import click.setDebouncedClick

class RechargeSignInAwardDialog : BaseVDialog<DialogRechargeSignInAwardBinding>() {

    private var signInInfo: RechargeSignInEntity? = null

    fun setSignInInfo(rechargeSignInEntity: RechargeSignInEntity): RechargeSignInAwardDialog {
        signInInfo = rechargeSignInEntity
        return this
    }

    /** The main screen's name for setSignInInfo. */
    fun withData(rechargeSignInEntity: RechargeSignInEntity?) = apply { signInInfo = rechargeSignInEntity }

    override fun getGravity() = Gravity.CENTER

    override fun getWindowHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Every close path in this class goes through here, the early dismiss for missing data
     * included, so the prompt is shown on the activity's fragment manager before this dialog
     * closes.
     */
    override fun dismiss() {
        if (!NotificationUtils.areNotificationsEnabled()) {
            val dialog = OpenNotificationDialog()
            dialog.showDialog(requireActivity().supportFragmentManager)
        }
        super.dismiss()
    }

    override fun initView() {
        super.initView()
        // The block ends with a when that yields Unit, so the trailing elvis dismiss runs only
        // when signInInfo is null.
        signInInfo?.run {
            // The button works in two steps: the first tap marks it selected and swaps the image,
            // the coin text and the label. A later tap hides layout 1 and shows the title with
            // layout 2.
            viewBinding.btnOpen.setDebouncedClick({
                if (it.isSelected) {
                    viewBinding.style1.isVisible = false
                    viewBinding.tvTitle3.isVisible = true
                    viewBinding.style2.isVisible = true
                } else {
                    it.isSelected = true
                    viewBinding.image1.setImageResource(R.mipmap.b3)
                    viewBinding.tvCoin1.text = getString(R.string.ei, 5700)
                    viewBinding.btnOpen.text = getString(R.string.l)
                }
            })
            // Today's amount is passed as a string, while tomorrow's is passed to the same format
            // as it is.
            viewBinding.tvTodayCoin.text = getString(R.string.ek, "$todayAwardAmount")
            viewBinding.tvTomorrowCoin.text = getString(R.string.ek, tomorrowAwardAmount)
            viewBinding.tvStyle2Desc.text = getString(R.string.em, tomorrowAwardAmount)
            viewBinding.ivTomorrowType.setImageResource(
                if (tomorrowAwardType == 1) {
                    R.mipmap.m3
                } else {
                    R.mipmap.b2
                }
            )
            viewBinding.btnOk2.setDebouncedClick({
                // 打开签到弹窗
                SignInDialog().showDialog(requireActivity().supportFragmentManager)
                dismiss()
            })
            viewBinding.tvStyle3Desc.text = getString(R.string.ek, "$todayAwardAmount")
            viewBinding.btnOk3.setDebouncedClick({
                // 打开签到弹窗
                SignInDialog().showDialog(requireActivity().supportFragmentManager)
                dismiss()
            })
            // Example: todayIndex 0 shows layout 1, 6 shows layout 3 with the title, and any other
            // value, such as 3, shows layout 2 with the title.
            when (todayIndex) {
                0 -> {
                    viewBinding.style1.isVisible = true
                }
                6 -> {
                    viewBinding.tvTitle3.isVisible = true
                    viewBinding.style3.isVisible = true
                }
                else -> {
                    viewBinding.tvTitle3.isVisible = true
                    viewBinding.style2.isVisible = true
                }
            }
        } ?: dismiss()
    }
}
