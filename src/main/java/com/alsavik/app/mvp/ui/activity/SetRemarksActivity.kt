/*
 * Lets the user set or clear the NIM friend alias for the account passed in the "imUserName"
 * extra. initView fills the text field with the current alias when that account is already a
 * friend. On confirm, a non-friend is first added directly, and only after that add succeeds does
 * updateRemark run. updateRemark saves non-empty text as the ALIAS field; empty text deletes the
 * friend instead and returns a result. imUserName is set in initView and read by both onClick and
 * updateRemark, so initView must run before any click.
 */
package com.alsavik.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import app.alsavik.tr.R

import com.base.common.base.BaseActivity
import com.alsavik.app.mvp.presenter.EmptyPresenter
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum
import com.netease.nimlib.sdk.friend.constant.VerifyType
import com.netease.nimlib.sdk.friend.model.AddFriendData

import databinding.ActivitySetRemarksBinding

import java.util.EnumMap

import util.StringUtil

/**
 * 设置备注
 */
class SetRemarksActivity : BaseActivity<EmptyPresenter>(), View.OnClickListener  {

    /**
     * Sent as the result code by setResult, but only after a successful delete.
     */
    private val requestCode = 4002
    lateinit var mViewBinding: ActivitySetRemarksBinding
    /**
     * Null or empty when the extra is missing; confirm then does nothing.
     */
    private var imUserName: String? = null

    override fun createView(): View {
        mViewBinding = ActivitySetRemarksBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initImmersionBar() {
        ImmersionBar.with(getActivity())
            .grthrth(true)
            .dasdw(R.color.bar_color)
            .pfiqjewf(true)
            .vdrhtrjtyj(true)
            .bfthjtyjty(true)
            .htyjyuiu()
    }

    override fun initView(savedInstanceState: Bundle?) {
        imUserName = intent.getStringExtra("imUserName")
        if (StringUtil.isNotEmpty(imUserName)) {
            val friendService = NIMClient.getService(FriendService::class.java)
            // Only an existing friend has an alias to show, so a non-friend starts with an empty
            // field.
            if (friendService.isMyFriend(imUserName)) {
                mViewBinding.editSetRemarks.setText(friendService.getFriendByAccount(imUserName).alias)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun initListener() {
        mViewBinding.viewTitleBar.flTitleBack.setOnClickListener(this)
        mViewBinding.btnConfirm.setOnClickListener(this)
        mViewBinding.iBtnSetRemarks.setOnClickListener(this)
    }

    override fun onClick(p0: View) {
        when (p0.id) {
            //取消
            R.id.iBtnSetRemarks -> {
                // Clears only the field; nothing is sent until confirm, where empty text leads to
                // deletion.
                mViewBinding.editSetRemarks.setText("")
            }
            //关闭
            R.id.flTitleBack -> {
                finish()
            }
            //设置备注
            R.id.btnConfirm -> {
                if (StringUtil.isEmpty(imUserName)) return
                val friendService = NIMClient.getService(FriendService::class.java)
                //本地有无好友
                if (!friendService.isMyFriend(imUserName)) {
                    // The alias can only be updated once the account is a friend, so it is added
                    // first with a direct-add verify type.
                    val addFriendData =
                        AddFriendData(imUserName, VerifyType.DIRECT_ADD)
                    friendService.addFriend(addFriendData)
                        .setCallback(object : RequestCallback<Void> {
                            override fun onSuccess(param: Void?) {
                                // Runs only after the add succeeds; on failure a toast shows the
                                // code and nothing is updated.
                                updateRemark(friendService)
                            }

                            override fun onFailed(code: Int) {
                                Log.e("TAG", "添加好友失败: $code")
                                Toast.makeText(this@SetRemarksActivity, "添加好友失败: $code", Toast.LENGTH_SHORT).show()
                            }

                            override fun onException(exception: Throwable?) {
                                // An exception is only logged, with no message for the user.
                                Log.e("TAG", "添加好友出错", exception)
                            }
                        })
                } else {
                    updateRemark(friendService)
                }
            }
        }
    }

    private fun updateRemark(friendService: FriendService) {

        // Read when the update runs, which may be after the asynchronous add, so later edits to
        // the field are included.
        val updateRemark = mViewBinding.editSetRemarks.text.toString()

        // For example, "Tom" is saved as the alias, while "" removes the friend entirely instead
        // of storing an empty alias.
        if (StringUtil.isNotEmpty(updateRemark)) {
            val map = EnumMap<FriendFieldEnum, Any>(
                FriendFieldEnum::class.java
            )
            map[FriendFieldEnum.ALIAS] = updateRemark
            // The callback receives the new text and this activity.
            friendService.updateFriendFields(imUserName, map)
                .setCallback(RemarkUpdateCallback(updateRemark, this))
        } else {
            friendService.deleteFriend(imUserName, true)
                .setCallback(object : RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {
                        val intent = Intent()
                        // The result carries an empty "iMUserName" extra, then the screen closes;
                        // on failure it stays open.
                        intent.putExtra("iMUserName", "")
                        setResult(requestCode, intent)
                        finish()
                    }

                    override fun onFailed(code: Int) {
                        Log.e("TAG", "删除好友失败: $code")
                        Toast.makeText(this@SetRemarksActivity, "删除好友失败: $code", Toast.LENGTH_SHORT).show()
                    }

                    override fun onException(exception: Throwable?) {
                        Log.e("TAG", "删除好友出错", exception)
                    }
                })
        }
    }

}
