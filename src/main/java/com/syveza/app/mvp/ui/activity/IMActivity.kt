package com.syveza.app.mvp.ui.activity

import c4.MessageAdapter as ChatAdapter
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
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.chatroom.animPlayer.AnimSource
import app.cylatix.syveza.entity.ChatConfigEntity
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.ChatGiftVM
import app.cylatix.syveza.mvvm.vm.ChatVM
import app.cylatix.syveza.util.RechargeDialogHelper as DialogShower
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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import c4.MessageAdapter
import android.view.MotionEvent
import androidx.core.view.isVisible
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.util.UserRouter as AppNavigator
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.IntimacyUpdateBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.showImRechargeGuide
import notification.HandlerUtils
import notification.RewardToast
import java.io.File
import org.json.JSONObject
import androidx.recyclerview.widget.LinearLayoutManager
import com.syveza.app.mvp.application.MyApplication
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.session.IMMessageImpl
import callback.SendCallback
import notification.NotificationHelper
import java.util.Collections
import java.util.HashMap
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.Observer as LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import app.cylatix.syveza.entity.MapsMessageEntity
import app.cylatix.syveza.mvvm.repository.ChatRepository
import app.cylatix.syveza.util.ImagePreviewer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.databinding.AdapterItemChatAudioInBinding
import com.syveza.app.databinding.AdapterItemChatAudioOutBinding
import com.syveza.app.databinding.AdapterItemChatCallInBinding
import com.syveza.app.databinding.AdapterItemChatCallOutBinding
import com.syveza.app.databinding.AdapterItemChatImageInBinding
import com.syveza.app.databinding.AdapterItemChatImageOutBinding
import com.syveza.app.databinding.AdapterItemChatInviteCallBinding
import com.syveza.app.databinding.AdapterItemChatMapsBinding
import com.syveza.app.databinding.AdapterItemChatTextInBinding
import com.syveza.app.databinding.AdapterItemChatTextOutBinding
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.base.common.util.toUserId
import click.click
import android.view.ViewGroup
import android.view.Window
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.base.common.util.ViewUtils
import com.blankj.utilcode.util.LogUtils
import com.syveza.app.mvp.bean.MyWalletBean
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.base.common.util.ToastUtil
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import image.ImageLoader
import android.location.Location
import android.view.KeyEvent
import app.cylatix.syveza.dialog.AudioRecordDialog
import app.cylatix.syveza.dialog.IMGiftDialog
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.UserRouter
import app.alsavik.tr.R.id as ViewIds
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList
import com.base.common.util.event.Event
import com.syveza.app.im.push.ImWebsocketEventHandler
import androidx.viewbinding.ViewBinding
import android.media.AudioManager
import app.cylatix.syveza.fm.home.HomeNearbyFm
import com.syveza.app.mvp.bean.TranslateBean
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import keyboard.KeyboardPanelHelper as KeyboardPanelController
import util.ActivityHolder
import click.setOnSingleClick

/**
 * 聊天
 */
