/*
 * Shows the chat partner's profile for a one-to-one IM session and offers actions for that
 * contact: pinning the session, setting a remark name, clearing history, blocking, reporting and
 * opening the partner's home page. The partner arrives as a serialized UserBean extra, which
 * bindUser stores in userBean; most actions read that field and do nothing while it is null.
 * Pinning is only posted on LiveDataBus channels, clearing calls the NIM message service directly,
 * and blocking goes through the presenter, which answers through onBlockResult. Result codes
 * passed to setResult tell the opening screen what changed.
 */
package com.alsavik.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.alsavik.tr.R
import com.base.common.base.BaseActivity
import com.alsavik.app.bus.LiveDataBus
import com.alsavik.app.dialog.ImActionDialog
import com.alsavik.app.mvp.bean.UserBean
import com.alsavik.app.mvp.presenter.ImDetailsPresenter
import com.alsavik.app.mvp.view.SwitchButton
import com.alsavik.app.mvp.view.dialog.ConfirmDialog
import com.alsavik.app.util.ActivityRouteUtils
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import databinding.ImDetailsBinding
import image.ImageLoader
import contract.ImDetailsView
import util.ContextUtils
import util.StringUtils
import util.ToastUtils

class ImDetailsActivity : BaseActivity<ImDetailsPresenter>(), ImDetailsView, View.OnClickListener,
    SwitchButton.OnCheckedChangeListener {
    /**
     * Assigned in getLayoutView, so that must run before initListener, initData or bindUser touch
     * the views.
     */
    lateinit var mViewBinding: ImDetailsBinding
    /**
     * Stays null when the intent carries no "otherUserBean" extra.
     */
    var userBean: UserBean? = null

    /**
     * Request code for SetRemarksActivity; onActivityResult matches on it, and on
     * RESULT_REMARKS_CHANGED, before it updates the remark. The two codes below are sent back to
     * this screen's caller.
     */
    val REQUEST_SET_REMARKS = 4001
    val RESULT_REMARKS_CHANGED = 4002
    val RESULT_MESSAGES_CLEARED = 5002
    val RESULT_USER_BLOCKED = 5003

    public override fun createPresenter(): ImDetailsPresenter {
        return ImDetailsPresenter(this)
    }

    public override fun getLayoutView(): View {
        mViewBinding = ImDetailsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    public override fun initImmersionBar() {
        ImmersionBar.h(getActivity()).grthrth(true).dasdw(R.color.x0).pfiqjewf(true)
            .vdrhtrjtyj(true).bfthjtyjty(true)
            .htyjyuiu()
    }

    public override fun initListener() {
        mViewBinding!!.viewTitleBar.flTitleBack.setOnClickListener(this)
        mViewBinding!!.rlIMDetailsSetNickname.setOnClickListener(this)
        mViewBinding!!.rlIMDetailsClearMessage.setOnClickListener(this)
        mViewBinding!!.rlIMDetailsBlock.setOnClickListener(this)
        mViewBinding!!.rlIMDetailsReport.setOnClickListener(this)
        mViewBinding!!.llIMDetailsUser.setOnClickListener(this)
        mViewBinding!!.sbIMDetails.setOnCheckedChangeListener(this)
        mViewBinding!!.rlIMDetailsChatRule.setOnClickListener(this)//规则须知
    }

    public override fun initData(bundle: Bundle?) {
        mViewBinding!!.viewTitleBar.tvTitle.setText(R.string.a7b)
        // Without the extra, bindUser never runs, so the views stay empty and userBean stays null.
        if (intent.getSerializableExtra("otherUserBean") != null) {
            val userBean = intent.getSerializableExtra("otherUserBean") as UserBean
            bindUser(userBean)
        }
    }

    public override fun initView(bundle: Bundle?) {}

    /**
     * No NIM call happens here: a checked switch posts imUsername on "recent_top" and an unchecked
     * one posts it on "recent_top_cancel", leaving the stick-top change to whatever observes those
     * channels.
     */
    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
        if (userBean == null) {
            return
        }
        if (isChecked) {
            LiveDataBus.with("recent_top").postValue(userBean?.imUsername)
        } else {
            LiveDataBus.with("recent_top_cancel").postValue(userBean?.imUsername)
        }
    }

    public override fun onClick(v: View) {
        // Ids with no branch below are ignored.
        when (v.id) {
            R.id.o3 -> finish()
            R.id.a46 -> {//设置备注名
                userBean?.let {
                    val intent = Intent(getActivity(), SetRemarksActivity::class.java)
                    intent.putExtra("imUserName", it.imUsername)
                    startActivityForResult(intent, REQUEST_SET_REMARKS)
                }
            }
            R.id.a44 -> {//清空聊天记录
                // The message fills a string resource with the nickname, falling back to the
                // nickname text on screen when userBean is null; clearHistory runs only after the
                // user confirms.
                val confirmDialog = ConfirmDialog(
                    getContext(),
                    -1,
                    StringUtils.format(
                        ContextUtils.getString(getContext(), R.string.a77),
                        userBean?.nickname ?: mViewBinding!!.tvIMDetailsNickname.text.toString()
                    )
                )
                confirmDialog.setOnConfirmListener { clearHistory() }
                confirmDialog.show()
            }
            R.id.a42 -> {//拉黑用户
                val confirmDialog = ConfirmDialog(
                    getContext(),
                    -1,
                    StringUtils.format(
                        ContextUtils.getString(getContext(), R.string.a71),
                        userBean?.nickname ?: mViewBinding!!.tvIMDetailsNickname.text.toString()
                    )
                )
                confirmDialog.setOnConfirmListener { blockUser() }
                confirmDialog.show()
            }
            R.id.a43 -> {
                // Opens the dialog without passing any user data.
                val imActionDialog = ImActionDialog(this)
                imActionDialog.show()
            }
            R.id.a45 -> {
                if (userBean != null) {
                    val bundle = Bundle()
                    // The report screen receives the numeric id under "userId".
                    bundle.putLong("userId", userBean!!.id)
                    launchActivity(AnonReportActivity::class.java, bundle)
                }
            }
            R.id.xb -> {
                if (userBean != null) {
                    ActivityRouteUtils.openUserHomePage(this, userBean!!.id.toString())
                }
            }
        }
    }

    fun clearHistory() {
        if (userBean != null) {
            val service = NIMClient.getService(MsgService::class.java)
            // Clears the stored history of the P2P session keyed by the partner's IM username.
            service.clearServerHistory(userBean?.imUsername, SessionTypeEnum.P2P)
        }
        // The toast and the result code happen even when userBean is null.
        ToastUtils.showToast(getContext(), R.string.a64)
        setResult(RESULT_MESSAGES_CLEARED)
    }

    fun blockUser() {
        if (userBean != null) {
            // The result code is set as soon as the request is handed to the presenter;
            // onBlockResult only shows a toast.
            presenter.blockUser(userBean!!.id)
            setResult(RESULT_USER_BLOCKED)
        }
    }

    fun bindUser(userBean: UserBean) {
        this.userBean = userBean
        ImageLoader.loadImage(getContext(),userBean.avatar, mViewBinding!!.rivIMDetails)
        mViewBinding!!.tvIMDetailsNickname.text = userBean.nickname
        mViewBinding!!.tvIMDetailsId.text = StringUtils.format("ID：%s", userBean.cuteId)
        // "F" selects one icon; any other value, including null, selects the other.
        if (userBean.gender == "F") {
            mViewBinding!!.ivIMDetailsSex.setImageResource(R.mipmap.np)
        } else {
            mViewBinding!!.ivIMDetailsSex.setImageResource(R.mipmap.nq)
        }
        // The switch starts from NIM's current stick-top state for this P2P session.
        mViewBinding!!.sbIMDetails.isChecked = NIMClient.getService(MsgService::class.java)
            .isStickTopSession(userBean.imUsername, SessionTypeEnum.P2P)
    }

    override fun onBlockResult(success: Boolean, response: String) {
        // Only success gives feedback; a failed block shows nothing.
        if (success) {
            ToastUtils.showToast(getContext(), R.string.a48)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The remark updates only for this request code, RESULT_REMARKS_CHANGED and an
        // "iMUserName" extra in the returned intent.
        if (requestCode == REQUEST_SET_REMARKS) {
            if (resultCode == RESULT_REMARKS_CHANGED) {
                // 更新备注名
                if (data != null && data.hasExtra("iMUserName")) {
                    val newRemarks = data.getStringExtra("iMUserName") as String
                    mViewBinding.tvIMDetailsRemarks.text = newRemarks
                    val service = NIMClient.getService(MsgService::class.java)
                    // With no recent-contact entry for this user, nothing is refreshed; otherwise
                    // updateRecentAndNotify pushes the entry back so observers of the recent list
                    // redraw.
                    val recent = service.queryRecentContact(userBean?.imUsername, SessionTypeEnum.P2P)
                    if (recent != null) {
                        NIMClient.getService(MsgService::class.java).updateRecentAndNotify(recent)
                    }
                }
            }
        }
    }
}
