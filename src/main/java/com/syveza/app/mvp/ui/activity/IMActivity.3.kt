package com.syveza.app.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.location.LocationListener
import android.view.View
import android.widget.TextView
import androidx.core.view.eetrdfgf_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.log.NSLogUtils
import com.base.common.util.JsonUtils
import com.base.common.util.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.session.IMMessageImpl
import c4.MessageAdapter
import callback.SendCallback
import contract.ChatView
import presenter.ChatPresenter
import notification.NotificationHelper
import java.io.File
import java.util.Collections
import java.util.HashMap

class IMActivity : BaseActivity<ChatPresenter?>(), ChatView, TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener, View.OnClickListener, eetrdfgf_2,
    LocationListener {
    private var userCard: IMUserCardEntity? = null
    private lateinit var mViewBinding: ActivityImBinding
    private lateinit var chatAdapter: MessageAdapter
    private var userCardData: IMUserCardEntity.Data? = null
    private var contactId: Long = 0
    private var audioPlayer: AudioPlayer? = null
    private var sessionId: String? = null
    private val sessionType: SessionTypeEnum

    /**
     * 观察者，接收新消息回调
     */
    private val messagesObserver: Observer<List<IMMessage>>

    /**
     * 观察者，消息状态变化回调
     */
    private val incomingMessageObserver: Observer<IMMessage>

    /**
     * 观察者，消息撤回回调
     */
    private val revokeObserver: Observer<RevokeMsgNotification>

    /**
     * 观察者，消息已读回执回调
     */
    private val receiptObserver: Observer<List<MessageReceipt>>

    /**
     * The same flag registers or unregisters all four observers, so a later call with false must
     * pass these same instances to detach them.
     */
    private fun registerObservers(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(messagesObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMsgStatus(incomingMessageObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeRevokeMessage(revokeObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMessageReceipt(receiptObserver, register)
    }

    private fun saveMessage(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
    }

    /**
     * Jumps to the last item, then 100 ms later, once that item has been laid out, sets its top
     * offset to list height minus item height. This puts its bottom edge flush with the list's
     * bottom. For example, a 1000 px list and a 300 px item give an offset of 700. An item taller
     * than the list gives a negative offset.
     */
    @Synchronized
    private fun scrollToBottom() {
        val layoutManager = mViewBinding.rvIM.layoutManager as LinearLayoutManager
        chatAdapter.let {
            layoutManager.scrollToPositionWithOffset(chatAdapter.itemCount - 1, 0)

            mViewBinding.rvIM.postDelayed({
                val lastItemPosition = chatAdapter.itemCount - 1
                val lastItem: View? = layoutManager.findViewByPosition(lastItemPosition)
                if (lastItem != null) {
                    //第一个参数是位置，第二个参数是偏移量，即该条目距顶部的距离
                    layoutManager.scrollToPositionWithOffset(
                        lastItemPosition,
                        (mViewBinding.rvIM.measuredHeight - lastItem.measuredHeight)
                    )
                }
            }, 100)
        }

    }

    companion object {
        /**
         * A null or empty username returns without starting anything.
         */
        fun start(context: Context, username: String?, source: String? = null) {
            if (username.isNullOrEmpty()) {
                return
            }
            val intent = Intent(context, IMActivity::class.java)
            intent.putExtra("imUsername", username)
            intent.putExtra("key_source", source)
            context.startActivity(intent)
        }
    }

    /**
     * The compressed file is used when there is one, otherwise the real path. imStatus 1 sends the
     * image, 2 only stores it locally without sending, and 3 shows imPrompt as a toast. Any other
     * value, including a missing card, does nothing for that item.
     */
    private fun sendMedia(list: List<LocalMedia>) {
        for (localMedia in list) {
            var mediaFile: File? = null
            mediaFile = if (localMedia.isCompressed) {
                File(localMedia.compressPath)
            } else {
                File(localMedia.realPath)
            }
            //发送图片消息
            if (userCard?.data?.imStatus == 1) {
                val imageMessage: IMMessage = MessageBuilder.createImageMessage(
                    sessionId, sessionType, mediaFile, mediaFile.name
                )
                sendMessage4(imageMessage, false)
            } else if (userCard?.data?.imStatus == 2) {
                val imageMessage: IMMessage = MessageBuilder.createImageMessage(
                    sessionId, sessionType, mediaFile, mediaFile.name
                )
                saveMessage(imageMessage)
            } else if (userCard?.data?.imStatus == 3) {
                val msg = userCard?.data?.imPrompt
                ToastUtils.showShort(msg)
            }
        }

    }

    /**
     * The message is added to the list and scrolled into view before the send completes. The
     * callbacks find it again with indexOf, and a result of -1 means it is no longer in the list.
     */
    private fun sendMessage4(message: IMMessage, mSendCheck: Boolean) {
        if (message is IMMessageImpl) {
            // Cleared before sending, so the check in onSuccess starts from an empty value for
            // this send.
            message.callbackExtension = ""
        }
        // The push payload holds channel_id, apsField and extra, plus whatever
        // addImageToFcmPayload puts in from the user's avatar.
        val apsField = HashMap<String, Any>(5)
        apsField["channel_id"] = "high_system"
        apsField["apsField"] = Collections.singletonMap<String, Any>(
            "sound",
            "im_message.wav"
        )
        val userAvatar = MyApplication.getCurrentUser().avatar
        NotificationHelper.addImageToFcmPayload(apsField, userAvatar)
        apsField["extra"] = Collections.singletonMap<String, Any>("notify_effect", 1)
        message.pushPayload = apsField
        chatAdapter.addMessage(message)
        scrollToBottom()
        message.env = "duoyop2p"
        NIMClient.getService(MsgService::class.java).sendMessage(message, mSendCheck)
            .setCallback(object : SendCallback {
                override fun onException(exception: Throwable) {

                    NSLogUtils.logger.log("发送失败" + message.content + JsonUtils.describe(exception))
                    // A message that has left the list is not updated.
                    val index = chatAdapter.messages.indexOf(message)
                    if (index != -1) {
                        val msg = chatAdapter.messages[index] as IMMessage
                        msg.status = MsgStatusEnum.fail
                        chatAdapter.notifyItemChanged(index)
                    }
                }

                override fun onFailed(code: Int) {
                    NSLogUtils.logger.log("发送失败" + message.content + code)
                    val index = chatAdapter.messages.indexOf(message)
                    if (index != -1) {
                        val msg = chatAdapter.messages[index] as IMMessage
                        msg.status = MsgStatusEnum.fail
                        chatAdapter.notifyItemChanged(index)
                    }
                }

                override fun onSuccess(result: Void?) {
                    val index = chatAdapter.messages.indexOf(message)

                    NSLogUtils.logger.log("发送成功" + message.content)
                    propagateFlag(true)
                    // With mSendCheck, the send result is judged from callbackExtension. An empty
                    // value counts as success. Otherwise a parsed code of 200 is success, and any
                    // other code or a parse error is failure.
                    if (mSendCheck) {
                        if (message.callbackExtension.isNullOrEmpty().not()) {
                            try {
                                val baseBeanEntity =
                                    JsonUtils.fromJson<BaseBean<*>>(
                                        message.callbackExtension,
                                        BaseBean::class.java
                                    )
                                if (baseBeanEntity.code == 200) {
                                    message.status = MsgStatusEnum.success
                                } else {
                                    message.status = MsgStatusEnum.fail
                                }
                            } catch (e: Exception) {
                                message.status = MsgStatusEnum.fail
                                NSLogUtils.logger.log(e.message)
                            }
                        } else {
                            message.status = MsgStatusEnum.success
                        }
                        // The item is taken out and appended again, so it ends up last in the list
                        // and the view scrolls to it.
                        chatAdapter.removeItem(index)
                        chatAdapter.addMessage(message)
                        scrollToBottom()
                    } else {
                        // Same rule as the mSendCheck branch, but the item keeps its place and
                        // only that row is redrawn.
                        if (StringUtil.isEmpty(message.callbackExtension)) {
                            message.status = MsgStatusEnum.success
                        } else {
                            try {
                                val baseBeanEntity =
                                    JsonUtils.fromJson<BaseBean<*>>(
                                        message.callbackExtension,
                                        BaseBean::class.java
                                    )
                                if (baseBeanEntity.code == 200) {
                                    message.status = MsgStatusEnum.success
                                } else {
                                    message.status = MsgStatusEnum.fail
                                }
                            } catch (e: Exception) {
                                message.status = MsgStatusEnum.fail
                            }
                        }
                        chatAdapter.notifyItemChanged(index)
                    }
                }
            })
    }

}