class IMActivity : BaseActivity<ChatPresenter>(), ChatView, TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener, View.OnClickListener, OnApplyWindowInsetsListener,
    LocationListener {
    /**
     * Assigned only in createContentView; every view access in this class goes through it, so
     * touching it before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ActivityImBinding

    /**
     * Filled from the "imUsername" extra in initView; each SDK observer compares incoming data
     * against it to drop other sessions, and server calls derive user ids from it through
     * NumberUtils.
     */
    var sessionId = ""//对方IM账号
    private val sessionType = SessionTypeEnum.P2P
    /**
     * Used both by onRefresh and initData together with getAnchorMessage, so each history page is
     * fetched relative to the current first row; onMessagesLoaded therefore puts every page after
     * the first in front of the existing rows.
     */
    private val queryDirection = QueryDirectionEnum.QUERY_OLD //以anchor为起点，向前或者向后查询

    /**
     * Created in initView; its messages list is read and changed directly from many places here,
     * so a notify call must follow every direct change to keep the RecyclerView in step.
     */
    private lateinit var chatAdapter: ChatAdapter//聊天适配器

    /**
     * Passed to startActivityForResult when opening ImDetailsActivity; onActivityResult then
     * compares the result code, not the request code, against requestCodeVideo and
     * requestCodeFile.
     */
    private val requestCode = 5001
    private val requestCodeVideo = 5002
    private val requestCodeFile = 5003
    /**
     * Scoped to this activity; its prompt and gold-cost observers are registered at the end of
     * initView and its response observers in initData.
     */
    private val chatVM by viewModels<ChatVM>()
    /**
     * Built in initView over svgaIM with auto play turned off and released in onDestroy; when it
     * is null, onDestroy stops svgaIM directly instead.
     */
    var liveSession: LiveSession? = null
    /**
     * Holds the last playback position reported by onPlaying, and is reset to 0 on completion or
     * error; playAudio seeks to it when the same attachment is started again, so a clip stopped
     * midway resumes where it left off.
     */
    var contactId: Long = 0
    /**
     * At most one player exists: playAudio stops the previous instance before creating a new one,
     * and onStop stops it when the page leaves the screen.
     */
    private var audioPlayer: AudioPlayer? = null
    private var intimacyBean: IntimacyBean? = null
    /**
     * Built and configured once in initView; dispatchTouchEvent and onBackPressed use it to close
     * the bottom panel, and onGiftListLoaded switches it to wallet mode.
     */
    private var bottomPanelController: KeyboardPanelHelper? = null
    /**
     * Created lazily by requestLocation and released in onDestroy; onLocationChanged removes
     * updates after the first fix.
     */
    private var locationManager: LocationManager? = null
    /**
     * The attachment whose playback last reached onPrepared; playAudio compares the tapped clip
     * with it to decide between stopping, resuming from contactId, or starting fresh.
     */
    private var audioAttachment: AudioAttachment? = null
    /**
     * Keeps the one open prompt so a new server error message replaces it instead of stacking
     * dialogs, and onDestroy can dismiss it.
     */
    private var promptDialog: PromptDialog? = null
    /**
     * Replaced on every card load; while it is null, before the first card arrives, none of the
     * imStatus branches in the send paths match, so text, media and voice input is dropped without
     * a message.
     */
    private var userCard: IMUserCardEntity? = null
    /**
     * Only overwritten when a card parses, so it can outlive a failed reload of userCard; the
     * details page, call button and profile row read from it.
     */
    private var userCardData: IMUserCardEntity.Data? = null
    //为true时不发送已读回执
    private var locationActive = false

    //获取锚点消息
    private fun getAnchorMessage(): IMMessage {
        // With no rows yet, an empty message with time 0 is the anchor for the first history
        // query.
        if (chatAdapter.messages.isEmpty()) {
            return MessageBuilder.createEmptyMessage(
                sessionId, sessionType, 0

            )
        } else {
            // Only GiftAttachment rows yield a real type here; rows with any other or no
            // attachment get -1, which falls through to using row 0 as the anchor.
            val tag = when (val attachment = chatAdapter.messages[0].attachment) {
                is GiftAttachment -> {
                    attachment.type
                }

                else -> {
                    -1
                }
            }
            // Type -2 marks the profile row that onUserCardLoaded or onMessagesLoaded puts at
            // index 0 from the user card, so the next row is the first real history row. Example:
            // [card, m1, m2] anchors on m1, while a list holding only [card] anchors on the card.
            return if (tag == -2) {
                //首条消息类型为-2时，优先取第二条作为锚点
                if (chatAdapter.messages.size > 1) chatAdapter.messages[1]
                else chatAdapter.messages[0]
            } else {
                chatAdapter.messages[0]
            }
        }
    }

    /**
     * Receives batches of new messages from the SDK; each message of this session is appended,
     * animated when it is a gift, scrolled into view and acknowledged, while messages of other
     * sessions are ignored.
     */
    private val messagesObserver: Observer<List<IMMessage>> = Observer { messages ->
        //监听最新消息
        messages!!.forEach {
            if (it.sessionId == sessionId) {
                chatAdapter.messages.add(it)
                // Only the appended row is notified, so rows already on screen are not rebound.
                chatAdapter.notifyItemInserted(chatAdapter.messages.size - 1)
                if (it.msgType == MsgTypeEnum.custom) {
                    if (it.attachment != null) {
                        // The cast takes every custom message with an attachment in this session
                        // to be a GiftAttachment; an attachment of any other class throws
                        // ClassCastException here.
                        val attachment = it.attachment as GiftAttachment
                        // Only gift rows of type 1 whose gift has animateType 1 and a non-empty
                        // animateResource start the remote animation; other gifts just show as
                        // rows.
                        if (attachment.type == 1) {
                            //礼物
                            val giftData = attachment.data?.gift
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
                // Runs once for each matching message in the batch, so a batch of three scrolls
                // three times.
                scrollToBottom() //滚动到底部
                // While the page is stopped no receipt is sent; onResume sends one for the last
                // row later.
                if (!locationActive) {
                    val service = NIMClient.getService(MsgService::class.java)
                    // The receipt names the current last row, so within one batch each later
                    // receipt covers the earlier ones.
                    service.sendMessageReceipt(sessionId, chatAdapter.messages[chatAdapter.messages.size - 1])
                }
            }
        }
    }
    /**
     * Status updates of sent messages arrive here; onMessageStatusChanged reads the server reply
     * attached to each one.
     */
    private val incomingMessageObserver: Observer<IMMessage> =
        Observer { message ->
            onMessageStatusChanged(message)
        }
    companion object {
        /**
         * Opens a chat with the given IM account; source travels as "key_source" and is compared
         * with HomeNearbyFm's simple class name in initData.
         */
        fun start(context: Context, username: String?, source: String? = null) {
            // A null or empty account starts nothing, since initView reads the extra with !! and
            // the chat needs a session id.
            if (username.isNullOrEmpty()) return
            context.startActivity(Intent(context, IMActivity::class.java).apply {
                putExtra("imUsername", username)
                putExtra("key_source", source)
            })
        }
    }
    /**
     * A revoke notice removes the matching row by uuid through onMessageRevoked.
     */
    private val revokeObserver: Observer<RevokeMsgNotification> =
        Observer { revokedMessage ->
            //撤回消息
            onMessageRevoked(revokedMessage)
        }
    /**
     * Read receipts only trigger a full rebind so the read marks are redrawn.
     */
    private val receiptObserver = Observer<List<MessageReceipt>> { receipts ->
        onReceiptsChanged(receipts)
    }

    /**
     * Result of a chatVM action: success reloads the user card through chatVM with
     * NumberUtils.getOnlyNumberToString(sessionId), so the card reflects the change; failure shows
     * the R.string.v2 toast.
     */
    private fun onActionResult(it: BaseResponse) {
        if (it.isSuccess) {
            chatVM.loadUserCard(NumberUtils.getOnlyNumberToString(sessionId))
            return
        }
        ToastUtils.showShort(R.string.v2)
    }

    //把返回的数据作为本地自定义消息插入会话
    private fun insertLocalCardMessage(it: DataResponse<*>) {
        // A failed response inserts nothing; only successful data becomes a local row.
        if (it.isSuccess) {
            try {
                // The message has no attachment; it is marked incoming from the peer with status
                // success, so it is displayed as a received message rather than as one waiting to
                // be sent.
                val message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, null)
                message.direct = MsgDirectionEnum.In
                message.fromAccount = sessionId
                message.status = MsgStatusEnum.success
                val gson = Gson()
                // The response data is turned into JSON and back into a Map for localExtension;
                // Gson reads JSON numbers in such a map as Double, so a value of 5 comes back as
                // 5.0. The maps click handler reverses this to get a MapsMessageEntity.
                message.localExtension = gson.fromJson<Map<String, Any>>(
                    gson.toJson(it.data),
                    object : TypeToken<Map<String, Any>>() {}.type
                )
                // Any exception while building or inserting is logged and the message is skipped.
                NIMClient.getService(MsgService::class.java).insertLocalMessage(message, sessionId)
            } catch (e: Exception) {
                NSLogUtils.e(e.message)
            }
        }
    }

    /**
     * The decor view gives the window token; before the decor exists there is nothing to hide and
     * the call does nothing.
     */
    private fun hideKeyboard() {//关闭键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = window.peekDecorView()
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    private fun loadGiftList() {
        // The gift list comes from the JSON stored under AppHolder's giftListKey; with nothing
        // stored, the gift grid keeps whatever it showed before.
        val giftListJson = LogUtil.read(AppHolder.getInstance().giftListKey)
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
        // Only a shrinking layout scrolls: bottom going from 1800 to 1100 when the keyboard opens
        // moves the list to its last row, while growth leaves the position alone. An empty list is
        // not scrolled.
        if (bottom < oldBottom) {
            if (chatAdapter.messages.isNotEmpty()) {
                scrollToBottom()
            }
        }
    }

    private fun onRechargeClick(view: View) {
        // userId stays null until a user card with a user has loaded; the recharge dialog is shown
        // either way.
        val userId = userCard?.data?.user?.let { it.id.toString() }
        DialogShower.showRechargeDialog(
            this, supportFragmentManager, 1, "from=ChatInput",
            title = getString(R.string.c2), userId = userId
        )
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Each pull loads up to pageSize (20) messages, in the direction set by queryDirection,
        // counting from the anchor.
        mPresenter.loadHistoryMessages(getAnchorMessage(), queryDirection, pageSize, true)
    }

    private fun onChatConfigPrompt(config: ChatConfigEntity) {
        // initView sets the R.string.w4 hint first; this prompt replaces it whenever chatVM
        // publishes a config.
        mViewBinding.editIMSend.hint = config.prompt
    }

    //保存一条显示聊天花费的本地提示消息
    private fun onChatCostTip(config: ChatConfigEntity) {
        // The tip exists only locally; it is never sent to the peer.
        val message = MessageBuilder.createTipMessage(sessionId, SessionTypeEnum.P2P)
        // Subtype 99999 is what the click handler for view type 10 checks before offering the user
        // dialog to non-VIP users, and the content carries goldCost as text.
        message.subtype = 99999
        message.content = config.goldCost.toString()
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
    }






    /**
     * Built by startRechargeAnimation(amount, currentBalance), played by the parameterless
     * startRechargeAnimation and cleared by stopRechargeAnimation; while null, the play call does
     * nothing.
     */
    private var rechargeAnimation: Animation? = null



    /**
     * Set from the presenter's intimacy reply in onRequestResult; onIntimacyUpdated compares
     * against it and writes each newer value back into it.
     */
    private var intimacy: IntimacyBean? = null

    private var currentAudio: AudioAttachment? = null


    /**
     * A page shorter than this tells onMessagesLoaded that the oldest history has been reached;
     * PAGE_SIZE below must stay equal to it because initData pages with PAGE_SIZE.
     */
    private val pageSize: Int = 20



    /**
     * Registered as a field initializer because AndroidX only allows registerForActivityResult
     * before the activity is started; the maps click handler launches it when neither location
     * permission is held.
     */
    @SuppressLint("MissingPermission")
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            // Either location permission is enough to ask for the location
            if (permissions.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", false) ||
                permissions.getOrDefault("android.permission.ACCESS_FINE_LOCATION", false)
            ) {
                // Runs only after a grant; a denial leaves the request unanswered with no message
                // to the user.
                requestLocation()
            }
        }

    /**
     * The four quick phrases each send one fixed string resource through sendMessage4 as a first
     * send, without the imStatus and session checks the text input applies.
     */
    private fun onQuickPhrase1Click(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cl))
        sendMessage4(message!!, false)
    }

    private fun onQuickPhrase2Click(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cm))
        sendMessage4(message!!, false)
    }

    private fun onQuickPhrase3Click(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cn))
        sendMessage4(message!!, false)
    }

    private fun onQuickPhrase4Click(view: View) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.co))
        sendMessage4(message!!, false)
    }

    /**
     * A null or failed combo result is ignored; success hands the data and the current card to
     * chatVM.
     */
    private fun onComboSent(response: DataResponse<ComboSendGiftBean>?) {
        if (response != null && response.isSuccess()) {
            chatVM.handleComboSent(response.data, userCard)
        }
    }

    private fun onUserConfigChanged(config: UserConfigBean) {
        mViewBinding.clSvipGuide.isVisible = config.showImRechargeGuide()
        // The list margin is derived from clSvipGuide's visibility, so it has to be recomputed
        // right after that visibility changes.
        adjustListBottomMargin()
    }

    private fun onIntimacyUpdated(json: String) {
        // The payload is JSON for IntimacyUpdateBean, posted on the "NIM/im/intimacy" bus channel.
        val bean = JsonUtils.fromJson(json, IntimacyUpdateBean::class.java)
        // toInt throws NumberFormatException when the derived string is not a valid Int.
        val userId = NumberUtils.getOnlyNumberToString(sessionId).toInt()
        // Only updates that concern this conversation's user
        if (bean.data?.fromUserId != userId && bean.data?.toUserId != userId) {
            return
        }
        // Nothing happens until the first intimacy reply has arrived through onRequestResult.
        if (intimacy != null) {
            // Crossing the 1.0 threshold reloads the card: a stored 0.6 followed by an update of
            // 1.2 reloads it, while 1.5 followed by 2.0 only stores the new value.
            if ((intimacy?.data?.intimacy ?: 0.0) < 1.0 && bean.data.value >= 1.0) {
                presenter.loadUserCard(NumberUtils.getOnlyNumberToString(sessionId), false)
            }
            // Storing the value makes the next update compare against it, so the threshold reload
            // happens once per crossing.
            intimacy?.data?.intimacy = bean.data.value
        }
    }

    private fun onAmountNotice(json: String) {
        // The JSON must hold a "data" object with "type" and, for "im", "amount"; org.json throws
        // JSONException when a key is missing.
        val data = JSONObject(json).getJSONObject("data")
        // Only income of type "im" shows the reward toast; other types are ignored here.
        if (data.getString("type") == "im") {
            val amount = data.getDouble("amount")
            RewardToast.show(getContext(), amount)
        }
    }

    /**
     * Gate used by sending text, media and gifts and by the details page: these actions run only
     * when the session id contains "eve".
     */
    private fun isEveSession(): Boolean {
        return sessionId.contains("eve")
    }

    /**
     * Compares the event's x and y against the view's on-screen rectangle, edges counting as
     * inside. Example: a view at left 100 and width 50 contains x = 150 but not x = 151.
     */
    private fun isOutsideView(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        return event.x < left || event.x > left + view.width || event.y < top || event.y > top + view.height
    }

    private fun onReceiptsChanged(receipts: List<MessageReceipt>?) {
        // Only the first receipt's session is checked, and any match rebinds every row so that all
        // read marks are redrawn.
        if (!receipts.isNullOrEmpty() && receipts.first().sessionId == sessionId) {
            chatAdapter.notifyDataSetChanged()
        }
    }

    // A server code other than 200 in the callback extension marks the sent message as failed
    private fun onMessageStatusChanged(message: IMMessage) {
        // Events for other sessions are ignored.
        if (message.sessionId == sessionId) {
            // A message that is no longer in the list, or whose callback extension is null or
            // empty, leaves the screen unchanged.
            val index = chatAdapter.messages.indexOf(message)
            val callbackExtension = message.callbackExtension
            if (index != -1 && !callbackExtension.isNullOrEmpty()) {
                try {
                    val bean = JsonUtils.fromJson(callbackExtension, BaseBean::class.java)
                    // A reply code of 200 means the server accepted the message; any other code
                    // leads to a prompt and the fail status below.
                    if (bean.code != 200) {
                        // For the no-gold case the user is sent to recharge: the recharge page
                        // when the "user_config" value asks for the IM recharge guide, otherwise
                        // the recharge dialog with the peer's avatar.
                        if (BaseBean.isNoGold(bean.code)) {
                            if (LiveDataBus.with("user_config", UserConfigBean::class.java).value.showImRechargeGuide()) {
                                with(AppNavigator) {
                                    this@IMActivity.openRecharge(userId = userCard?.data?.user?.id?.toString())
                                }
                            } else {
                                DialogShower.showRechargeDialog(
                                    this,
                                    supportFragmentManager,
                                    1,
                                    "from=IMActivity-sendMessage",
                                    0,
                                    userCardData?.user?.avatar,
                                    getString(R.string.c3),
                                    userId = userCard?.data?.user?.id?.toString()
                                )
                            }
                        } else {
                            // Any other error shows the server's message in a PromptDialog,
                            // replacing one that is still open.
                            promptDialog?.dismiss()
                            val dialog = PromptDialog(getContext(), -1, bean.msg)
                            promptDialog = dialog
                            dialog.show()
                        }
                        // The row is set to fail, rebound, and its status stored through the SDK
                        // so it stays failed when history is read again.
                        val failedMessage: IMMessage = chatAdapter.messages[index]
                        failedMessage.status = MsgStatusEnum.fail
                        chatAdapter.notifyItemChanged(index)
                        NIMClient.getService(MsgService::class.java).updateIMMessageStatus(failedMessage)
                        // A full rebind follows 100 ms later through the shared refreshRunnable.
                        HandlerUtils.postDelayed(refreshRunnable, 100L)
                        return
                    }
                    // An accepted message only scrolls the list to its end.
                    scrollToBottom()
                } catch (e: Exception) {
                    // A reply that does not parse as BaseBean is logged with its text and the row
                    // keeps its current status.
                    NSLogUtils.e(callbackExtension, e.message)
                }
            }
        }
    }

    private fun onMessageRevoked(notification: RevokeMsgNotification?) {
        try {
            var index = -1
            // The first row whose uuid equals the revoked message's uuid is chosen; a null notice
            // or message matches no row.
            for (i in 0 until chatAdapter.messages.size) {
                if (notification?.message?.uuid == chatAdapter.messages[i].uuid) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                // Removed as a resent row is, so the rows after it are rebound with their new
                // positions.
                chatAdapter.removeItem(index)
            }
        } catch (e: Exception) {
            NSLogUtils.e(e.message)
        }
    }

    /**
     * The Long duration goes to onRecordSuccess2 as a Float, which turns it back into a Long for
     * the audio message.
     */
    private fun onRecordFinished(file: File, duration: Long) {
        onRecordSuccess2(file, duration.toFloat())
    }

    /**
     * Stops svgaIM and clears its view animation; onDestroy calls this when there is no
     * liveSession to release.
     */
    private fun onSvgaFinished() {
        mViewBinding.svgaIM.stopAnimation()
        mViewBinding.svgaIM.clearAnimation()
    }

    /**
     * Plays the animation only once startRechargeAnimation(amount, currentBalance) has built one,
     * making the icon visible first; onAnimationEnd hides it again.
     */
    private fun startRechargeAnimation() {
        if (rechargeAnimation != null) {
            mViewBinding.ivRechargeAnim.isVisible = true
            mViewBinding.ivRechargeAnim.startAnimation(rechargeAnimation)
        }
    }

    /**
     * One flag both adds and removes all four SDK observers; the observers are single field
     * instances so the false call in onDestroy removes exactly what the true call in initView
     * added.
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

    /**
     * Stores the message locally without sending it to the peer; the send paths use this when
     * imStatus is 2.
     */
    private fun saveMessage(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
    }

    /**
     * Synchronized on the activity, so two calls never run their first step at the same time.
     */
    @Synchronized
    private fun scrollToBottom() {
        val layoutManager = mViewBinding.rvIM.layoutManager as LinearLayoutManager
        chatAdapter.let {
            // First jump: the last row is placed at the top of the list with offset 0, which
            // brings it into layout.
            layoutManager.scrollToPositionWithOffset(chatAdapter.itemCount - 1, 0)

            // After 100 ms the row has been measured, and the offset moves its bottom to the
            // bottom of the list. Example: a list 1600 px high and a row 200 px high gives an
            // offset of 1400.
            mViewBinding.rvIM.postDelayed({
                val lastItemPosition = chatAdapter.itemCount - 1
                val lastItem: View? = layoutManager.findViewByPosition(lastItemPosition)
                // When the last row is still not laid out, the first jump is left as it is.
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


    private fun sendMedia(list: List<LocalMedia>) {
        for (localMedia in list) {
            var mediaFile: File? = null
            // The compressed file is used when the picker compressed the media, otherwise the
            // original path.
            mediaFile = if (localMedia.isCompressed) {
                File(localMedia.compressPath)
            } else {
                File(localMedia.realPath)
            }
            //发送图片消息
            if (userCard?.data?.imStatus == 1) {
                // imStatus 1 sends the image; 2 only saves it locally; 3 shows the card's imPrompt
                // once per picked item; any other value, including a card not loaded yet, drops
                // the item.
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

    private fun sendMessage4(message: IMMessage, mSendCheck: Boolean) {
        // A message being resent still carries the previous server reply; clearing it keeps
        // onSuccess from judging the new attempt by that old reply.
        if (message is IMMessageImpl) {
            message.callbackExtension = ""
        }
        // The push payload carries the notification channel, a sound file name, the sender's
        // avatar added by NotificationHelper, and a notify_effect flag of 1 under "extra".
        val apsField = HashMap<String, Any>(5)
        apsField["channel_id"] = "high_system"
        apsField["apsField"] = Collections.singletonMap<String, Any>(
            "sound",
            "im_message.wav"
        )
        // The avatar in the payload is the current user's own, since the push goes to the peer.
        val userAvatar = MyApplication.getCurrentUser().avatar
        NotificationHelper.addImageToFcmPayload(apsField, userAvatar)
        apsField["extra"] = Collections.singletonMap<String, Any>("notify_effect", 1)
        message.pushPayload = apsField
        // The row is added and scrolled into view before the network call, so it is visible while
        // sending; the callbacks look it up again by indexOf because positions may have shifted in
        // the meantime.
        chatAdapter.addMessage(message)
        scrollToBottom()
        message.env = "duoyop2p"
        // The flag is the SDK's resend argument: the retry buttons in the adapter listener pass
        // true after removing the old row, and first sends pass false.
        NIMClient.getService(MsgService::class.java).sendMessage(message, mSendCheck)
            .setCallback(object : SendCallback {
                // On an exception or failure, the row is set to fail and rebound if it is still in
                // the list; nothing is stored through the SDK here.
                override fun onException(exception: Throwable) {

                    NSLogUtils.logger.log("发送失败" + message.content + JsonUtils.describe(exception))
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

                // The callback's result is unused; the outcome is read from
                // message.callbackExtension, which the SDK fills with the server reply.
                override fun onSuccess(result: Void?) {
                    val index = chatAdapter.messages.indexOf(message)

                    NSLogUtils.logger.log("发送成功" + message.content)
                    // statusFlag is set on every success, before the index check.
                    propagateFlag(true)
                    // A row removed while the message was in flight is not updated or re-added.
                    if (index < 0) return
                    // On a resend the status comes from the reply: no reply counts as success,
                    // {"code":200} is success, and any other code or an unparsable reply is fail.
                    if (mSendCheck) {
                        if (message.callbackExtension.isNullOrEmpty().not()) {
                            try {
                                val baseBeanEntity =
                                    JsonUtils.fromJson<BaseBean>(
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
                        // After a resend the row is removed and added through the adapter again,
                        // then the list scrolls to the end.
                        chatAdapter.removeItem(index)
                        chatAdapter.addMessage(message)
                        scrollToBottom()
                    } else {
                        // For a first send the same reply rules apply, but the row is rebound in
                        // place instead of being moved.
                        if (StringUtil.isEmpty(message.callbackExtension)) {
                            message.status = MsgStatusEnum.success
                        } else {
                            try {
                                val baseBeanEntity =
                                    JsonUtils.fromJson<BaseBean>(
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





    private var sourceKey: String? = null
    private var statusFlag: Boolean = false
    private var lastAudioAttachment: AudioAttachment? = null

    /**
     * Builds the screen in this order: trim extra chat pages, read the extras, set up the recharge
     * entry and bottom panel, create the adapter and its click dispatch, then register the SDK,
     * bus and ViewModel observers.
     */
    override fun initView(savedInstanceState: Bundle?) {

        try {
        // 聊天页过多时关闭中间的聊天页
        val activitys = ActivityUtils.getActivityList()
        // Runs only with more than three activities open and more than two of them chats; the
        // first and last chats in list order stay and those between are finished. Example: chats
        // [A, B, C, D] finish B and C.
        if (activitys.size > 3) {
            val list = mutableListOf<Activity>()
            activitys.forEach {
                if (it is IMActivity) {
                    list.add(it)
                }
            }
            if (list.size > 2) {
                val last = list.size - 1
                for (i in 1 until last) {
                    list[i].finish()
                }

            }
        }
        } catch (e: Exception) {

        }

        // !! throws when the extra is missing; start() never launches without one.
        sessionId = intent.getStringExtra("imUsername")!!
        // rawNumber keeps the session id so initData can find another open chat with the same
        // peer.
        rawNumber = sessionId


        mViewBinding.btnIMGift.setOnClickListener(this)
        // Read here and compared in initData, so initView must run before initData.
        source = intent.getStringExtra("key_source")

        // The recharge entry is hidden once the user config reports a payment, and the SVIP guide
        // follows showImRechargeGuide.
        LiveDataBus.with("user_config", UserConfigBean::class.java).value.let {
            mViewBinding.rechargeInput.visibility =
                if (it?.data?.hasPayment == true) View.GONE else View.VISIBLE


            mViewBinding.clSvipGuide.visibility =
                if (it.showImRechargeGuide()) View.VISIBLE else View.GONE

        }

        adjustListBottomMargin()

        mViewBinding.clSvipGuide.setOnClickListener(this)

        val screenWidth = ScreenUtils.getScreenWidth()
        // Width the icon travels in: screen width minus 50 dp.
        val dialogWidth = screenWidth - SizeUtils.dp2px(50f)
        // During initView the icon has no layout yet, so width is usually 0 and it is measured
        // unconstrained to get a real width.
        var iconWidth = mViewBinding.ivRechargeAnim.width
        if (iconWidth <= 0) {
            mViewBinding.ivRechargeAnim.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.UNSPECIFIED
            )
            iconWidth = mViewBinding.ivRechargeAnim.measuredWidth
        }
        // The two widths become amount and currentBalance: with a 930 px dialog width and a 90 px
        // icon, the icon moves 930 - 90 - 40 = 800 px to the right, 3 s after this call.
        if (mViewBinding.rechargeInput.visibility == View.VISIBLE) startRechargeAnimation(
            iconWidth,
            dialogWidth
        )
        mViewBinding.rechargeInput.click({ onRechargeClick(it) })


        // The helper ties the text input, its container, the panel layout, the toggle icon and the
        // voice button together; the gift layout is registered as a panel of 321 dp.
        bottomPanelController = KeyboardPanelHelper.create(this)
        bottomPanelController!!
            .bindInputEditText(mViewBinding.editIMSend)
            .setContainerLayout(mViewBinding.rlIMBottomLayout)
            .setPanelLayout(mViewBinding.llIMSend)
            .bindToggleIcon(mViewBinding.btnImVoiceSwitch)
            .setEmojiPanel(mViewBinding.rbtnImVoice)
            .setPanel(mViewBinding.llGiftLayout.root, SizeUtils.dp2px(321f))

        chatAdapter = MessageAdapter()

        // Gives the adapter a cached avatar before any user card has loaded; onUserCardLoaded
        // replaces it.
        val userInfo = ChatRepository.getInstance().getUserInfo(rawNumber)
        chatAdapter.avatarUrl = userInfo?.avatar
        // Clicks are dispatched on the row's view type and then on the tapped view; each handled
        // case returns at once, and a click no branch matches does nothing.
        chatAdapter.setListener { binding, view, position, message ->

            when (chatAdapter.getItemViewType(position)) {
                // A row of view type 1 opens the peer's profile wherever it is tapped.
                1 -> {
                    AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                }
                // For rows of type 52, 51 and 7, tapping the content opens the peer's user card
                // with source "Chat_Btn", and only once a user card is loaded.
                52 -> {
                    if (binding is AdapterItemChatCallOutBinding && view == binding.content) {
                        getUserData()?.user?.apply {
                            AppNavigator.openUserCard(this@IMActivity, 0, null, id.toString(), "Chat_Btn")
                            return@setListener
                        }
                    }
                }
                51 -> {
                    if (binding is AdapterItemChatCallInBinding) {
                        if (view == binding.ivAvatar) {
                            AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                            return@setListener
                        }
                        if (view == binding.content) {
                            getUserData()?.user?.apply {
                                AppNavigator.openUserCard(this@IMActivity,0,null,id.toString(),"Chat_Btn")
                                return@setListener
                            }
                        }
                    }
                }
                32 -> {
                    if (binding is AdapterItemChatImageOutBinding) {
                        // The retry button removes the failed row and sends the same message again
                        // as a resend, which adds it back at the end of the list.
                        if (view == binding.ivIMSend) {
                            chatAdapter.removeItem(position)
                            sendMessage4(message, true)
                            return@setListener
                        }
                        if (view == binding.image) {
                            val attachment = message.attachment
                            if (attachment is ImageAttachment) {
                                val path = attachment.path
                                val url = attachment.url
                                // The local path is shown when the image is stored on the device,
                                // otherwise the remote url.
                                ImagePreviewer.show(this, if (path.isNullOrEmpty()) url else path, 2)
                                return@setListener
                            }
                        }
                    }
                }
                31 -> {
                    if (binding is AdapterItemChatImageInBinding) {
                        if (view == binding.ivAvatar) {
                            AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                            return@setListener
                        }
                        if (view == binding.image) {
                            val attachment = message.attachment
                            if (attachment is ImageAttachment) {
                                val path = attachment.path
                                val url = attachment.url
                                ImagePreviewer.show(this, if (path.isNullOrEmpty()) url else path, 2)
                                return@setListener
                            }
                        }
                    }
                }
                42 -> {
                    if (binding is AdapterItemChatAudioOutBinding) {
                        // Tapping an audio row's content plays, stops or resumes it through
                        // onAudioItemClick; the outgoing row also offers a retry like the text and
                        // image rows.
                        if (view == binding.ivIMSend) {
                            chatAdapter.removeItem(position)
                            sendMessage4(message, true)
                            return@setListener
                        }
                        if (view == binding.content) {
                            onAudioItemClick(position, binding)
                            return@setListener
                        }
                    }
                }
                41 -> {
                    if (binding is AdapterItemChatAudioInBinding) {
                        if (view == binding.ivAvatar) {
                            AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                            return@setListener
                        }
                        if (view == binding.content) {
                            onAudioItemClick(position, binding)
                            return@setListener
                        }
                    }
                }
                22 -> {
                    if (binding is AdapterItemChatTextOutBinding) {
                        if (view == binding.ivIMSend) {
                            chatAdapter.removeItem(position)
                            sendMessage4(message, true)
                            return@setListener
                        }
                    }
                }
                21 -> {
                    if (binding is AdapterItemChatTextInBinding) {
                        if (view == binding.ivAvatar) {
                            AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                            return@setListener
                        }
                        // The button is disabled and switched to R.mipmap.hx until
                        // onTranslateResult replies; the Int tag records the shown drawable so the
                        // same image is not set twice.
                        if (view == binding.ivTranslate) {
                            binding.ivTranslate.isEnabled = false
                            val tag = binding.ivTranslate.tag
                            if (tag !is Int || R.mipmap.hx != tag) {
                                binding.ivTranslate.setImageResource(R.mipmap.hx)
                                binding.ivTranslate.tag = R.mipmap.hx
                            }
                            // The position travels with the request so the reply updates this row.
                            getPresenter().translate(message.content, position)
                            return@setListener
                        }
                    }
                }

                10 -> {
                    // Only the local cost tip from onChatCostTip has subtype 99999; taps on other
                    // type 10 rows do nothing, and VIP users get no dialog.
                    if (message.subtype == 99999) {
                        if (!MyApplication.getCurrentUser().isVip) {
                            DialogShower.showUserDialog(
                                this@IMActivity, supportFragmentManager,
                                userId = getUserCard()?.data?.user?.let { it.id.toString() }
                            )
                        }
                    }
                }

                7 -> {
                    if (binding is AdapterItemChatInviteCallBinding) {
                        if (view == binding.ivAvatar) {
                            AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                            return@setListener
                        }
                        if (view == binding.svga) {
                            getUserData()?.user?.apply {
                                AppNavigator.openUserCard(this@IMActivity, 0, null, id.toString(),"Chat_Btn")
                                return@setListener
                            }
                        }
                    }
                }


                8 -> {
                    if (binding is AdapterItemChatMapsBinding) {
                        if (view == binding.ivAvatar) {
                            AppNavigator.openUserProfile(this, getSessionId4().toUserId())
                            return@setListener
                        }
                        if (view == binding.btnMapsAllow) {
                            // The row's localExtension, filled by insertLocalCardMessage, is
                            // turned back into a MapsMessageEntity through a Gson round trip.
                            val most = Gson().toJson(message.localExtension)
                            val map = Gson().fromJson(most, MapsMessageEntity::class.java)
                            LiveDataBus.with("user_config", UserConfigBean::class.java).value.let {
                                // Only users with a payment reach the location branch; everyone
                                // else gets the maps allow dialog below.
                                if (it?.data?.hasPayment == true) {
                                        // A distance of -2.0 read from the map becomes -2 and asks
                                        // for the location; any other distance shows the
                                        // R.string.a2b toast.
                                        if (map.distance?.toInt() == -2) {
                                            // Without either location permission both are
                                            // requested, and the launcher's callback calls
                                            // requestLocation after a grant.
                                            if (checkSelfPermission(
                                                    Manifest.permission.ACCESS_FINE_LOCATION
                                                ) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                                ) != PackageManager.PERMISSION_GRANTED
                                            ) {
                                                permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                                                return@setListener
                                            }
                                            requestLocation()

                                        } else {
                                            ToastUtils.showShort(R.string.a2b)
                                        }
                                        return@setListener

                                }
                            }
                            DialogShower.showMapsAllowDialog(
                                activity = this@IMActivity,
                                supportFragmentManager = supportFragmentManager,
                                from = 1,
                                source = "from=MapsAllow",
                                content = getString(R.string.c2),
                                userId = getUserCard()?.data?.user?.let { it.id.toString() }
                            )
                            return@setListener
                        }
                    }
                }
            }
        }


        // History paging is pull-to-refresh only; load-more at the bottom stays off.
        mViewBinding.rvIM.layoutManager = LinearLayoutManager(context)
        mViewBinding.rvIM.adapter = chatAdapter
        // With change animations off, notifyItemChanged rebinds a row without a cross-fade, so
        // status and voice updates do not flicker.
        mViewBinding.srlIM.setEnableLoadMore(false)
        (mViewBinding.rvIM.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false


        mViewBinding.srlIM.setOnRefreshListener(this::onRefresh)

        mViewBinding.tvQuickText1.click(::onQuickPhrase1Click)
        mViewBinding.tvQuickText2.click(::onQuickPhrase2Click)
        mViewBinding.tvQuickText3.click(::onQuickPhrase3Click)
        mViewBinding.tvQuickText4.click(::onQuickPhrase4Click)

        // The quick phrase bar starts visible.
        switchInputInfo(true)

        liveSession = LiveSession(context, mViewBinding.svgaIM)
        liveSession!!.setAutoPlay(false)

        // From here on received messages, status updates, revokes and receipts reach the observers
        // until onDestroy passes false.
        registerObservers(true)
        mViewBinding.editIMSend.setHint(R.string.w4)

        registerViewModel(chatVM)

        // Combo gift results are passed to onComboSent.
        chatGiftVM.resultLiveData.observe(this) {
            this@IMActivity.onComboSent(it)
        }


        // User config changes update the SVIP guide and list margin while the page is at least
        // started.
        LiveDataBus.with("user_config", UserConfigBean::class.java).observe(this) {
            onUserConfigChanged(it)
        }

        // 监听亲密度
        LiveDataBus.with("NIM/im/intimacy", String::class.java).observe(this) {
            // Intimacy updates arrive as JSON text on this bus channel.
            onIntimacyUpdated(it)
        }


        // Income notices arrive as JSON text; only type "im" shows a toast.
        LiveDataBus.with("NIM/diamond/income", String::class.java).observe(this) {
            onAmountNotice(it)
        }

        // Unlike the other observers, this one is not bound to the activity lifecycle, so it also
        // fires while the page is in the background (until onDestroy removes it).
        LiveDataBus.with("NIM/payment/success")
            .observeForever(paymentObserver)

        // Sends a read receipt for the last row when there is one and the page is not stopped.
        updateReceiptState()

        // A prompt from the chat config becomes the input hint, and a gold cost becomes a local
        // tip row.
        chatVM.observePrompt(this) {
            onChatConfigPrompt(it)
        }
        chatVM.observeGoldCost(this) {
            onChatCostTip(it)
        }
    }
    /**
     * Created on first access, which happens in initView when its result is observed.
     */
    val chatGiftVM: ChatGiftVM by lazy { ViewModelProvider(this)[ChatGiftVM::class.java] }
    /**
     * Compared against another chat's session id in initData to find an older page open for the
     * same peer.
     */
    var rawNumber: String? = null

    /**
     * Direction picks the icon and the SVGA asset: left-side assets for incoming clips and
     * right-side assets for outgoing ones; the duration text is hidden while the animation shows.
     */
    fun showVoiceAnimation(position: Int, ivIndicator: ImageView?, svgaImageView: SVGAImageView?, tvTime: TextView?) {
        val message = chatAdapter.messages[position] as IMMessage
        val isIncoming = message.direct == MsgDirectionEnum.In
        val assetName: String
        if (isIncoming) {
            ivIndicator?.setImageResource(R.mipmap.nz)
            assetName = "im_voice_left.svga"
        } else {
            ivIndicator?.setImageResource(R.mipmap.o2)
            assetName = "im_voice_right.svga"
        }
        // The asset is decoded anew on every play and handed to SvgaCallback with the target view.
        SVGAParser(this).decodeFromAssets(assetName, SvgaCallback(svgaImageView))
        svgaImageView?.visibility = View.VISIBLE
        tvTime?.visibility = View.GONE
    }

    /**
     * Only builds the animation and schedules it; it plays 3 s later through hideRechargeRunnable.
     */
    fun startRechargeAnimation(amount: Int, currentBalance: Int) {
        mViewBinding.ivRechargeAnim.clearAnimation()
        // The icon moves right by currentBalance - amount - 40 px over 500 ms, for example 800 px
        // when currentBalance is 930 and amount is 90.
        rechargeAnimation = TranslateAnimation(0f, (currentBalance - amount - 40).toFloat(), 0f, 0f)
        rechargeAnimation?.duration = 500L
        rechargeAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // At the end the icon is hidden; updateCount receives the two arguments.
            override fun onAnimationEnd(animation: Animation?) {
                LogUtils.d("onAnimationEnd")
                updateCount(amount, currentBalance)
                mViewBinding.ivRechargeAnim.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        // Any earlier pending run is removed first, so only one 3000 ms timer is ever queued.
        mViewBinding.rechargeInput.removeCallbacks(hideRechargeRunnable)
        mViewBinding.rechargeInput.postDelayed(hideRechargeRunnable, 3000)
    }

    /**
     * 设置静态声纹
     */
    fun showVoiceStatic(position: Int, ivIndicator: ImageView?, svgaImageView: SVGAImageView?, tvTime: TextView?) {
        // The position must point at the same row as when playback began, as the message's
        // direction decides the icon.
        val message = chatAdapter.messages[position] as IMMessage
        val isIncoming = message.direct == MsgDirectionEnum.In
        if (isIncoming) {
            // 接收消息
            ivIndicator?.setImageResource(R.mipmap.o6)
        } else {
            // 发送消息
            ivIndicator?.setImageResource(R.mipmap.o7)
        }
        // Stops the SVGA and shows the duration text again.
        svgaImageView?.stopAnimation(true)
        svgaImageView?.visibility = View.GONE
        tvTime?.visibility = View.VISIBLE
    }


    // Plays the animation built by startRechargeAnimation(amount, currentBalance), 3 s after it,
    // as the in-dialog chat does.
    private val hideRechargeRunnable = Runnable {
        startRechargeAnimation()
    }

    /**
     * Clearing the animation first means a runnable that is still pending finds nothing to play;
     * onDestroy calls this.
     */
    fun stopRechargeAnimation() {
        rechargeAnimation = null
        mViewBinding.ivRechargeAnim.clearAnimation()
        mViewBinding.rechargeInput.removeCallbacks(hideRechargeRunnable)
    }

    /**
     * 根据 SVIP 引导条显隐同步消息列表 bottomMargin（仅改 MarginLayoutParams，不调用 requestLayout）。
     */
    fun adjustListBottomMargin() {
        val rvParams = mViewBinding.rvIM.layoutParams as ViewGroup.MarginLayoutParams
        val isSvipGuideVisible = mViewBinding.clSvipGuide.visibility == View.VISIBLE
        // 60 dp keeps the last rows clear of the guide bar; with the guide hidden the margin is 0.
        if (isSvipGuideVisible) {
           rvParams.bottomMargin = SizeUtils.dp2px(60f)
        } else {
            rvParams.bottomMargin = SizeUtils.dp2px(0f)
        }
    }

    /**
     * Plays the first incoming, unread audio from startPosition on, skipping other message kinds
     * and outgoing clips; reaching a clip already read ends the search.
     */
    fun playNextUnreadAudio(startPosition: Int) {
        // A negative start position plays nothing.
        if (startPosition < 0) return
        for (i in startPosition until chatAdapter.messages.size) {
            val msg = chatAdapter.messages[i] as IMMessage
            if (msg.attachment !is AudioAttachment) continue
            if (msg.direct == MsgDirectionEnum.Out) continue         // 只自动播对方消息
            // Example: after row 5 ends, row 6 is text and row 7 an unread incoming clip, so row 7
            // plays; if row 7 had been read, nothing plays.
            if (msg.status == MsgStatusEnum.read) break

            // The clip plays only when its row is bound to a view holder; otherwise the chain
            // stops there.
            val holder = mViewBinding.rvIM.findViewHolderForLayoutPosition(i)
            if (holder is MessageAdapter.AudioInViewHolder) {
                onAudioItemClick(i, holder.binding)
            }
            break // 只处理第一条未播
        }
    }

    override fun createPresenter() = ChatPresenter(this)

    // 下载消息附件
    fun downloadAttachment2(message: IMMessage) {
        // The false argument asks for the full file rather than a thumbnail; onAudioItemClick does
        // not start playback after it, so a second tap plays the clip.
        NIMClient.getService(MsgService::class.java).downloadAttachment(message, false)
    }

    fun sendNumberRequest(flag: Boolean) {
        // Uses rawNumber rather than sessionId; both hold the same account after initView.
        chatVM.requestNumber(NumberUtils.getOnlyNumberToString(rawNumber), flag)
    }

    /**
     * Hides the recording overlay that onRecordStart2 shows.
     */
    override fun onRecordCancel2() {
        mViewBinding.vImRecordBg.visibility = View.GONE
    }

    override fun showWalletBalance(response: String) {
        val parse = JsonUtils.fromJson(response, MyWalletBean::class.java)
        // A null gold value shows as the text "null", since Kotlin's toString on null returns
        // that.
        mViewBinding.llGiftLayout.tvYueXiaBalance.text=parse.data?.wallet?.gold.toString()
    }

    // 处理触摸事件：判断是否点击空白区域，若是则隐藏键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is inspected; moves and ups take the window dispatch below.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 触摸点在输入框内则不处理
            if (!ViewUtils.isTouchOutsideView(mViewBinding.editIMSend, ev)){
                // Taps inside the input field, the send button, the gift button or the bottom
                // layout keep the keyboard and panel as they are.
                return super.dispatchTouchEvent(ev)
            }
            // 触摸点落在发送按钮、礼物按钮或底部面板内则不处理
            if (!isOutsideView(mViewBinding.iBtnSendMessage, ev)){
                return super.dispatchTouchEvent(ev)
            }
            if (!isOutsideView(mViewBinding.btnIMGift, ev)){
                return super.dispatchTouchEvent(ev)
            }
            if (!isOutsideView(mViewBinding.rlIMBottomLayout, ev)){
                return super.dispatchTouchEvent(ev)
            }
            // 获取当前有焦点的 View（键盘的输入目标）
            val currentFocus: View? = currentFocus
            // A tap anywhere else closes the bottom panel first, then hides the keyboard when the
            // touch is outside the focused view, and is still delivered as usual.
            if (mViewBinding.rlIMBottomLayout.visibility == View.VISIBLE) {
                mViewBinding.rlIMBottomLayout.visibility = View.GONE
                bottomPanelController?.hidePanel()
            }
            if (currentFocus != null && ViewUtils.isTouchOutsideView(currentFocus, ev)) {  // 判断触摸点是否在输入框外
                // 隐藏软键盘
                this.hideKeyboard()
            }
            return super.dispatchTouchEvent(ev)
        }
        val win: Window? = window
        // Same flow as the Activity default: the window handles the event first and onTouchEvent
        // gets it only when the window did not consume it.
        return if (win != null && win.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
    }



    /**
     * Applies a loaded user card: header, level tag, avatar, album and timestamps, and, when gift
     * is true, a profile row at the top; the list is then rebound and scrolled to its end.
     */
    override fun onUserCardLoaded(
        response: String,
        tip: String?,
        gift: Boolean
    ) {
        // userCard takes whatever the parse returns, null included, so the imStatus checks in the
        // send paths follow the latest reply.
        userCard = JsonUtils.parse(
            response,
            IMUserCardEntity::class.java
        )
        // An unparsable card keeps the previously loaded data
        userCard?.let { userCardData = it.data }
        val cover = userCardData?.user?.portrait
        ImageLoader.load(cover, mViewBinding.ivCover)
        val avatarUrl = userCardData?.user?.avatar
        chatAdapter.avatarUrl=avatarUrl

        if (!tip.isNullOrEmpty()) {
            var picBean = JsonUtils.parse(tip, AlbumBean::class.java)

            // 确保只显示前四个照片
            if (picBean?.data?.images != null && picBean.data?.images?.size!! > 4) {
                // An album of seven photos keeps the first four.
                picBean.data?.images = picBean.data?.images?.subList(0, 4)
            }

            userCardData?.albumBean = picBean
        }
        val active = userCardData?.user?.active
        // Timestamps are shown only when the user's active value is 1.
        chatAdapter.showTimestamps = active == 1

        mViewBinding.tvTitle.text = userCardData?.user?.nickname
        // Female users show the charm level; any other gender, or none, shows the wealth level,
        // each defaulting to 0.
        if (userCardData?.user?.gender == "F") {
            mViewBinding.charmTagView.setData(userCardData?.charmLevel ?: 0)
            mViewBinding.charmTagView.visibility = View.VISIBLE
            mViewBinding.wealthTagView.visibility = View.GONE
        } else {
            mViewBinding.wealthTagView.setData(userCardData?.wealthLevel ?: 0)
            mViewBinding.wealthTagView.visibility = View.VISIBLE
            mViewBinding.charmTagView.visibility = View.GONE
        }
        if (gift) {
            // A profile row is added only when row 0 is not of view type 1; onMessagesLoaded
            // applies the same check before adding its own.
            var viewType = chatAdapter.getItemViewType(0)
            if (viewType != 1) {
                // Put the peer's profile card at the top of the chat as an incoming message
                val giftAttachment = GiftAttachment()
                val data = GiftAttachment.Data()
                data.user = userCardData?.user
                data.albumBean = userCardData?.albumBean
                giftAttachment.data = data
                // Type -2 marks the row as the profile card, which getAnchorMessage skips when
                // choosing the history anchor.
                giftAttachment.type = -2
                val attachmentMessage = MessageBuilder.createCustomMessage(
                    sessionId,
                    sessionType,
                    giftAttachment
                )
                // Set as incoming from the peer's IM account, so the row is displayed on the
                // peer's side.
                attachmentMessage.setFromAccount(userCardData?.user?.imUsername)
                attachmentMessage.setDirect(MsgDirectionEnum.In)
                // Inserted at 0 without its own notify; the full rebind below covers it.
                chatAdapter.messages.add(0, attachmentMessage)
            }
        }
        chatAdapter.notifyDataSetChanged()
        scrollToBottom()

    }

    override fun onRecordSuccess2(audioFile: File, f: Float) {
        // The recording follows the same imStatus rules as images: 1 sends, 2 saves locally, 3
        // shows the card's imPrompt, anything else drops the file.
        var imStatus = userCard?.data?.imStatus
        if (imStatus == 1) {
            // The Float length is truncated to Long, so 3500.7 becomes 3500.
            val audioMessage = MessageBuilder.createAudioMessage(
                sessionId,
                sessionType,
                audioFile,
                f.toLong()
            )
            sendMessage4(
                audioMessage,
                false
            )
        } else if (imStatus == 2) {
            val audioMessage = MessageBuilder.createAudioMessage(
                sessionId,
                sessionType,
                audioFile,
                f.toLong()
            )
            saveMessage(audioMessage)
        } else if (imStatus == 3) {
            ToastUtils.showShort(userCard?.data?.imPrompt)
        }
        // The recording overlay is hidden whatever the status was.
        mViewBinding.vImRecordBg.visibility = View.GONE
    }

    override fun onGiftSent(response: String, type: Int) {
        ToastUtil.show(context, R.string.zs)
        // The toast is shown before the response is parsed; the balance then comes from the gift
        // send reply's gold.
        val giftSendBackBean = JsonUtils.parse(response, GiftSendBackBean::class.java)
        val data = giftSendBackBean.data
        mViewBinding.llGiftLayout.tvYueXiaBalance.setText(data?.gold.toString())
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the details page started from onClick are handled; its result code 5002
        // empties the chat list and 5003 shows NumberUtils.format(sessionId) as a message.
        if (requestCode == this.requestCode) {
            if (resultCode == requestCodeVideo) {
                chatAdapter.messages.clear()
                chatAdapter.notifyDataSetChanged()
            } else if (resultCode == requestCodeFile) {
                ToastUtil.showMessage(
                    NumberUtils.format(sessionId),
                    false
                )
            }
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The status bar height becomes the title bar's top margin and the navigation bar height
        // the bottom button row's bottom margin.
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val layoutParamsStatusBar = mViewBinding.viewTitleBar.layoutParams
        (layoutParamsStatusBar as ViewGroup.MarginLayoutParams).topMargin = statusBarInsets.top
        mViewBinding.viewTitleBar.layoutParams = layoutParamsStatusBar
        val buttonInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val layoutParamsBuBottomLayout = mViewBinding.llIMBottomButton.layoutParams
        (layoutParamsBuBottomLayout as ViewGroup.MarginLayoutParams).bottomMargin = buttonInsets.bottom
        mViewBinding.llIMBottomButton.layoutParams = layoutParamsBuBottomLayout
        // Returning CONSUMED stops the insets from reaching child views, so the margins set here
        // are the only inset handling below this view.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onBackPressed() {
        // With the bottom layout shown, Back only closes it and every panel; the next Back leaves
        // the page.
        if (mViewBinding.rlIMBottomLayout.isShown) {
            mViewBinding.rlIMBottomLayout.visibility = View.GONE
            bottomPanelController?.hideAll()
        } else {
            super.onBackPressed()
        }
    }



    override fun onClick(v: View) {
        // Branches compare the clicked view's id; an id no branch names does nothing.
        when (v.id) {
            //语音消息
            mViewBinding.rbtnImVoice.id -> {
                // Recording happens in a dialog whose callback hands the file and length to
                // onRecordFinished.
                val audioRecordDialog = AudioRecordDialog()
                audioRecordDialog.callback = {file, length ->
                    onRecordFinished(file,length.toLong())
                }
                audioRecordDialog.showDialog(supportFragmentManager)
            }
            ViewIds.hh -> {
                val id=  userCardData?.user?.id
                UserRouter.showRechargeDialog(this, 0, false, null, 0,id.toString())
            }
            // Without a loaded user the R.string.a0u toast replaces the gift dialog.
            ViewIds.eh -> run {
                if (userCard?.data?.user == null) {
                    ToastUtil.showResource(this, R.string.a0u)
                    return@run
                }
                val fragment = IMGiftDialog()
                fragment.withUser(userCard?.data?.user!!).showDialog(supportFragmentManager)
            }
            ViewIds.va -> {
                // With userCardData loaded but no user in it, the !! in the source string throws.
                if (userCardData != null) {
                    RechargeDialogHelper.showGiftPrompt(
                        this,
                        supportFragmentManager,
                        1,
                        "from=im&toUserId=${userCardData!!.user!!.id}&position=giftDialog",
                        0,
                        null,
                        getString(R.string.c2),
                        0,
                        userCard?.data?.user?.id?.toString()
                    )
                }
            }
            ViewIds.ms -> {
                // For sessions containing "eve", a loaded card opens ImDetailsActivity for a
                // result; without one the card is requested and a later tap opens the page.
                if (sessionId.contains("eve")){
                    if (userCardData!=null){
                        val intent = Intent(activity,ImDetailsActivity::class.java)
                        intent.putExtra("otherUserBean", userCardData?.user)
                        startActivityForResult(intent,requestCode)
                    }else {
                        presenter.requestUserCard(NumberUtils.toUid(sessionId), false)
                    }
                }
            }
            ViewIds.btnCall -> {
                // Starts a call only once the card holds a user.
                userCardData?.user?.let {
                    UserRouter.startCall(this, 0, null, it.id.toString(),"Chat_Btn" ,null)
                }
            }
            ViewIds.mu -> onBackPressed()
            ViewIds.f9 -> {
                if (isEveSession()) {
                    var giftNum=1
                    // With no gift selected (id -1) a toast is shown and onClick returns;
                    // otherwise the count is 1 unless the 11, 33 or 77 option is checked.
                    if (mViewBinding.llGiftLayout.gvIM.selectGiftId==-1){
                        ToastUtil.showResource(getContext(),R.string.zm)
                        return
                    }
                    if (!mViewBinding.llGiftLayout.rbtnGift1.isChecked()){
                        if (mViewBinding.llGiftLayout.rbtnGift11.isChecked()){
                            giftNum=11
                        }else if (mViewBinding.llGiftLayout.rbtnGift33.isChecked()){
                            giftNum=33
                        }else if (mViewBinding.llGiftLayout.rbtnGift77.isChecked()){
                            giftNum=77
                        }
                    }
                    presenter.sendGift(activity,NumberUtils.toUid(sessionId),mViewBinding.llGiftLayout.gvIM.selectGiftId, giftNum)
                }
            }
            ViewIds.f3 -> {
                if (isEveSession()){
                    // Takes one camera photo, compresses it and sends it through sendMedia; a
                    // cancel does nothing.
                    PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).setCompressEngine(
                        ImagePreviewer.createCompressEngine()
                    ).setLanguage(2)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {
                            }

                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                result?.let {
                                    sendMedia(result)
                                }
                            }
                        })
                }
            }
            ViewIds.e3 -> {
                if (isEveSession()) {
                    // Picks up to 9 items from the album with compressEngineOf(500) and sends them
                    // through sendMedia.
                    ImagePreviewer.livelive(
                        this,
                        9, false, 2
                    )
                        .setCompressEngine(ImagePreviewer.compressEngineOf(500))
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {
                            }

                            override fun onResult(result: ArrayList<LocalMedia>) {
                                sendMedia(result)
                            }

                        })

                }
            }
            ViewIds.o7 -> {
                val text = mViewBinding.editIMSend.text.toString()
                // imStatus 1 sends only in sessions containing "eve" and only non-empty text,
                // clearing the field first.
                if (userCard?.data?.imStatus==1&&StringUtil.isNotEmptyText(text) && isEveSession()) {
                    val textMsg = MessageBuilder.createTextMessage(sessionId, sessionType, text)
                    mViewBinding.editIMSend.setText("")
                    sendMessage4(textMsg, false)
                }else if(userCard?.data?.imStatus==2 && StringUtil.isNotEmptyText(text)){
                    // imStatus 2 saves non-empty text locally without the session check; for
                    // imStatus 3 the text stays in the field.
                    val textMsg = MessageBuilder.createTextMessage(sessionId, sessionType, text)
                    mViewBinding.editIMSend.setText("")
                    saveMessage(textMsg)
                }else if(userCard?.data?.imStatus==3){
                    ToastUtils.showShort(userCard?.data?.imPrompt)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The light status bar is set before super.onCreate runs.
        setLightStatusBar(this)
        super.onCreate(savedInstanceState)
    }

    // After a payment it hides the recharge entry, shows the bottom buttons and reloads data.
    private val paymentObserver = object : LifecycleObserver<Any?> {
        // Payment news hides the recharge entry, shows the bottom buttons, reloads the user card
        // and sends a receipt; onDestroy removes this same instance since observeForever has no
        // lifecycle to end it.
        override fun onChanged(value: Any?) {
            mViewBinding.rechargeInput.visibility = View.GONE
            mViewBinding.llIMBottomButton.visibility = View.VISIBLE
            refreshData()
            updateReceiptState()
        }
    }

    override fun onDestroy() {
        // Teardown undoes the setup: location updates, the SVGA callback, the prompt dialog, the
        // SDK observers and the payment observer.
        locationManager?.removeUpdates(this)
        mViewBinding.sayHiSvga.callback = null
        promptDialog?.dismiss()
        registerObservers(false)
        LiveDataBus.with("NIM/payment/success").removeObserver(paymentObserver)
        // onSvgaFinished runs when liveSession is null, so svgaIM is stopped in either case.
        liveSession?.run(LiveSession::release) ?: onSvgaFinished()
        super.onDestroy()
        // Called after super.onDestroy, which drops the pending hide runnable and the built
        // animation.
        stopRechargeAnimation()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Empty text returns false so the editor's default action runs; the !! throws if the
        // callback passes no view.
        if (StringUtil.isEmptyText(v!!.text.toString())) return false
        // Non-empty text is consumed even when nothing is sent, for example outside an "eve"
        // session or before the card has loaded.
        if (isEveSession()){
            if (userCard?.data?.imStatus==1){
                val textMsg = MessageBuilder.createTextMessage(sessionId, sessionType, v.text.toString())
                mViewBinding.editIMSend.setText("")
                sendMessage4(textMsg, false)
            }else if (userCard?.data?.imStatus==2){
                val textMsg = MessageBuilder.createTextMessage(sessionId, sessionType, v.text.toString())
                mViewBinding.editIMSend.setText("")
                saveMessage(textMsg)
            }else if (userCard?.data?.imStatus==3){
                ToastUtils.showShort(userCard?.data?.imPrompt)
            }
        }

        return true
    }

    override fun onLocationChanged(location: Location) {

         // Updates stop at the first fix, so each requestLocation yields at most one reported
         // location.
         locationManager?.removeUpdates(this)
        NSLogUtils.log(location.toString())
        val longitude = location.longitude // 经度
        val latitude = location.latitude // 纬度
         // Longitude is passed before latitude.
         chatVM.updateLocation(longitude,latitude)

    }



    override fun onResume() {
        super.onResume()
        // Clearing the flag here and setting it in onStop means receipts go out only while the
        // page is visible.
        locationActive = false
        // Marks this session as the one being chatted in; onStop replaces it with
        // MSG_CHATTING_ACCOUNT_NONE.
        ImWebsocketEventHandler.setChattingAccount(sessionId, sessionType)

        // Returning to the page acknowledges the current last row.
        if (chatAdapter.messages.isNotEmpty()) {
            //消息已读
            NIMClient.getService(MsgService::class.java)
                .sendMessageReceipt(sessionId, chatAdapter.messages[chatAdapter.messages.size - 1])
        }
    }

    override fun onStop() {
        super.onStop()
        locationActive = true
        ImWebsocketEventHandler.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, sessionType)

        //停止播放音频
        if (audioPlayer != null && audioPlayer!!.isPlaying) {
            // Leaving the screen stops voice playback; contactId keeps the position, so replaying
            // the same clip resumes there.
            audioPlayer!!.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the gift animation player when the page loses focus.
        mViewBinding.animPlayerView.pause()
    }

    override fun onRequestResult(success: Boolean, response: String, requestCode: Boolean) {
        // The intimacy reply, kept for the updates that follow.
        if (success) intimacy = JsonUtils.fromJson(response, IntimacyBean::class.java)
    }

    /**
     * Takes one page of history: the first page fills the empty list, later pages go in front of
     * the existing rows, and a short page ends paging and adds the profile row.
     */
    override fun onMessagesLoaded(messageList: List<IMMessage>) {
        // A pull for older history ends with its page.
        mViewBinding.srlIM.finishRefresh()
        // An empty page disables pull-to-refresh, since there is nothing older left.
        if (messageList.isEmpty()) {
            mViewBinding.srlIM.setEnableRefresh(false)
        } else {
            // The first page is shown, scrolled to its end and acknowledged with a receipt for its
            // last row.
            if (chatAdapter.messages.isEmpty()) {
                chatAdapter.messages.addAll(messageList)
                chatAdapter.notifyDataSetChanged()

                scrollToBottom()

                //消息已读 回执
                NIMClient.getService(MsgService::class.java)
                    .sendMessageReceipt(
                        sessionId,
                        chatAdapter.messages[chatAdapter.messages.size - 1]
                    )
            } else {
                // Later pages are inserted in front in the order the SDK returned them, and the
                // list is not scrolled, so the visible rows stay the same messages.
                chatAdapter.messages.addAll(0, messageList)
                chatAdapter.notifyDataSetChanged()
            }

            // A full page of 20 keeps refresh on; 13 rows turn it off because the oldest history
            // has been reached.
            if (messageList.size < pageSize) {
                mViewBinding.srlIM.setEnableRefresh(false)
            } else {
                mViewBinding.srlIM.setEnableRefresh(true)
            }
        }

        // A short or empty page means the top of the conversation is reached, which is where the
        // profile row belongs.
        if (messageList.size < pageSize) {
            //是否显示用户卡片
            if (userCardData != null) {
                // Skipped when row 0 already has view type 1, so repeated short pages add one
                // profile row.
                if (chatAdapter.getItemViewType(0) != 1) {

                    // The same type -2 row that onUserCardLoaded builds, here built from the card
                    // already held.
                    val attachment = GiftAttachment().apply {
                        data = GiftAttachment.Data().apply {
                            this.user = userCardData?.user
                            this.albumBean = userCardData?.albumBean
                        }
                        type = -2
                    }

                    val imMessage =
                        MessageBuilder.createCustomMessage(sessionId, sessionType, attachment)
                    imMessage.fromAccount = userCardData?.user?.imUsername //设置特定的对方 id
                    imMessage.direct = MsgDirectionEnum.In //设置为接收消息
                    chatAdapter.messages.add(0, imMessage)

                    //更新显示
                    chatAdapter.notifyDataSetChanged()
                }
            } else {
                // Without a card yet, it is requested with gift set to true, so its arrival in
                // onUserCardLoaded adds the profile row.
                presenter.loadUserCardInfo(NumberUtils.toAccount(sessionId), true)
            }
        }
    }

    //初始送礼
    override fun onGiftListLoaded(response: String) {
        // Switches the panel helper to wallet mode before the list is bound.
        bottomPanelController?.walletMode = true
        LogUtil.debug(AppHolder.getInstance().logTag, response)
        val bean = JsonUtils.fromJson(response, GiftListBean::class.java)
        mViewBinding.llGiftLayout.gvIM.bindGiftList(false, false, bean.data?.list)
    }

    /**
     * 声音录制开始回调
     */
    override fun onRecordStart2() {
        // Shows the overlay that onRecordCancel2 and onRecordSuccess2 hide again.
        mViewBinding.vImRecordBg.visibility = View.VISIBLE
    }

    /**
     * 语音中各种item状态监听
     */
    fun onAudioItemClick(position: Int, binding: ViewBinding) {

        // Plays, stops or resumes the clip in this row, marking it read first; non-audio rows only
        // show the R.string.we toast.
        val message = chatAdapter.messages[position]

        if (message.attachment !is AudioAttachment) {
            ToastUtil.showToast(context, R.string.we)
            return
        }

        //封装数据
        val attachment = message.attachment as AudioAttachment

        //下载音频
        if (attachment.path.isNullOrEmpty()) {
            // A clip not yet downloaded is only fetched; playback waits for another tap.
            downloadAttachment2(message)
            return
        }

        //设置语音已读
        if (message.status != MsgStatusEnum.read) {
            // Marking read before playing makes playNextUnreadAudio skip this clip and stop at it
            // as read; the status is stored and the row rebound.
            message.status = MsgStatusEnum.read
            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
            chatAdapter.notifyItemChanged(position)
        }

        // Outgoing rows use the right-side views and incoming rows the left-side ones; any other
        // binding type throws ClassCastException.
        val ivVoice = if (binding is AdapterItemChatAudioOutBinding) {
            binding.ivIMRightVoice
        } else {
            (binding as AdapterItemChatAudioInBinding).ivIMLeftVoice
        }

        val ivSvga = if (binding is AdapterItemChatAudioOutBinding) {
            binding.ivIMRightSvga
        } else {
            (binding as AdapterItemChatAudioInBinding).ivIMLeftSvga
        }

        val tvVoice = if (binding is AdapterItemChatAudioOutBinding) {
            binding.tvIMRightVoice
        } else {
            (binding as AdapterItemChatAudioInBinding).tvIMLeftVoice
        }

        //播放音频
        playAudio(attachment, position, ivVoice, ivSvga, tvVoice)
    }

    override fun createContentView(): View {
        // The only place mViewBinding is set; the returned root becomes the activity's content
        // view.
        mViewBinding = ActivityImBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * 通知需要主线程执行的方法
     */
    override fun receiverEvent(event: Event<*>) {
        // "get_im_wallet" refreshes the wallet, "update_wallet" shows gold from the event data,
        // and "get_gift_list" reloads the cached gift list, hides loading and refreshes the
        // wallet; other names are ignored.
        when (event.name) {
            "get_im_wallet" -> {
                //im钱包详情
                presenter.refreshWallet()
            }
            "update_wallet" -> {
                //业务层钱包详情，需要额外获取gold
                val result = event.data as MyWalletBean
                // The cast throws ClassCastException when the data is not a MyWalletBean.
                mViewBinding.llGiftLayout.tvYueXiaBalance.text =
                    result.data?.wallet?.gold.toString()
            }
            "get_gift_list" -> {
                //获取礼物列表，与发送礼物有关
                loadGiftList()
                presenter.hideLoading()
                presenter.refreshWallet()
            }
        }
    }

    /**
     * Page size for initData's queries; onMessagesLoaded compares against pageSize, so the two
     * values must match for the end-of-history check to hold.
     */
    val PAGE_SIZE: Int = 20

    /**
     * Set from the "key_source" extra in initView and read in initData.
     */
    @JvmField
    var source: String? = null //来源

    private var keyboardPanelController: KeyboardPanelController? = null //键盘控制

    override fun initData(savedInstanceState: Bundle?) {
        // When opened from HomeNearbyFm, the "hi.svga" greeting plays once and history is queried
        // only after it finishes; from anywhere else history is queried at once.
        if (source == HomeNearbyFm::class.simpleName) {
            mViewBinding.sayHiSvga.visibility = View.VISIBLE
            mViewBinding.sayHiSvga.callback = object : SVGACallback {
                override fun  onFinished() {
                    // The first query uses the anchor from an empty list, so it starts from the
                    // newest message.
                    mPresenter.queryMessageHistory(
                        getAnchorMessage(),
                        queryDirection,
                        PAGE_SIZE, true
                    )
                }

                override fun onPause() {

                }

                override fun onStep(frame: Int, percentage: Double) {

                }

                override fun onRepeat() {

                }
            }
            //加载
            val parser = SVGAParser(this)
            parser.decodeFromAssets(
                "hi.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onError() {

                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        mViewBinding.sayHiSvga.setImageDrawable(drawable)
                        // One loop, so onFinished fires once and the history query runs once.
                        mViewBinding.sayHiSvga.loops = 1
                        mViewBinding.sayHiSvga.startAnimation()

                    }
                }
            )
        } else {
            mPresenter.queryMessageHistory(
                getAnchorMessage(),
                queryDirection, PAGE_SIZE, true
            )
        }
        // User info and status are requested in parallel with history, using NumberUtils.toLong on
        // the session id.
        mPresenter.loadUserInfo(NumberUtils.toLong(sessionId), false)
        mPresenter.loadUserStatus(NumberUtils.toLong(sessionId), false)
        //关闭之前的IM
        if (ActivityHolder.contains(IMActivity::class.java)) {
            // Looks for another open chat page with the same peer and finishes it.
            val activities = ActivityHolder.getActivities()
            for (mutableEntry in activities) {
                if (mutableEntry.key == IMActivity::class.java) {
                    // Only the first IMActivity whose rawNumber equals this sessionId is finished;
                    // the chatVM observers below are registered either way.
                    if ((mutableEntry.value as IMActivity).rawNumber == sessionId) {
                        ActivityHolder.finishActivity(mutableEntry.value)
                        break
                    }
                }
            }
        }
        // Action results reload the card or toast; data results become local rows through
        // insertLocalCardMessage.
        chatVM.observeBaseResponse(this) {
            onActionResult(
                it
            )
        }
        chatVM.observeDataResponse(this) {
            insertLocalCardMessage(
                it
            )
        }
    }

    /**
     * 请求位置更新
     */
    fun requestLocation() {
        // The manager is fetched once and reused.
        if (locationManager == null) {
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        // Uses the network provider with at least 1000 ms and 10 m between updates; callers check
        // or request a location permission first.
        locationManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 10.0f, this)
    }

    override fun bindListeners() {
        mViewBinding.flTitleBack.setOnClickListener(this)
        mViewBinding.editIMSend.setOnEditorActionListener(this)
        mViewBinding.flMore.setOnClickListener(this)
        mViewBinding.btnCall.setOnClickListener(this)
        mViewBinding.btnPicture.setOnClickListener(this)
        mViewBinding.btnAlbum.setOnClickListener(this)
        mViewBinding.llGiftLayout.btnSendGift.setOnClickListener(this)
        mViewBinding.llGiftLayout.llGiftRecharge.setOnClickListener(this)
        mViewBinding.iBtnSendMessage.setOnClickListener(this)
        // Listens for size changes of the refresh layout, such as the keyboard opening.
        mViewBinding.srlIM.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        // The voice button goes through setOnSingleClick, while the other buttons use plain click
        // listeners.
        mViewBinding.rbtnImVoice.setOnSingleClick(this)
    }

    /**
     * Stops, resumes or starts a clip, keeping a single AudioPlayer and reporting progress through
     * setTimestamp.
     */
    private fun playAudio(
        audio: AudioAttachment,
        position: Int,
        icon: ImageView?,
        animation: SVGAImageView?,
        tvGiftName: TextView?
    ) {
        //再次点击正在播放的同一条语音时停止播放
        val attachment = audioAttachment
        // A second tap on the clip that is playing stops it and returns; a tap on a stopped clip
        // falls through and plays it again.
        if (attachment != null && attachment == audio) {
            val audioPlayer = audioPlayer
            if (audioPlayer?.isPlaying == true) {
                audioPlayer.stop()
                return
            }
        }
        // Any other clip that is still playing is stopped before the new player is created.
        audioPlayer?.stop()
        audioPlayer = AudioPlayer(context, audio.path, object : OnPlayListener {
            override fun onPrepared() {
                showVoiceAnimation(position, icon, animation, tvGiftName)
                //同一条语音从上次的进度继续播放
                if (audioAttachment == audio) {
                    // The same clip resumes from contactId: stopped at 4200 it restarts at 4200,
                    // while a clip that ended restarts at 0 because onCompletion resets the
                    // position.
                    audioPlayer!!.seekTo(contactId.toInt())
                } else {
                    audioAttachment = audio
                }
            }

            override fun onCompletion() {
                // Finishing resets the position, restores the static look and starts the next
                // unread incoming clip below this row.
                setTimestamp(0)
                showVoiceStatic(position, icon, animation, tvGiftName)
                playNextUnreadAudio(position + 1)
            }

            // An interrupt keeps contactId, which is what lets a later tap resume.
            override fun onInterrupt() {
                showVoiceStatic(position, icon, animation, tvGiftName)
            }

            override fun onError(error: String) {
                setTimestamp(0)
                showVoiceStatic(position, icon, animation, tvGiftName)
            }

            // Each progress report overwrites contactId.
            override fun onPlaying(curPosition: Long) {
                setTimestamp(curPosition)
            }

        })
        // Plays on the music stream.
        audioPlayer!!.start(AudioManager.STREAM_MUSIC)
    }

    override fun onTranslateResult(success: Boolean, response: String, position: Int) {
        // On success with text, the translation is stored in the row's local extension under
        // "TRANSLATE" plus the app language, such as "TRANSLATEen", and saved through the SDK.
        if (success) {
            val translateBean = JsonUtils.fromJson(response, TranslateBean::class.java)
            val translateText = translateBean?.data?.text
            if (StringUtil.isNotEmpty(translateText)) {
                val item = chatAdapter.messages[position]
                // Existing local extension entries are kept; only the translation key is added or
                // replaced.
                val localExt = item.localExtension ?: HashMap<String, Any?>()
                val keyTranslate = "TRANSLATE" + MyApplication.getLocale().language
                localExt[keyTranslate] = translateBean?.data?.text
                item.localExtension = localExt
                chatAdapter.notifyItemChanged(position)
                scrollToBottom()
                NIMClient.getService(MsgService::class.java).updateIMMessage(item)
                return
            }
        } else {
            // On failure the button is enabled again and switched back to R.mipmap.hw, but only
            // when the row is bound to a TextInViewHolder.
            val holder = mViewBinding.rvIM.findViewHolderForLayoutPosition(position)
            if (holder is MessageAdapter.TextInViewHolder) {
                val msgTranslate = holder.binding.ivTranslate
                msgTranslate.isEnabled = true
                val tag = msgTranslate.tag
                if (tag !is Int || R.mipmap.hw != tag) {
                    msgTranslate.setImageResource(R.mipmap.hw)
                    msgTranslate.tag = R.mipmap.hw
                }
            }
        }
    }

    /**
     * These accessors return the fields as they are at call time.
     */
    private fun getSessionId4() = sessionId

    private fun getUserData() = userCardData

    private fun getUserCard() = userCard

    //快捷短语显隐
    private fun switchInputInfo(show: Boolean) {
        // Shows or hides the quick phrase bar.
        mViewBinding.quickTextView.isVisible = show
    }

    //支付后重新加载用户卡片
    private fun refreshData() {
        // Called after a payment so the card and its imStatus reflect the new state.
        presenter.loadUserCard(NumberUtils.getOnlyNumberToString(sessionId), false)
    }

    //最新一条消息的已读回执
    private fun updateReceiptState() {
        // Nothing is sent while the page is stopped or the list is empty.
        if (!locationActive && chatAdapter.messages.isNotEmpty()) {
            NIMClient.getService(MsgService::class.java)
                .sendMessageReceipt(sessionId, chatAdapter.messages[chatAdapter.messages.size - 1])
        }
    }

    /**
     * One instance, so the delayed rebind posted after a failed send refers to the same runnable
     * each time.
     */
    private val refreshRunnable = Runnable { chatAdapter.notifyDataSetChanged() }

    /**
     * Stores the flag in statusFlag; sendMessage4 passes true on each successful send.
     */
    private fun propagateFlag(flag: Boolean) {
        statusFlag = flag
    }

    // The recharge icon's pass across the bar has ended; nothing is counted beyond hiding it.
    private fun updateCount(start: Int, end: Int) {
    }

    //语音播放进度
    private fun setTimestamp(position: Long) {
        // The value kept here is what playAudio seeks to when the same clip starts again.
        contactId = position
    }
}
