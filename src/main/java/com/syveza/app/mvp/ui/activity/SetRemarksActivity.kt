/*
 * Lets the user edit the remark, or alias, for one IM account passed in the launching intent,
 * using the NIM FriendService. initData fills the edit box with the current alias when the account
 * is already a friend. The confirm path in onClick makes sure the account is a friend before it
 * calls saveRemark. saveRemark either updates the alias field or, for empty text, deletes the
 * friend. viewBinding is lateinit and set only in createView, so the base class must call
 * createView before initData or initListeners touch it.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import app.cylatix.syveza.base.BaseActivity
import app.alsavik.tr.R

import com.base.common.util.StringUtil
import com.syveza.app.databinding.ActivitySetRemarksBinding
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum
import com.netease.nimlib.sdk.friend.constant.VerifyType
import com.netease.nimlib.sdk.friend.model.AddFriendData

import java.util.EnumMap
import presenter.LanguagePresenter

class SetRemarksActivity : BaseActivity<LanguagePresenter>(), View.OnClickListener {
    private lateinit var viewBinding: ActivitySetRemarksBinding
    private var userAccount: String? = null
    /**
     * Passed to setResult on both success paths, so the caller must check for this value.
     */
    private val resultCode: Int = 4002

    override fun initData(savedInstanceState: Bundle?) {
        // A null or empty account skips the prefill, and the box stays empty.
        userAccount = intent.getStringExtra("imUserName")
        if (StringUtil.isNotEmpty(this.userAccount)) {
            val service: FriendService = NIMClient.getService(
                FriendService::class.java
            )
            // getFriendByAccount is called only after isMyFriend confirms the friendship, so only
            // existing friends have their alias shown.
            if (service.isMyFriend(this.userAccount)) {
                viewBinding.editSetRemarks.setText(service.getFriendByAccount(this.userAccount).getAlias())
            }
        }
    }

    override fun initListeners() {
        viewBinding.viewTitleBar.flTitleBack.setOnClickListener(this)
        viewBinding.btnConfirm.setOnClickListener(this)
        viewBinding.iBtnSetRemarks.setOnClickListener(this)
    }

    override fun createPresenter(): LanguagePresenter {
        return LanguagePresenter()
    }

    override fun createView(): View {
        viewBinding = ActivitySetRemarksBinding.inflate(getLayoutInflater())
        return viewBinding.getRoot()
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * Takes the service that the caller already fetched, so the direct path and the add-friend
     * callback share it. The text is read when the method runs, so after an asynchronous add, any
     * edits made in the meantime are what gets saved.
     */
    fun saveRemark(service: FriendService) {
        val alias = viewBinding.editSetRemarks.getText().toString()
        if (StringUtil.isNotEmpty(alias)) {
            val hashMap =
                EnumMap<FriendFieldEnum, Any>(FriendFieldEnum::class.java)
            hashMap.put(FriendFieldEnum.ALIAS, alias)
            service.updateFriendFields(this.userAccount, hashMap)
                .setCallback(UpdateAliasCallback(alias, this))
        } else {
            // An empty remark removes the friend
            service.deleteFriend(this.userAccount, true)
                .setCallback(object : RequestCallback<Void?> {
                    override fun onSuccess(r: Void?) {
                        // Returning an empty alias under "iMUserName" tells the caller that the
                        // remark is gone along with the friendship.
                        var intent: Intent = Intent()
                        intent.putExtra("iMUserName", "")
                        setResult(resultCode, intent)
                        this@SetRemarksActivity.finish()
                    }

                    override fun onFailed(code: Int) {
                        // On failure the activity stays open, so the user can retry.
                        Log.e("TAG", "删除好友失败: $code")
                        Toast.makeText(this@SetRemarksActivity, "删除好友失败: $code", Toast.LENGTH_SHORT).show()
                    }

                    override fun onException(th: Throwable?) {
                        Log.e("TAG", "删除好友出错", th)
                    }
                })
        }
    }

    override fun onClick(p0: View) {
        when (p0.getId()) {
            R.id.ea -> {
                // Without an account, a confirm tap does nothing.
                if (!StringUtil.isEmpty(userAccount)) {
                    val service: FriendService = NIMClient.getService(
                        FriendService::class.java
                    )
                    // A non-friend is first added with VerifyType.DIRECT_ADD, and saveRemark runs
                    // only from that add's success callback. A failed add therefore saves nothing.
                    // For example, typing Bob for a stranger leads to an add, then an alias
                    // update, then finish.
                    if (!service.isMyFriend(userAccount)) {
                        // Add the user as a friend first, then save the remark
                        service.addFriend(
                            AddFriendData(
                                userAccount,
                                VerifyType.DIRECT_ADD
                            )
                        )
                            .setCallback(object : RequestCallback<Void?> {
                                override fun onSuccess(r: Void?) {
                                    saveRemark(service)
                                }

                                override fun onFailed(code: Int) {
                                    Log.e("TAG", "添加好友失败: $code")
                                    Toast.makeText(this@SetRemarksActivity, "添加好友失败: $code", Toast.LENGTH_SHORT).show()
                                }

                                // Exceptions here are only logged, with no toast, unlike onFailed.
                                override fun onException(th: Throwable?) {
                                    Log.e("TAG", "添加好友出错", th)
                                }
                            })
                    } else {
                        saveRemark(service)
                    }
                }
            }

            R.id.mu -> this.finish()
            // Clears the box without saving, so a later confirm with empty text takes the delete
            // branch.
            R.id.o8 -> viewBinding.editSetRemarks.setText("")
        }
    }

    /**
     * A nested class that holds the alias and the activity in fields, because a non-inner class
     * cannot reach the outer instance. It can still read the private resultCode, since Kotlin
     * nested classes see the private members of the enclosing class.
     */
    private class UpdateAliasCallback(
        private val alias: String,
        private val activity: SetRemarksActivity
    ) : RequestCallback<Void?> {
        override fun onSuccess(r: Void?) {
            val intent = Intent()
            // Returns the new alias to the caller under "iMUserName", then finishes the activity.
            intent.putExtra("iMUserName", alias)
            activity.setResult(activity.resultCode, intent)
            activity.finish()
        }

        override fun onFailed(code: Int) {
            Log.e("TAG", "修改备注失败: $code")
            Toast.makeText(activity, "修改备注失败: $code", Toast.LENGTH_SHORT).show()
        }

        override fun onException(th: Throwable?) {
            Log.e("TAG", "修改备注出错", th)
            Toast.makeText(activity, "修改备注出错", Toast.LENGTH_SHORT).show()
        }
    }

}
