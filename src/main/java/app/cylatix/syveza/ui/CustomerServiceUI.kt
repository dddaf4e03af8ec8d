/*
 * Runs a one-to-one chat screen on top of NIMClient: it pages stored history into an IMAdapter,
 * appends incoming and outgoing messages, and tracks send status, revokes and read receipts
 * through SDK observers. ChatPresenter does the network work and reports back through the ChatView
 * callbacks, which parse JSON into beans and update the user card, gift panel, wallet balance and
 * translations. The sessionId from the launching intent ties it together: observers drop messages
 * from other sessions, and presenter calls use the id that NumberUtils.getOnlyNumberToString
 * returns for it. Message observers are registered in initView and removed in onDestroy, while the
 * receipt observer and chatting account follow onResume and onStop. Outgoing content is routed by
 * the card's imStatus: 1 sends, 2 only saves locally, and 3 shows the card's prompt.
 */
package app.cylatix.syveza.ui

import util.ActivityHolder
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.mvvm.vm.ChatVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.ImagePreviewer
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import callback.SendCallback
import contract.ChatView
import com.base.common.util.DimenUtil
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil
import com.base.common.util.LogUtil2
import com.base.common.util.NumberUtils
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.base.common.util.ViewUtils
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.VibrateUtils
import com.syveza.app.databinding.UiCustomerServiceBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.im.push.ImWebsocketEventHandler
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.IntimacyBean
import com.syveza.app.mvp.bean.IntimacyUpdateBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.PriceBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.ui.activity.ImDetailsActivity
import com.syveza.app.mvp.ui.adapter.IMAdapter
import com.syveza.app.mvp.view.dialog.PromptDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.session.IMMessageImpl
import image.ImageLoader
import keyboard.KeyboardPanelHelper
import notification.AppHolder
import notification.LiveSession as GiftAnimPlayer
import notification.HandlerUtils
import notification.NotificationHelper
import notification.RewardToast
import org.json.JSONObject
import presenter.ChatPresenter
import java.io.File

/**
 * Implements several listener interfaces at once. The activity is the editor-action handler for
 * the input field, the record button's finish listener, the click handler for every view in
 * bindListeners, and a window-state listener added in onStart.
 */
class CustomerServiceUI : BaseActivity<ChatPresenter>(),ChatView, TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener, View.OnClickListener, WindowStateUtils.WindowStateListener{
    @get:JvmName("chatViewModelValue")
    private val chatViewModel by viewModels<ChatVM>()
    private var sourceKey: String? = null
    private var sessionId: String = ""
    /**
     * History is requested in pages of this many messages. A page shorter than this means no older
     * messages remain, which disables pull-to-refresh and adds the welcome card.
     */
    private val PAGE_SIZE = 50
    private val messageAdapter = IMAdapter()
    /**
     * Every message built here is peer-to-peer, and older pages are always fetched toward older
     * messages.
     */
    private val sessionType = SessionTypeEnum.P2P
    private val queryDirection: QueryDirectionEnum = QueryDirectionEnum.QUERY_OLD
    /**
     * Request code for the details screen. The two result codes below are compared against the
     * value it returns in onActivityResult.
     */
    private val REQUEST_DETAILS = 0x1389
    private val RESULT_CLEAR = 0x138a
    private val RESULT_REFRESH = 0x138b
    /**
     * Called by NIMClient with each batch of received messages. Only messages whose sessionId
     * matches this screen are used, and they are appended in arrival order.
     */
    private val messageObserver = Observer { list: List<IMMessage> ->
        list.forEach {
            if (it.sessionId == sessionId) {
                messageAdapter.addData(it)
                // The unchecked cast assumes that every custom attachment seen here is a
                // GiftAttachment. A type 1 gift with animateType 1 and a non-empty resource plays
                // its animation. giftAnimator is assigned in initView before
                // observeMessages(true), so it is set by the time this runs.
                if (it.msgType == MsgTypeEnum.custom && it.attachment != null) {
                    val att = it.attachment as GiftAttachment
                    if (att.type == 1) {
                        val data = att.data
                        val gift = data?.gift
                        if (gift != null && gift.animateType == 1 && StringUtil.isNotEmpty(gift.animateResource)) {
                            giftAnimator!!.play(gift.animateResource)
                        }
                    }
                }
                scrollToBottom()
                //发送已读回执
                if (!inBackground) {
                    // A receipt is sent for the newest item only, and only while the screen is in
                    // the foreground. onResume sends the matching receipt for anything that
                    // arrived while the screen was stopped.
                    NIMClient.getService(MsgService::class.java).sendMessageReceipt(
                        sessionId, messageAdapter.data[messageAdapter.data.size - 1]
                    )
                }
            }
        }
    }
    /**
     * Reacts to status changes that carry a server reply in callbackExtension. The three early
     * returns skip other sessions, messages not shown here, and updates that have no reply.
     */
    private val messageStatusObserver = Observer { im: IMMessage ->
        if (im.sessionId != sessionId) {
            return@Observer
        }
        if (!messageAdapter.data.contains(im)) {
            return@Observer
        }
        if (!StringUtil.isNotEmpty(im.callbackExtension)) {
            return@Observer
        }
        val indexOf = messageAdapter.data.indexOf(im)
        try {
            val msg = JsonUtils.fromJson(
                im.callbackExtension,
                BaseBean::class.java
            )
            // A code of 200 counts as delivered. Any other code marks the message failed: a
            // no-gold code (by BaseBean.isNoGold) opens the recharge dialog, and any other code
            // shows the reply's msg text in a prompt.
            if (msg.code == 200) {
                scrollToBottom()
            } else {
                if (BaseBean.isNoGold(msg.code)) {
                    RechargeDialogHelper.showRechargeDialog(
                        this,
                        supportFragmentManager,
                        1,
                        "from=IMActivity-sendMessage",
                        0,
                        userCardData?.user?.avatar,
                        getString(R.string.im_recharge_subtitle),
                        userId = userCardData?.user?.id?.toString()
                    )
                } else {
                    // Only one prompt is kept. The previous one is dismissed before it is
                    // replaced, so repeated failures do not stack dialogs.
                    tipDialog?.dismiss()
                    tipDialog = PromptDialog(getContext(), -1, msg.msg)
                    tipDialog?.show()

                }
                (messageAdapter.data[indexOf] as IMMessage).status = MsgStatusEnum.fail
                // The failed status is written back through the SDK as well, so it persists beyond
                // this adapter. A 100 ms vibration then signals the failure.
                NIMClient.getService(MsgService::class.java).updateIMMessageStatus(messageAdapter.data[indexOf] as IMMessage)
                VibrateUtils.vibrate(100L)
            }
            // Adapter positions include header views, so the data index is shifted by
            // headerLayoutCount. A bad JSON reply is logged and leaves the row unchanged.
            messageAdapter.notifyItemChanged(indexOf + messageAdapter.headerLayoutCount)
        } catch (e: java.lang.Exception) {
            Log.e("IMActivity", "registerObserver", e)
        }

    }
    /**
     * Removes the row whose uuid matches the revoked message. The loop stops at the first match,
     * so at most one row is removed per notification.
     */
    private val revokeObserver = Observer { revokeMsgNotification: RevokeMsgNotification? ->
        for (i in 0 until messageAdapter.data.size) {
            if (revokeMsgNotification?.message?.uuid == messageAdapter.data[i].uuid) {
                messageAdapter.remove(i)
                return@Observer
            }
        }
    }

