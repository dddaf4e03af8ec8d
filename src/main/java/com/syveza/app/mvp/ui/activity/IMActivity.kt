package com.syveza.app.mvp.ui.activity

import adapter.ChatAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.eetrdfgf_2
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.chatroom.animPlayer.AnimSource
import app.cylatix.syveza.entity.ChatConfigEntity
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.ChatGiftVM
import app.cylatix.syveza.mvvm.vm.ChatVM
import app.cylatix.syveza.util.DialogShower
import app.alsavik.tr.R
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil
import com.base.common.util.NumberUtils
import com.base.common.util.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.ActivityImBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.IntimacyBean
import com.syveza.app.mvp.view.dialog.PromptDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import contract.ChatView
import keyboard.KeyboardPanelHelper
import notification.AppHolder
import notification.LiveSession
import presenter.ChatPresenter
import refresh.RefreshLayout

/**
 * 聊天
 */
class IMActivity : BaseActivity<ChatPresenter>(), ChatView, TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener, View.OnClickListener, eetrdfgf_2,
    LocationListener {
    private lateinit var mViewBinding: ActivityImBinding

    var sessionId = ""//对方IM账号
    val pageSize = 50
    private val sessionType = SessionTypeEnum.P2P
    private val queryDirection = QueryDirectionEnum.QUERY_OLD //以anchor为起点，向前或者向后查询

    private lateinit var chatAdapter: ChatAdapter//聊天适配器

    private val requestCode = 5001
    private val requestCodeVideo = 5002
    private val requestCodeFile = 5003
    private val chatVM by viewModels<ChatVM>()
    private val viewModel by viewModels<ChatGiftVM>()
    var liveSession: LiveSession? = null
    var contactId: Long = 0
    @SuppressLint("MissingPermission")
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult(it)
        }
    private var audioPlayer: AudioPlayer? = null
    private var intimacyBean: IntimacyBean? = null
    private var bottomPanelController: KeyboardPanelHelper? = null
    private var locationManager: LocationManager? = null
    private var audioAttachment: AudioAttachment? = null
    private var promptDialog: PromptDialog? = null
    private var userCard: IMUserCardEntity? = null
    private var userCardData: IMUserCardEntity.Data? = null
    private var source: String? = null
    //为true时不发送已读回执
    private var locationActive = false
    private val hideRechargeRunnable = Runnable {
        startRechargeAnimation()
    }
    private lateinit var rechargeAnimation: Animation

    //获取锚点消息
    private fun getAnchorMessage(): IMMessage {
        // With nothing loaded yet, the anchor is an empty message built from sessionId,
        // sessionType and 0.
        if (chatAdapter.messages.isEmpty()) {
            return MessageBuilder.createEmptyMessage(
                sessionId, sessionType, 0

            )
        } else {
            val tag = when (val attachment = chatAdapter.messages[0].attachment) {
                is GiftAttachment -> {
                    attachment.type
                }

                else -> {
                    -1
                }
            }
            // If the first message has a GiftAttachment of type -2, the second message is used as
            // the anchor when there is one. Any other attachment counts as -1 and keeps the first
            // message. With only one message, that message is used either way.
            return if (tag == -2) {
                //首条消息类型为-2时，优先取第二条作为锚点
                if (chatAdapter.messages.size > 1) chatAdapter.messages[1]
                else chatAdapter.messages[0]
            } else {
                chatAdapter.messages[0]
            }
        }
    }

    private val messagesObserver: Observer<List<IMMessage>> = Observer { messages ->
        //监听最新消息
        messages!!.forEach {
            // Messages from other sessions are ignored. Each matching message is appended,
            // scrolled to and possibly receipted on its own, one after another.
            if (it.sessionId == sessionId) {
                chatAdapter.messages.add(it)
                chatAdapter.notifyItemInserted(chatAdapter.messages.size - 1)
                if (it.msgType == MsgTypeEnum.custom) {
                    if (it.attachment != null) {
                        // This cast is reached only for custom messages that carry an attachment.
                        // An animation plays only when type is 1, gift is present, animateType is
                        // 1 and animateResource is not empty.
                        val attachment = it.attachment as GiftAttachment
                        if (attachment.type == 1) {
                            //礼物
                            val giftData = attachment.data.gift
                            if (giftData != null) {
                                if (giftData.animateType == 1) {
                                    //检查是否为动效礼物
                                    if (StringUtil.isNotEmpty(giftData.animateResource)) {
                                        mViewBinding.animPlayerView.play(
                                            AnimSource.Remote(giftData.animateResource)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                scrollToBottom() //滚动到底部
                if (!locationActive) {
                    val service = NIMClient.getService(MsgService::class.java)
                    // The last list item is the message appended just above in this same
                    // iteration, so the receipt covers the newest one. It is skipped while
                    // locationActive is true.
                    service.sendMessageReceipt(sessionId, chatAdapter.messages[chatAdapter.messages.size - 1])
                }
            }
        }
    }
    private val incomingMessageObserver: Observer<IMMessage> =
        Observer { message ->
            onIncomingMessage(message)
        }
    companion object {
        fun start(context: Context, username: String?, source: String? = null) {
            // A null or empty username opens nothing.
            if (username.isNullOrEmpty()) return
            context.startActivity(Intent(context, IMActivity::class.java).apply {
                putExtra("imUsername", username)
                putExtra("key_source", source)
            })
        }
    }
    private val revokeObserver: Observer<RevokeMsgNotification> =
        Observer { revokedMessage ->
            //撤回消息
            onMessageRevoked(revokedMessage)
        }
    private val receiptObserver = Observer<List<MessageReceipt>> { receipts ->
        onMessageReceipts(receipts)
    }

    private fun onActionResult(it: BaseResponse) {
        // On success, the user card is reloaded from sessionId as passed through
        // getOnlyNumberToString. Any other result only shows a toast.
        if (it.isSuccess) {
            chatVM.loadUserCard(NumberUtils.getOnlyNumberToString(sessionId))
            return
        }
        ToastUtils.qvevwrfeqf(R.string.v2)
    }

    //把返回的数据作为本地自定义消息插入会话
    private fun insertLocalCardMessage(it: DataResponse<*>) {
        if (it.isSuccess) {
            try {
                // The card is stored as an incoming message from sessionId with success status, so
                // it appears to come from the other side.
                val message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, null)
                message.direct = MsgDirectionEnum.In
                message.fromAccount = sessionId
                message.status = MsgStatusEnum.success
                val gson = Gson()
                // localExtension takes a map, so the response data is turned into JSON and back
                // into Map<String, Any>. Gson reads JSON numbers in such a map as Double, so 3
                // comes back as 3.0.
                message.localExtension = gson.fromJson<Map<String, Any>>(
                    gson.toJson(it.data),
                    object : TypeToken<Map<String, Any>>() {}.type
                )
                NIMClient.getService(MsgService::class.java).insertLocalMessage(message, sessionId)
            } catch (e: Exception) {
                NSLogUtils.e(e.message)
            }
        }
    }

    private fun hideKeyboard() {//关闭键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = window.peekDecorView()
        // peekDecorView gives null before the window's decor exists, and then there is no token to
        // hide the keyboard with.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    private fun loadGiftList() {
        val giftListJson = LogUtil.read(AppHolder.getInstance().giftListKey)
        // The gift grid is bound only when stored gift JSON exists. Otherwise it stays as it was.
        if (StringUtil.isNotEmpty(giftListJson)) {
            val giftListBean = JsonUtils.fromJson(giftListJson, GiftListBean::class.java)
            mViewBinding.llGiftLayout.gvIM.bindGiftList(false, false, giftListBean.data?.list)
        }
    }

    //布局高度变小（如弹出键盘）时滚动到底部
    private fun onLayoutChanged(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Only a shrinking bottom edge, such as the keyboard opening, triggers a scroll, and only
        // when there are messages to show.
        if (bottom < oldBottom) {
            if (chatAdapter.messages.isNotEmpty()) {
                scrollToBottom()
            }
        }
    }

    private fun onRechargeClick(view: View) {
        // userId stays null when the card or its user is absent.
        val userId = userCard?.data?.user?.let { it.id.toString() }
        DialogShower.showRechargeDialog(
            this, supportFragmentManager, 1, "from=ChatInput",
            title = getString(R.string.c2), userId = userId
        )
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Each pull loads up to pageSize (50) messages, in the direction set by queryDirection,
        // counting from the anchor.
        mPresenter.loadHistoryMessages(getAnchorMessage(), queryDirection, pageSize, true)
    }

    private fun onChatConfigPrompt(config: ChatConfigEntity) {
        mViewBinding.editIMSend.hint = config.prompt
    }

    //保存一条显示聊天花费的本地提示消息
    private fun onChatCostTip(config: ChatConfigEntity) {
        val message = MessageBuilder.createTipMessage(sessionId, SessionTypeEnum.P2P)
        message.subtype = 99999
        // goldCost is stored as text, so 20 becomes "20". The tip is saved locally only and is not
        // sent.
        message.content = config.goldCost.toString()
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
    }

}
