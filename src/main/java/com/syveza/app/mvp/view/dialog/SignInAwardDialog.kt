/*
 * Shows a sign-in award dialog whose title, award text and award type are stored by chained
 * setters and applied when the view is built. Closing it through the confirm button or dismiss()
 * replaces any open notification prompt and opens a new one when notifications are turned off.
 */
package com.syveza.app.mvp.view.dialog

import androidx.fragment.app.Fragment
import app.cylatix.syveza.dialog.OpenNotificationDialog
import app.alsavik.tr.R
import app.dialog.PermissionDialogFragment as BaseDialog
import click.onSingleClick
import com.blankj.utilcode.util.NotificationUtils
import com.syveza.app.databinding.DialogSignInAwardBinding

class SignInAwardDialog : BaseDialog<DialogSignInAwardBinding>() {
    /**
     * Type 1 picks one award icon; any other value, including the default 0, picks the other.
     */
    private var awardType = 0
    private var awardText: String? = null

    private var title: String? = null
    /**
     * Closes any OpenNotificationDialog already showing before possibly opening a new one, so two
     * are never stacked. That new one opens only when NotificationUtils.areNotificationsEnabled() is false.
     */
    override fun dismiss() {
        val dialog: Fragment? = requireActivity().supportFragmentManager.findFragmentByTag(
            OpenNotificationDialog::class.java.simpleName,
        )
        if (dialog is OpenNotificationDialog)
            dialog.dismiss()
        // The prompt is opened before super.dismiss(), while requireActivity() still has this
        // dialog attached.
        if (!NotificationUtils.areNotificationsEnabled()) OpenNotificationDialog().showDialog(requireActivity().supportFragmentManager)
        super.dismiss()
    }

    /**
     * 设置 获得的奖励或道具
     */
    fun setAwardText(text: String?): SignInAwardDialog {
        this.awardText = text
        return this
    }

    /**
     * 设置 弹窗标题
     */
    fun setTitle(text: String?): SignInAwardDialog {
        this.title = text
        return this
    }

    /**
     * 设置 奖励或道具的类型
     */
    fun setAwardType(type: Int): SignInAwardDialog {
        this.awardType = type
        return this
    }

    /**
     * The setters' values are read only here, so they must be called before the view is created to
     * appear.
     */
    override fun initView() {
        super.initView()
        // Uses the overridden dismiss, so the confirm button also runs the notification check.
        viewBinding.btnConfirm.onSingleClick({ dismiss() })
        viewBinding.tvTitle.text = title
        viewBinding.ivAward.setImageResource(if (awardType == 1) R.mipmap.m3 else R.mipmap.ms)
        viewBinding.tvAward.text = awardText
    }
}