    /**
     * Any receipt redraws the whole list, because read state can change on any sent row. This
     * observer is registered only between onResume and onStop.
     */
    private val receiptObserver =
        Observer { messageReceipts: List<MessageReceipt?>? ->
            messageAdapter.notifyDataSetChanged()
        }


    /**
     * The wiring here is the setup that the later callbacks depend on: the keyboard and panel
     * helper, the list and its adapter, pull-to-refresh, item-child clicks, the gift animator, the
     * SDK observers, and two LiveDataBus streams.
     */
    override fun initView(savedInstanceState: Bundle?) {

        sourceKey = intent.getStringExtra("key_source")
        keyboardHelper = KeyboardPanelHelper.create(this)
        // Links the input field, the bottom container, the voice toggle, the record button and the
        // gift panel (321 dp high) so that the helper switches between keyboard and panels.
        // btnIMGift triggers the gift panel.
        keyboardHelper!!
            .bindInputEditText(viewBinding.editIMSend)
            .setContainerLayout(viewBinding.rlIMBottomLayout)
            .setPanelLayout(viewBinding.llIMSend)
            .bindToggleIcon(viewBinding.btnImVoiceSwitch)
            .setEmojiPanel(viewBinding.rbtnImVoice)
            .setPanel(viewBinding.llGiftLayout.root, SizeUtils.dp2px(321f))
            .bindTriggerView(viewBinding.btnIMGift)
        viewBinding.rvIM.layoutManager = LinearLayoutManager(getContext())
        viewBinding.rvIM.adapter = messageAdapter
        messageAdapter.bindToRecyclerView(viewBinding.rvIM)
        // Only pull-down loading is used. With change animations turned off on the next line,
        // notifyItemChanged for a status or translation update redraws the row in place without a
        // cross-fade.
        viewBinding.srlIM.setEnableLoadMore(false)
        (viewBinding.rvIM.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // Pulling down asks for the page older than the current oldest message, using the anchor
        // that getLastMessage chooses.
        viewBinding.srlIM.setOnRefreshListener {
            presenter.queryHistoryMessages(getLastMessage(), queryDirection, PAGE_SIZE, true)
        }
        // Positions reported here include headers, so p is the index into adapter data. Clicks
        // that land past the data, such as on a footer, are ignored.
        messageAdapter.setOnItemChildClickListener { adapter, view, position ->
            val p = position - messageAdapter.headerLayoutCount
            if (p >= messageAdapter.data.size) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.rj -> {
                    // A repeated resend within 500 ms is dropped. For example, clicks at t=1000
                    // and t=1300 send once; a third click at t=1600 is accepted.
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        return@setOnItemChildClickListener
                    }
                    lastClickTime = System.currentTimeMillis()
                    // sendMessage3 appends the same message at the end. If the list grew, the old
                    // row at p is removed, so the message moves to the bottom. When sending is
                    // blocked by priceInfo, nothing is appended and the row stays where it was.
                    val sizeBefore = messageAdapter.data.size
                    sendMessage3(
                        messageAdapter.data[p] as IMMessage,
                        true
                    )
                    if (messageAdapter.data.size > sizeBefore) {
                        messageAdapter.remove(p)
                    }
                }
                // Starts a translation of the row's text. The icon is switched to the translating
                // image and disabled, and its tag records which image is shown so the change
                // happens only once. onTranslateResult later re-enables it on failure.
                R.id.rl -> {
                    val tagView =
                        messageAdapter.getViewByPosition(position, R.id.rl)
                    if (tagView != null) {
                        val imageView = tagView as ImageView
                        imageView.isEnabled = false
                        if (imageView.tag != null) {
                            if (imageView.tag !is Int || R.mipmap.ic_translating != imageView.tag as Int) {
                                imageView.setImageResource(R.mipmap.ic_translating)
                                imageView.tag = R.mipmap.ic_translating
                            }
                        } else {
                            imageView.setImageResource(R.mipmap.ic_translating)
                            imageView.tag = R.mipmap.ic_translating
                        }
                    }
                    // The data index p travels with the request and comes back as itemIndex in
                    // onTranslateResult. That index is only valid if the list has not shifted
                    // meanwhile.
                    presenter.translate((messageAdapter.data[p] as IMMessage).content, p)
                }
                R.id.ibtnChatHintStandard -> {
                    // Only a non-VIP user gets the VIP dialog; a click from a VIP user does
                    // nothing.
                    if (!MyApplication.getCurrentUser().isVip()) {
                        RechargeDialogHelper.showVipDialog(
                            this,
                            supportFragmentManager, userId = userCardData?.user?.id?.toString(),
                        )
                    }
                }
            }
        }

