/*
 * Shows the details screen of a one-to-one chat session with another user, who is passed in the
 * launching intent as "otherUserBean": avatar, nickname, ID, gender icon and the session's
 * sticky-top state. A click handler routes taps to the profile, remarks editing, clear-history and
 * block confirmations, reporting, or a dialog. Blocking goes through the presenter, whose onResult
 * shows a toast on success. Turning the switch on asks the view model to pin the session, and its
 * LiveData answer arrives in handleTopState. Clearing and blocking report back to the caller
 * through setResult codes.
 */
package com.syveza.app.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.BlockDialog
import app.cylatix.syveza.mvvm.vm.IMDetailsVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.alsavik.tr.R
import com.base.common.util.DimenUtil
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.syveza.app.databinding.ActivityImDetailsBinding
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.view.SwitchButton
import com.syveza.app.mvp.view.dialog.ConfirmDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import image.ImageLoader
import presenter.ImDetailsPresenter
import view.DetailsView

/**
 * 会话详情
 */
class ImDetailsActivity : BaseActivity<ImDetailsPresenter>(),DetailsView, View.OnClickListener,
    SwitchButton.OnCheckedChangeListener {

    /**
     * Assigned in createView; reading it before then throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: ActivityImDetailsBinding

    /**
     * 对方用户信息
     */
    var userBean: UserBean? = null

    private val viewModel: IMDetailsVM by viewModels()
    /**
     * Request code used when opening the remarks screen; onActivityResult matches replies against
     * it.
     */
    private val requestCodeRemarks = 4001
    /**
     * This is compared with the result code, not a request code, so the remarks screen must finish
     * with 4002 for its reply to be used.
     */
    private val requestCodeSetRemarks = 4002
    /**
     * Result codes handed back to the caller: 5002 after history is cleared, 5003 after a block is
     * requested.
     */
    private val clearHistoryResult = 5002
    private val resultBlock = 5003

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.tvTitle.setText(R.string.vu)

        // Without the extra, userBean stays null, the header stays empty and the null-guarded
        // actions below do nothing.
        if (intent.getSerializableExtra("otherUserBean") != null) {
            bindUser(intent.getSerializableExtra("otherUserBean") as UserBean)
        }
        // Each value the view model emits for a pin request is handled by handleTopState while
        // this activity's lifecycle is active.
        viewModel.topResult().observe(this) {
            handleTopState(it)
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        mViewBinding.flTitleBack.setOnClickListener(this)
        mViewBinding.rlIMDetailsSetNickname.setOnClickListener(this)
        mViewBinding.rlIMDetailsClearMessage.setOnClickListener(this)
        mViewBinding.rlIMDetailsBlock.setOnClickListener(this)
        mViewBinding.rlIMDetailsReport.setOnClickListener(this)
        mViewBinding.llIMDetailsUser.setOnClickListener(this)
        mViewBinding.sbIMDetails.setOnCheckedChangeListener(this)
        mViewBinding.rlIMDetailsChatRule.setOnClickListener(this)
    }
    override fun createView(): View {
        mViewBinding = ActivityImDetailsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun createPresenter(): ImDetailsPresenter {
        return ImDetailsPresenter(this)
    }

    @SuppressLint("SetTextI18n")
    private fun bindUser(userBean: UserBean) {
        this.userBean = userBean
        ImageLoader.loadImage(context, mViewBinding.rivIMDetails, userBean.avatar)
        mViewBinding.tvIMDetailsNickname.text = userBean.nickname
        mViewBinding.tvIMDetailsId.text = StringUtil.format("ID：%s", userBean.cuteId)
        // Any gender other than "F", including null, gets the second icon.
        if (userBean.gender == "F")
            mViewBinding.ivIMDetailsSex.setImageResource(R.mipmap.mo)
        else
            mViewBinding.ivIMDetailsSex.setImageResource(R.mipmap.mp)

        // 置顶状态
        mViewBinding.sbIMDetails.setChecked(
            NIMClient.getService(MsgService::class.java)
                .isStickTopSession(userBean.imUsername, SessionTypeEnum.P2P)
        )
    }

    override fun onResult(success: Boolean, response: String) {
        if (success) {
            ToastUtil.showRes(context, R.string.so)
        }
    }

    override fun onCheckedChanged(view: SwitchButton, checked: Boolean) {
        // With no bound user, nothing is pinned or unpinned, but the switch keeps whatever
        // position was tapped.
        if (userBean == null) return

        if (checked) {
            //添加置顶
            viewModel.stickTop()
        } else {
            // Unpinning is not done here; the IM name is only posted for whichever observer
            // listens on "recent_top_cancel".
            LiveDataBus.with("recent_top_cancel").postValue(userBean?.imUsername)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mu -> finish()
            R.id.vf -> {
                userBean?.let { AppNavigator.openUserProfile(this, it.id.toString()) }
            }
            R.id.a2o -> {
                if (userBean != null) {
                    val intent = Intent(
                        getActivity(),
                        SetRemarksActivity::class.java
                    )
                    // The reply is read in onActivityResult under a key with different
                    // capitalization, "iMUserName".
                    intent.putExtra("imUserName", userBean?.imUsername)
                    startActivityForResult(intent, requestCodeRemarks)
                }
            }
            R.id.a2m -> {
                val dialog = ConfirmDialog(
                    context, -1, StringUtil.format(
                        DimenUtil.getString(context, R.string.vp),
                        userBean?.nickname ?: mViewBinding.tvIMDetailsNickname.text.toString()
                    )
                )
                dialog.setConfirmListener {
                    //清空历史
                    if (userBean != null) {
                        NIMClient.getService(MsgService::class.java)
                            .clearServerHistory(userBean?.imUsername, SessionTypeEnum.P2P)
                    }
                    // The toast and result code are set even when no user is bound and no history
                    // was cleared.
                    ToastUtil.showRes(context, R.string.um)
                    setResult(clearHistoryResult)
                }
                dialog.show()
            }
            R.id.a2k -> {
                val dialog = ConfirmDialog(
                    context, -1, StringUtil.format(
                        DimenUtil.getString(context, R.string.vi),
                        userBean?.nickname ?: mViewBinding.tvIMDetailsNickname.text.toString()
                    )
                )
                dialog.setConfirmListener {
                    // Unlike clearing history, the result code is set only when a block request is
                    // actually sent.
                    if (userBean != null) {
                        presenter.blockUser(userBean!!.id)
                        setResult(resultBlock)
                    }
                }
                dialog.show()
            }
            R.id.a2n -> {
                userBean?.let {
                    val bundle = Bundle()
                    bundle.putLong("userId", it.id)
                    launchActivity(AnonReportActivity::class.java, bundle)
                }
            }
            R.id.a2l -> {
                 BlockDialog(this).show()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For example, a reply with requestCode 4001 and resultCode 4002 updates the remark; any
        // other pair is ignored.
        if (requestCode == requestCodeRemarks && resultCode == requestCodeSetRemarks) {
            if (data != null && data.hasExtra("iMUserName")) {
                mViewBinding.tvIMDetailsRemarks.text = data.getStringExtra("iMUserName") as String
                // Re-notifying the session's recent-contact entry lets lists that observe recent
                // contacts refresh; if no entry exists, only the label here changes.
                val recent = NIMClient.getService(MsgService::class.java)
                    .queryRecentContact(userBean?.imUsername, SessionTypeEnum.P2P)
                if (recent != null) NIMClient.getService(MsgService::class.java)
                    .updateRecentAndNotify(recent)
            }
        }
    }

    /**
     * On true, the IM name is posted on "recent_top" for observers to pin; on false, the switch is
     * turned back off and an error toast shown.
     */
    fun handleTopState(istop: Boolean) {
        if (istop) {
            LiveDataBus.with("recent_top").postValue(userBean?.imUsername)
        } else {
            mViewBinding.sbIMDetails.setChecked(false)
            ToastUtil.show(getString(R.string.a2u))
        }
    }

}