        setEventBusEnabled(true)
        // The gift animator plays once per gift and does not loop. It must exist before the
        // observers are registered, because messageObserver dereferences it.
        giftAnimator = GiftAnimPlayer(getContext(), viewBinding.svgaIM)
        giftAnimator!!.setLoop(false)
        observeMessages(true)
        viewBinding.editIMSend.setHint(R.string.im_input_hint)
        registerViewModel(getChatViewModel())
        // Intimacy updates apply only when this session's user is the sender or receiver. They
        // only adjust the stored value when an intimacy reply has already been received in
        // onEmptyResponse.
        LiveDataBus.with( "NIM/im/intimacy", String::class.java).observe(this) {
            val dto = JsonUtils.fromJson(
                it,
                IntimacyUpdateBean::class.java
            )
            val userId = NumberUtils.getOnlyNumberToString(sessionId).toInt()
            if (userId == dto.data?.fromUserId || userId == dto.data?.toUserId) {
                if (intimacyInfo != null) {
                    val old = intimacyInfo?.data?.intimacy ?: 0.0
                    // Crossing the 1.0 threshold upward refreshes the chat info. For example, 0.8
                    // to 1.2 triggers a refresh, while 1.5 to 2.0 or 0.3 to 0.9 does not. The new
                    // value is stored in every case.
                    if (old < 1.0 && dto.data.value >= 1.0) {
                        presenter.refreshChatInfo(NumberUtils.getOnlyNumberToString(sessionId), false)
                    }
                    intimacyInfo?.data?.intimacy = dto.data.value
                }
            }
        }

        // Income events are parsed as a JSON object with a data member. Only those whose type is
        // "im" show the reward toast with their amount.
        LiveDataBus.with( "NIM/diamond/income", String::class.java).observe(this) {
            val detail = JSONObject(it).getJSONObject("data")
            if (detail.getString("type") == "im") {
                val amount = detail.getDouble("amount")
                RewardToast.show(getContext(), amount)
            }
        }
    }

    /**
     * Returns the anchor for the next QUERY_OLD page. Older pages are inserted at index 0, so
     * index 0 holds the oldest loaded message. When that item is the type -2 gift card (inserted
     * at the top, never saved), index 1 is used if there is one.
     */
    fun getLastMessage(): IMMessage {
        // The anchor is picked from index 0 or, past the -2 card, index 1. With a single -2 card,
        // index 0 is used anyway.
        var lastTime: IMMessage
        if (messageAdapter.data.size == 0) {
            // With no loaded messages, the anchor is an empty message for this session with time
            // 0.
            lastTime = MessageBuilder.createEmptyMessage(
                sessionId,
                sessionType,
                0
            ) as IMMessage
        } else {
            if (messageAdapter.data.size > 0) {
                if (messageAdapter.data.first()?.attachment is GiftAttachment && (messageAdapter.data.first()!!.attachment as GiftAttachment).type == -2) {
                    lastTime = if (messageAdapter.data.size > 1) {
                        messageAdapter.data[1] as IMMessage
                    } else {
                        messageAdapter.data[0] as IMMessage
                    }
                } else {
                    lastTime = messageAdapter.data[0] as IMMessage
                }
            } else {
                lastTime = messageAdapter.data[0] as IMMessage
            }
        }
        return lastTime
    }


    override fun createPresenter(): ChatPresenter {
        return ChatPresenter(this)
    }

    private fun getChatViewModel(): ChatVM {
        return chatViewModel
    }

    override fun getWindowType(): WindowStateUtils.WindowType {
        return WindowStateUtils.WindowType.Other
    }


    private lateinit var viewBinding: UiCustomerServiceBinding
    private var giftAnimator: GiftAnimPlayer? = null
    private var audioPlayer: AudioPlayer? = null
    private var lastClickTime: Long = 0L
    private var recordAnimator: ObjectAnimator? = null
    private var tipDialog: PromptDialog? = null
    override fun onRecordCancel2() {
        viewBinding.vImRecordBg.visibility = View.GONE
    }

    /**
     * Shows the gold balance from the wallet reply in the gift panel. update_wallet events and
     * onGiftSent set the same text.
     */
    override fun updateGoldBalance(json: String) {
        val msg = JsonUtils.fromJson(
            json,
            MyWalletBean::class.java
        )
        viewBinding.llGiftLayout.tvYueXiaBalance.text = msg.data?.wallet?.gold.toString()
    }

    fun getSessionId(): String {
        return sessionId
    }

    /**
     * Hides the soft keyboard using the decor view's window token. peekDecorView returns null
     * before the decor exists, and in that case nothing happens.
     */
    fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = window.peekDecorView()
        view?.let {
            inputMethodManager.hideSoftInputFromWindow(
                it.windowToken, 0
            )
        }

    }


    /**
     * On a touch-down, closes the input UI only when the touch lies outside the input field (as
     * judged by ViewUtils.isShouldHideInput), the send button, the gift button and the bottom
     * layout all together. A tap on any of those leaves the panels as they are.
     */
    override fun dispatchTouchEvent(ev: android.view.MotionEvent): Boolean {
        if (ev.action == android.view.MotionEvent.ACTION_DOWN) {
            if (ViewUtils.isShouldHideInput(viewBinding.editIMSend, ev)&&isTouchOutside(
                    viewBinding.iBtnSendMessage, ev
                )&&isTouchOutside(viewBinding.btnIMGift, ev)&&isTouchOutside(
                    viewBinding.rlIMBottomLayout, ev
                )){
                // An open bottom panel is hidden together with the helper's panel. The keyboard is
                // closed only if the focused view also reports that the touch is outside it.
                val currentFocus = currentFocus
                if (viewBinding.rlIMBottomLayout.visibility == View.VISIBLE) {
                    viewBinding.rlIMBottomLayout.visibility = View.GONE
                    keyboardHelper?.hidePanel()
                }
                currentFocus?.let {
                    if (ViewUtils.isShouldHideInput(it, ev)) {
                        hideKeyboard()
                    }
                }
            }
            // Touch-downs always continue through the normal Activity dispatch after the checks
            // above.
            return super.dispatchTouchEvent(ev)
        }
        // Other actions go straight to the window and fall back to onTouchEvent. This is the
        // routing the Activity base class uses, minus its touch-down-only user-interaction hook.
        return if (window?.superDispatchTouchEvent(ev) == true) {
            true
        } else onTouchEvent(ev)

    }


    /**
     * Fills the gift grid from the JSON cached by onGiftListLoaded under giftCacheKey. With no
     * cache it does nothing and waits for the network list.
     */
    fun loadGiftList() {
        val cache = LogUtil.getString(AppHolder.getInstance().giftCacheKey)
        if (StringUtil.isNotEmpty(cache)) {
            val data = JsonUtils.fromJson(
                cache,
                GiftListBean::class.java
            )
            viewBinding.llGiftLayout.gvIM.setGiftList(false, false, data.data?.list)
        }
    }

    /**
     * Parses the card reply twice: once as IMUserCardEntity, and, when from is non-blank, again as
     * AlbumBean from the same JSON. The album is kept for the welcome card.
     */
    override fun onUserCardLoaded(json: String, from: String?, autoSvga: Boolean) {
        userCard = JsonUtils.fromJson(
            json,
            IMUserCardEntity::class.java
        )
        userCard?.let {
            userCardData = it.data
        }
        if (!from.isNullOrBlank()) {
            albumInfo = JsonUtils.fromJson(
                json,
                AlbumBean::class.java
            )
            albumInfo.let {
                // Keeps only the first four album images. For example, 7 images are cut to indices
                // 0 to 3; exactly 4 or fewer are left unchanged.
                if (it?.data?.images != null && it.data!!.images!!.size > 4) {
                    val firstImages = ArrayList<AlbumBean.ImageBean?>(4)
                    for (i in 0..3) {
                        firstImages.add(it.data!!.images!![i])
                    }
                    albumInfo?.data?.images = firstImages
                }
            }
        }
        // The adapter gets the active flag (true only when active == 1), and the title shows the
        // nickname.
        messageAdapter.setUserActive(userCardData?.user?.active == 1)

        viewBinding.tvTitle.text = userCardData?.user?.nickname
        // autoSvga adds the welcome card. The !! requires the card data to have parsed;
        // insertWelcomeGiftMessage itself prevents a second copy.
        if (autoSvga) {
            insertWelcomeGiftMessage(userCardData!!)
        }
        userCardData?.user?.let {
            ImageLoader.loadImage(
                this,
                it.avatar,
                viewBinding.ivAvatar,
                R.mipmap.ic_avatar_default
            );

        }

    }

    /**
     * Two supertypes supply these members, so Kotlin needs an explicit override. Each one picks
     * which inherited implementation to use.
     */
    override val windowTag: String? get() {
        return super<WindowStateUtils.WindowStateListener>.windowTag
    }

    override fun getPageName(): String = super<BaseActivity>.getPageName()

    override fun getPageId(): String = super<BaseActivity>.getPageId()

    /**
     * A finished recording is routed by imStatus in the same way as text. The Float f is truncated
     * to Long for the duration, so 3.9 becomes 3. The record overlay is hidden in every case.
     */
    override fun onRecordSuccess2(audioFile: File, f: Float) {
        if (userCard?.data?.imStatus == 1) {
            val audioMessage = MessageBuilder.createAudioMessage(
                sessionId,
                sessionType,
                audioFile,
                f.toLong()
            )
            sendMessage3(
                audioMessage,
                false
            )
        } else if (userCard?.data?.imStatus == 2) {
            val audioMessage = MessageBuilder.createAudioMessage(
                sessionId,
                sessionType,
                audioFile,
                f.toLong()
            )
            // Status 2 stores the message locally without sending it.
            saveMessageLocal(audioMessage)
        } else if (userCard?.data?.imStatus == 3) {
            ToastUtils.showShort(userCard?.data?.imPrompt)

        }
        viewBinding.vImRecordBg.visibility = View.GONE
    }

    override fun getWindowKey(): String {
        return super<WindowStateUtils.WindowStateListener>.getWindowKey()
    }

    override fun isOnlyChatMode() = false

    fun isEveSession() = sessionId.contains("eve")

    private var userCard: IMUserCardEntity? = null
    private var albumInfo: AlbumBean? = null
    private var userCardData: IMUserCardEntity.Data? = null
    private var intimacyInfo: IntimacyBean? = null

    /**
     * True when the event point lies outside the view's rectangle, whose origin comes from
     * getLocationOnScreen. Edges count as inside: for a view at x=0 with width 100, ev.x=100 is
     * inside and 101 is outside.
     */
    fun isTouchOutside(view: View, ev: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return (ev.x < x || ev.x > x + view.width || ev.y < y || ev.y > y + view.height)
    }

    override fun onGiftSent(json: String, e: Int) {
        ToastUtil.show(getContext(), R.string.gift_send_success)
        val data = JsonUtils.fromJson(json, GiftSendBackBean::class.java)
        viewBinding.llGiftLayout.tvYueXiaBalance.text = data.data?.gold.toString()
    }

    /**
     * RESULT_CLEAR empties the list, including any welcome card, by setting null data.
     * RESULT_REFRESH reloads the chat info. Other result codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DETAILS) {
            if (resultCode == RESULT_CLEAR) {
                //清空消息列表
                messageAdapter.setNewData(null)
            } else if (resultCode == RESULT_REFRESH) {
                presenter.refreshChatInfo(NumberUtils.getOnlyNumberToString(sessionId), false)
            }
        }
    }

    /**
     * Back first closes an open bottom panel. Only a second back press, with the panel already
     * hidden, leaves the screen.
     */
    override fun onBackPressed() {
        if (viewBinding.rlIMBottomLayout.isShown) {
            viewBinding.rlIMBottomLayout.visibility = View.GONE
            keyboardHelper?.hidePanel()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mu -> {
                finish()
            }

            R.id.ivTitleMore -> {
                // Details open only for sessions whose id contains "eve". When the card is not
                // loaded yet, the click only requests it, so the user must tap again once it
                // arrives.
                if (!sessionId.contains("eve")) return
                if (userCardData != null) {
                    val intent = Intent(getActivity(), ImDetailsActivity::class.java)
                    intent.putExtra("otherUserBean", userCardData?.user)
                    startActivityForResult(intent, REQUEST_DETAILS)
                } else {
                    presenter.loadUserCard(NumberUtils.getOnlyNumberToString(sessionId), false)
                }
            }

            R.id.ivAvatar -> {
                userCardData?.user?.let {
                    AppNavigator.openUserDetail(
                        this,
                        0,
                        null,
                        it.id.toString(),
                        "Chat_Btn",
                        null
                    )
                }

            }

            R.id.va -> {
                userCardData?.let {
                    // The recharge dialog receives a query string built from the card user's id,
                    // and the !! requires that user to be present. Nothing happens before the card
                    // loads.
                    RechargeDialogHelper.showRechargeDialog(
                        this,
                        supportFragmentManager,
                        1,
                        "from=im&toUserId=${it.user!!.id}&position=giftDialog",
                        subtitle = getString(R.string.gift_recharge_subtitle),
                        userId = userCardData?.user?.id?.toString()
                    )
                }
            }

            R.id.f9 -> {
                if (!isEveSession()) {
                    return
                }
                // A selected gift id of -1 means no gift is chosen, so only a hint is shown.
                if (viewBinding.llGiftLayout.gvIM.getSelectGiftId() == -1) {
                    ToastUtil.show(getContext(), R.string.gift_select_tip)
                    return
                }
                // The quantity comes from the first checked radio button, in the order 1, 11, 33,
                // 77. If none is checked it stays 1.
                var count = 1
                if (viewBinding.llGiftLayout.rbtnGift1.isChecked) {
                    count = 1
                } else if (viewBinding.llGiftLayout.rbtnGift11.isChecked) {
                    count = 11
                } else if (viewBinding.llGiftLayout.rbtnGift33.isChecked) {
                    count = 33
                } else if (viewBinding.llGiftLayout.rbtnGift77.isChecked) {
                    count = 77
                }
                presenter.sendGift(
                    getActivity(),
                    NumberUtils.getOnlyNumberToString(sessionId),
                    viewBinding.llGiftLayout.gvIM.getSelectGiftId(),
                    count
                )
            }

            R.id.f3 -> {
                if (!isEveSession()) {
                    return
                }
                // Opens the camera for a single photo. Each result is handed to sendMediaFiles,
                // and a cancel does nothing.
                PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(ImagePreviewer.createCompressEngine() ) // 图片压缩引擎
                    .setLanguage(2)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        result?.let {
                            sendMediaFiles(it)
                        }
                    }

                    override fun onCancel() {
                    }
                })
            }

            R.id.e3 -> {
                if (!isEveSession()) {
                    return
                }
                // Opens the gallery picker with a compression engine. Every chosen item goes to
                // sendMediaFiles in the order returned.
                ImagePreviewer.openGallery(this, 9, false,
                    2)
                    .setCompressEngine(ImagePreviewer.createCompressEngine(500)).
                forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        sendMediaFiles(result)
                    }

                    override fun onCancel() {
                        // 取消
                    }
                })
            }

            // Send-button path for text. Unlike onEditorAction, the "eve" session check applies
            // here only to imStatus 1; statuses 2 and 3 are handled for any session. The field is
            // cleared only when a message is actually built.
            R.id.o7 -> {
                val text = viewBinding.editIMSend.text.toString()
                if (userCard?.data?.imStatus == 1) {
                    if (StringUtil.isNotEmpty(text) && isEveSession()) {
                        val textMessage =
                            MessageBuilder.createTextMessage(
                                sessionId,
                                sessionType,
                                text
                            )
                        viewBinding.editIMSend.setText("")
                        sendMessage3(textMessage, false)
                    }
                } else if (userCard?.data?.imStatus==2 && StringUtil.isNotEmpty(text)) {
                    val textMessage =
                        MessageBuilder.createTextMessage(
                            sessionId,
                            sessionType,
                            text
                        )
                    viewBinding.editIMSend.setText("")
                    saveMessageLocal(textMessage)
                }
                else if (userCard?.data?.imStatus==3){
                    ToastUtils.showShort(userCard?.data?.imPrompt)
                }
            }
        }
    }

    /**
     * Cleanup mirrors initView and onStart: it dismisses the prompt, unregisters the message,
     * status and revoke observers, removes the window listener and cancels the record animator.
     */
    override fun onDestroy() {
        tipDialog?.dismiss()
        observeMessages(false)
        WindowStateUtils.WindowStateManager.getInstance().removeListener(this)
        recordAnimator?.cancel()
        // The SVGA view is stopped directly only when giftAnimator is null or its release call
        // yields null.
        giftAnimator?.release() ?: run {
            viewBinding.svgaIM.stopAnimation()
            viewBinding.svgaIM.clearAnimation()
        }
        super.onDestroy()
    }

    /**
     * Returning false for an empty field lets the default editor action run. Any non-empty text is
     * consumed and returns true, even when nothing is sent because the session is not an "eve"
     * session or the status is none of 1 to 3.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (StringUtil.isEmpty(v!!.text.toString())) {
            return false
        }
        if (isEveSession()) {
            if (userCard?.data?.imStatus == 1) {
                val textMessage = MessageBuilder.createTextMessage(
                    sessionId,
                    sessionType,
                    v.text.toString()
                )
                viewBinding.editIMSend.setText("")
                sendMessage3(textMessage, false)
            }
            else if (userCard?.data?.imStatus==2) {
                val textMessage =
                    MessageBuilder.createTextMessage(
                        sessionId,
                        sessionType,
                        v.text.toString()
                    )
                viewBinding.editIMSend.setText("")
                saveMessageLocal(textMessage)
            }
            else if (userCard?.data?.imStatus==3){
                ToastUtils.showShort(userCard?.data?.imPrompt)
            }
        }
        return true
    }

    /**
     * Marks the screen as foreground for messageObserver's receipts and tells
     * ImWebsocketEventHandler which account is being chatted with. It then starts watching
     * receipts and sends a receipt for the newest item, if any.
     */
    override fun onResume() {
        super.onResume()
        inBackground = false
        ImWebsocketEventHandler.setChattingAccount(sessionId, sessionType)

        NIMClient.getService(MsgServiceObserve::class.java).observeMessageReceipt(
            receiptObserver, true
        )
        if (messageAdapter.data.size != 0) {
            NIMClient.getService(MsgService::class.java).sendMessageReceipt(
                sessionId, messageAdapter.data[messageAdapter.data.size - 1]
            )
        }
    }
    override fun onStart() {
        super.onStart()
        WindowStateUtils.WindowStateManager.getInstance().addListener(this)
    }

    /**
     * Reverses onResume: receipts stop, the chatting account is cleared, and any playing audio is
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        inBackground = true
        // The window-state listener is removed here only when the screen is finishing, and
        // otherwise at destroy. onStart adds it on every start.
        if (isFinishing)
            WindowStateUtils.WindowStateManager.getInstance().removeListener(this)
        ImWebsocketEventHandler.setChattingAccount(
            MsgService.MSG_CHATTING_ACCOUNT_NONE,
            sessionType
        )
        NIMClient.getService(MsgServiceObserve::class.java).observeMessageReceipt(
            receiptObserver, false
        )
        if (audioPlayer != null && audioPlayer!!.isPlaying) {
            audioPlayer?.stop()
        }


    }

    /**
     * Switches the keyboard helper to wallet mode. The raw JSON is cached through LogUtil under
     * giftCacheKey, so loadGiftList can show it at once on the next get_gift_list event.
     */
    override fun onGiftListLoaded(json: String) {
        if (keyboardHelper != null) {
            keyboardHelper!!.walletMode = true
        }
        LogUtil.putString(AppHolder.getInstance().giftCacheKey, json)
        val data = JsonUtils.fromJson(
            json,
            GiftListBean::class.java
        )
        viewBinding.llGiftLayout.gvIM.setGiftList(false, false, data.data?.list)
    }

    override fun onRecordStart2() {
        viewBinding.vImRecordBg.visibility = View.VISIBLE
    }

    private var keyboardHelper: KeyboardPanelHelper? = null

    override fun onEmptyResponse(isGet: Boolean, error: String, isSend: Boolean) {
        // The intimacy reply, kept for the updates that follow.
        if (isGet) intimacyInfo = JsonUtils.fromJson(error, IntimacyBean::class.java)
    }

    /**
     * 注册/注销观察者
     *
     * @param register 注册或注销
     */
    fun observeMessages(register: Boolean) {
        // The same register flag is passed to all three observers, so they are always added or
        // removed together. Call with true once and with false once; onDestroy makes the false
        // call.
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(
            messageObserver, register
        )
        // 注册/注销 消息状态观察
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMsgStatus(messageStatusObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java).observeRevokeMessage(
            revokeObserver, register
        )
    }

    /**
     * 保存消息到本地
     * @param message
     */
    fun saveMessageLocal(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
    }

    /**
     * Set false in onResume and true in onStop. While it is true, messageObserver sends no read
     * receipts.
     */
    var inBackground = false
    /**
     * Filled by the loadPrice callback in initData. While it is null, sendMessage3 does not block
     * sending.
     */
    var priceInfo: PriceBean? = null
    /**
     * Handles app events by name; unknown names are ignored. get_gift_list shows the cached list
     * first, then reloads the list and the wallet from the presenter.
     */
    override fun receiverEvent(event: Event<*>) {
        when (event.name) {
            "get_gift_list" -> {
                loadGiftList()
                presenter.loadGiftList()
                presenter.loadWallet()
            }

            "update_wallet" -> {
                val data = event.data as MyWalletBean
                viewBinding.llGiftLayout.tvYueXiaBalance.text = data.data?.wallet?.gold.toString()
            }

            "get_im_wallet"->{
                presenter.loadWallet()
            }
        }
    }

    /**
     * Handles one history page, with the oldest messages first in the list. The first page
     * replaces the empty list, scrolls down and sends a receipt. Later pages are prepended at
     * index 0, keeping older messages on top.
     */
    override fun onMessagesLoaded(messageList: List<IMMessage>) {
        // A pull for older history ends with its page.
        viewBinding.srlIM.finishRefresh()
        if (messageList.size != 0) {
            if (messageAdapter.data.size == 0) {
                messageAdapter.setNewData(messageList)
                if (messageAdapter.data.size > 0) {
                    scrollToBottom()
                    //发送已读回执
                    NIMClient.getService(MsgService::class.java).sendMessageReceipt(
                        sessionId, messageAdapter.data[messageAdapter.data.size + messageAdapter
                            .headerLayoutCount - 1]
                    )
                }
            } else {
                messageAdapter.addData(0, messageList)
            }
            // Refresh stays enabled only after a full page. For example, 50 messages keep it on,
            // while 37 or 0 turn it off.
            viewBinding.srlIM.setEnableRefresh(messageList.size >= PAGE_SIZE)
        } else {
            viewBinding.srlIM.setEnableRefresh(false)
        }
        // A short page means the start of history was reached, so the welcome card goes on top. If
        // the card is not known yet, it is requested with the flag set to true.
        if (messageList.size < PAGE_SIZE) {
            userCardData?.let {
                insertWelcomeGiftMessage(
                    it
                )
            } ?: presenter.loadUserCard(NumberUtils.getOnlyNumberToString(sessionId), true)

        }


    }

    /**
     * itemCount includes headers, so lastPosition is the final adapter row.
     */
    fun scrollToBottom() {
        val layoutManager = viewBinding.rvIM.getLayoutManager()
        val linearLayoutManager = layoutManager as LinearLayoutManager
        val lastPosition = messageAdapter.itemCount - 1
        // The first scroll puts the last row at the top edge. After layout, the posted step moves
        // it so that its bottom meets the list's bottom.
        linearLayoutManager.scrollToPositionWithOffset(lastPosition, 0)
        viewBinding.rvIM.post {
            val lastView = linearLayoutManager.findViewByPosition(lastPosition)
            if (lastView != null) {
                // The offset is the list height minus the row height. For example, a 1600 px list
                // with a 400 px last row gives 1200. If the row is not laid out yet, the first
                // scroll stands.
                val bottomEdge =
                    viewBinding.rvIM.getMeasuredHeight() - lastView.measuredHeight
                linearLayoutManager.scrollToPositionWithOffset(lastPosition, bottomEdge)
            }
        }
    }

    /**
     * Sends or saves one image message per picked item, in order. A compressed item uses
     * compressPath and any other item uses realPath. With imStatus 3 the prompt toast shows once
     * per item.
     */
    fun sendMediaFiles(result: List<LocalMedia>) {
        for (i in result.indices) {
            val file: File
            if (result[i].isCompressed) {
                file = File(result[i].compressPath)
            } else {
                file = File(result[i].realPath)
            }
            if (userCard?.data?.imStatus == 1) {
                val imageMessage = MessageBuilder.createImageMessage(
                    sessionId,
                    sessionType,
                    file,
                    file.name
                )
                sendMessage3(imageMessage, false)
            } else if (userCard?.data?.imStatus == 2) {
                val imageMessage = MessageBuilder.createImageMessage(
                    sessionId,
                    sessionType,
                    file,
                    file.name
                )
                saveMessageLocal(imageMessage)
            } else if (userCard?.data?.imStatus == 3) {
                ToastUtils.showShort(userCard?.data?.imPrompt)

            }
        }
    }


    /**
     * Shows an outgoing message at once and then sends it through NIMClient. isResend is passed to
     * the SDK and decides how the row is updated on success.
     */
    fun sendMessage3(message: IMMessage, isResend: Boolean) {
        // A pm entry with allowed == false blocks the send before anything is added to the list.
        // Its reason is shown, or a default string when the reason is null.
        if (priceInfo != null && priceInfo?.data != null && priceInfo?.data?.pm != null && priceInfo?.data?.pm?.allowed == false) {
            tipDialog?.dismiss()
            tipDialog = PromptDialog(
                getContext(),
                -1,
                priceInfo?.data?.pm?.reason ?: DimenUtil.getString(getContext(), R.string.im_send_not_allowed)
            )
            tipDialog?.show()
            return
        }
        // Clears any server reply left from an earlier attempt, so the success handler reads only
        // the reply to this send.
        if (message is IMMessageImpl) {
            (message as IMMessageImpl).setCallbackExtension("")
        }
        // Push payload with a channel id, an APNs sound, the current user's avatar (added by
        // NotificationHelper) and an extra effect flag.
        val payloadTitle: MutableMap<String, Any> =
            HashMap(5)
        payloadTitle["channel_id"] = "high_system"
        payloadTitle["apsField"] =
            java.util.Collections.singletonMap("sound", "im_message.wav")
        NotificationHelper.addAvatar(
            payloadTitle,
            MyApplication.getCurrentUser().avatar
        )
        payloadTitle["extra"] = java.util.Collections.singletonMap("notify_effect", 1)
        message.setPushPayload(payloadTitle)
        // The row is added before the SDK call, so it appears right away. The callbacks below find
        // it again with indexOf.
        messageAdapter.addData(message)
        scrollToBottom()

        message.env="duoyop2p"
        // All three callbacks look the message up again. A message already removed, for example by
        // a revoke or a clear, gets no update.
        NIMClient.getService(MsgService::class.java).sendMessage(message, isResend).setCallback(
            object : SendCallback{
                override fun onSuccess(msg: Void?) {
                    val index = messageAdapter.data.indexOf(message)
                    LogUtil2.d("发送成功${message.content}")
                    if (index < 0) return
                    // In both branches the status comes from callbackExtension: empty means
                    // success, code 200 means success, and any other code or a parse error means
                    // fail.
                    if (isResend) {
                        if (StringUtil.isEmpty(message.callbackExtension)) {
                            message.status = MsgStatusEnum.success
                        } else {
                            try {
                                val callbackResponse = JsonUtils.fromJson(
                                    message.callbackExtension,
                                    BaseBean::class.java
                                )
                                if (callbackResponse.code == 200) {
                                    message.status = MsgStatusEnum.success
                                } else {
                                    message.status = MsgStatusEnum.fail
                                }
                            } catch (e: Exception) {
                                message.status = MsgStatusEnum.fail
                            }
                        }
                        // A resend moves the row to the bottom: it is removed at its index and
                        // appended again, then the list scrolls.
                        messageAdapter.remove(index)
                        messageAdapter.addData(message)
                        scrollToBottom()
                    } else {
                        if (StringUtil.isEmpty(message.callbackExtension)) {
                            message.status = MsgStatusEnum.success
                        } else {
                            try {
                                val callbackResponse = JsonUtils.fromJson(
                                    message.callbackExtension,
                                    BaseBean::class.java
                                )
                                if (callbackResponse.code == 200) {
                                    message.status = MsgStatusEnum.success
                                } else {
                                    message.status = MsgStatusEnum.fail
                                }
                            } catch (e: Exception) {
                                message.status = MsgStatusEnum.fail
                            }
                        }
                        // A first send keeps its place and only redraws the row, shifted by the
                        // header count.
                        messageAdapter.notifyItemChanged(index + messageAdapter.headerLayoutCount)
                    }
                }
                // SDK failure codes and exceptions both mark the row failed, if it is still in the
                // list.
                override fun onFailed(code: Int) {
                    LogUtil2.d("发送失败${message.content}${code}")
                    val indexOf = messageAdapter.data.indexOf(message)
                    if (indexOf >= 0) {
                        (messageAdapter.data[indexOf] as IMMessage).status = MsgStatusEnum.fail
                        messageAdapter.notifyItemChanged(indexOf + messageAdapter.headerLayoutCount)
                    }
                }
                override fun onException(exception: Throwable?) {
                    LogUtil2.d("发送失败${message.content}${JsonUtils.toJson(exception)}")
                    val index = messageAdapter.data.indexOf(message)
                    if (index >= 0) {
                        (messageAdapter.data[index] as IMMessage).status = MsgStatusEnum.fail
                        messageAdapter.notifyItemChanged(index + messageAdapter.headerLayoutCount)
                    }
                }
            }

        )
    }

    /**
     * Must run before anything touches viewBinding, because the lateinit field is assigned only
     * here.
     */
    override fun createContentView() : View {
        viewBinding = UiCustomerServiceBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    fun insertWelcomeGiftMessage(dghghyury: IMUserCardEntity.Data) {
        // Skipped when the top item already is the type -2 gift card, so repeated short pages or
        // card loads add no second copy.
        if (messageAdapter.data.size>0&&messageAdapter.data.first()?.attachment is GiftAttachment && (messageAdapter.data.first()?.attachment as GiftAttachment).type == -2) {
            return
        }
        // Builds a local-only card carrying the chat partner and the album, if one was loaded. It
        // is marked as incoming with the partner's IM username as sender, so it shows on their
        // side.
        val att = GiftAttachment()
        att.data=GiftAttachment.Data()
        att.data.user = dghghyury.user
        if (albumInfo != null) {
            att.data.albumBean = albumInfo
        }
        att.type = -2
        val giftMsg = MessageBuilder.createCustomMessage(sessionId, sessionType, att)
        giftMsg.fromAccount = dghghyury.user?.imUsername
        giftMsg.direct = MsgDirectionEnum.In
        // Inserted straight into the data list at index 0, which is why a full
        // notifyDataSetChanged follows instead of an item insert.
        messageAdapter.data.add(0, giftMsg)
        messageAdapter.notifyDataSetChanged()
        scrollToBottom()
    }

    /**
     * The launching intent must carry key_id; without it the !! throws. sessionId is set first
     * because getLastMessage and every presenter call below depend on it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        sessionId =  intent.getStringExtra("key_id")!!
        // Loads the first history page, the user card (flag false), the chat info and the price
        // gate in one go. Their replies can come back in any order.
        presenter.queryHistoryMessages(getLastMessage(), queryDirection, PAGE_SIZE, true)
        presenter.loadUserCard(NumberUtils.getOnlyNumberToString(sessionId), false)
        presenter.refreshChatInfo(NumberUtils.getOnlyNumberToString(sessionId), false)
        presenter.loadPrice(NumberUtils.getOnlyNumberToString(sessionId)) { priceInfo = it }
        // Finishes the registered CustomerServiceUI whose session equals this one, stopping at the
        // first match.
        if (ActivityHolder.isActivityExist(CustomerServiceUI::class.java)){
            val map = ActivityHolder.getActivities()
            val entries = map.entries
            for (entry in entries) {
                val targetClass = entry.key

                if (targetClass==CustomerServiceUI::class.java ){
                    if ((entry.value as CustomerServiceUI).getSessionId()==sessionId){
                        ActivityHolder.finishActivity(entry.value as Activity)
                        break
                    }
                }
            }

        }
    }

    /**
     * Routes clicks for these views to onClick and editor actions to onEditorAction.
     */
    override fun bindListeners() {
        viewBinding.flTitleBack.setOnClickListener(this)
        viewBinding.editIMSend.setOnEditorActionListener(this)

        viewBinding.btnPicture.setOnClickListener(this)
        viewBinding.btnAlbum.setOnClickListener(this)
        viewBinding.llGiftLayout.btnSendGift.setOnClickListener(this)
        viewBinding.llGiftLayout.llGiftRecharge.setOnClickListener(this)
        viewBinding.iBtnSendMessage.setOnClickListener(this)
        // When the layout's bottom moves up, for example from 2000 to 1300 as the keyboard opens,
        // a non-empty list scrolls to the newest message.
        viewBinding.srlIM.addOnLayoutChangeListener(
            View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (bottom < oldBottom) {
                    if (messageAdapter.getData().size != 0) {
                        scrollToBottom()
                    }
                }
            }
        )
        viewBinding.rbtnImVoice.setOnFinishedRecordListener(this)
    }

    /**
     * On success, the translated text is stored in the row's localExtension under "TRANSLATE" plus
     * the current language code, and then saved through the SDK. Empty text changes nothing.
     */
    override fun onTranslateResult(success: Boolean, json: String, itemIndex: Int) {
        if (success) {
            val dto = JsonUtils.fromJson(
                json,
                TranslateBean::class.java
            )
            val text = dto?.data?.text
            if (StringUtil.isNotEmpty(text)) {
                // A row without a local extension gets a new map; an existing map gains the key
                // next to its other entries.
                var localExtension = messageAdapter.data[itemIndex]?.localExtension
                if (localExtension == null) {
                    localExtension = HashMap<String, Any>()
                }
                localExtension!!["TRANSLATE" + MyApplication.getLocale().getLanguage()] =
                    dto?.data?.text!!
                messageAdapter.data[itemIndex]?.setLocalExtension(localExtension)
                messageAdapter.notifyItemChanged(messageAdapter.headerLayoutCount + itemIndex)
                scrollToBottom()
                NIMClient.getService(MsgService::class.java).updateIMMessage(messageAdapter.data[itemIndex] as IMMessage)
            }
        } else {
            // On failure, the icon is re-enabled and set back to the translate image, unless its
            // tag shows that image already. A row scrolled off screen has no view, and then
            // nothing changes.
            val tagView =
                messageAdapter.getViewByPosition(
                    messageAdapter.headerLayoutCount + itemIndex,
                    R.id.rl
                )
            if (tagView != null) {
                val imageView = tagView as ImageView
                imageView.isEnabled = true
                if (imageView.tag != null) {
                    if (imageView.tag is Int && R.mipmap.ic_translate == imageView.tag as Int) {
                        return
                    }
                }
                imageView.setImageResource(R.mipmap.ic_translate)
                imageView.tag = R.mipmap.ic_translate
            }
        }
    }

    companion object

}
