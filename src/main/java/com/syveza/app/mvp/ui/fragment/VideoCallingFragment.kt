/*
 * Runs the screen of an active one-to-one video call. It reads the call details from the
 * CallPickUpBean argument, logs the current user into the call room on the shared engine from
 * CameraManager, and publishes the local camera and plays the peer's stream once the room
 * connects. A room event handler, added in joinRoom and removed in onDestroyView, drives the
 * loading state, the duration timer, the remote view and the end of the call. The local preview
 * and the remote stream share two TextureViews, fullVideo and tvPlayView, and viewsSwapped and
 * cameraClosed together decide which view shows which. Gifts, text commands, follows and the
 * peer's gift requests go out through the presenter, the activity-scoped view models and a
 * LiveDataBus channel, and their results return through the CallView callbacks.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.call.VideoCallVM
import app.cylatix.syveza.call.callId
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.vm.CommonVM
import app.cylatix.syveza.util.CameraManager
import app.alsavik.tr.R
import adapter.GiftAdapter
import api.endpoints.ApiEndpoints
import widget.ItemDecorationBuilder
import click.clickWithTrigger
import com.base.common.util.DimenUtil
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil2
import com.base.common.util.StringUtil
import com.base.common.util.ToastUtil
import com.base.common.util.ViewUtils
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.databinding.AdapterItemVideoGiftBinding
import com.syveza.app.databinding.FmVideoCallingBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallGiftBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.WsGiftBean
import com.syveza.app.mvp.bean.ZegoCustomCommandBean
import com.syveza.app.mvp.ui.adapter.ZegoCustomCommandAdapter
import com.syveza.app.mvp.view.dialog.GiftDialog
import com.syveza.app.mvp.view.dialog.MessageDialog
import com.syveza.app.zego.ZegoRoomCallback
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.TimeUnit
import base.BaseFragment
import notification.RxSchedulers as RxTransformer
import contract.CallView
import bus.EventBus
import notification.GiftAnimator
import app.cylatix.syveza.call.CallDuration as TimeFormatter
import org.json.JSONObject
import presenter.CallPresenter
import w7.BaseBindingAdapter
import image.ImageLoader

/**
 * Implements CallView so the presenter can report wallet, gift list and gift sending results back
 * here, and View.OnClickListener so onClick can handle the control buttons in one when on the view
 * id.
 */
class VideoCallingFragment : BaseFragment<CallPresenter>(), View.OnClickListener, CallView {

    /**
     * Both view models are scoped to the host activity, so their state, such as callId, is shared
     * with other fragments of the same activity.
     */
    private val videoCallVmDelegate: VideoCallVM by activityViewModels()
    private val commonVmDelegate: CommonVM by activityViewModels()

    private val videoCallVm: VideoCallVM get() = videoCallVmDelegate
    private val commonVm: CommonVM get() = commonVmDelegate

    private lateinit var binding: FmVideoCallingBinding
    /**
     * Set in initView from the fragment arguments. initData, the room event handler and the click
     * handlers all read it, so none of them can run before initView without throwing on the unset
     * lateinit.
     */
    private lateinit var callPickUpBean: CallPickUpBean

    /**
     * Holds the engine last passed to startLocalPreview. onRoomStreamUpdate plays the remote
     * stream through this field, while the other paths take the engine from CameraManager
     * directly.
     */
    private var engine: ZegoExpressEngine? = null
    /**
     * Latest state reported for this call's room by onRoomStateUpdate.
     */
    private var roomState: ZegoRoomState? = null

    /**
     * Stream id of the peer, captured in onRoomStreamUpdate. The tap-to-swap handler replays it
     * into whichever view becomes the remote one, and it is null until the peer's stream has been
     * added.
     */
    private var remoteStreamId: String? = null

    private var timerDisposable: Disposable? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Elapsed call time in seconds. bindCallerInfo seeds it from the call's duration, and each
     * tick of startTimer adds one to it.
     */
    private var callDuration: Long = 0

    private var dialog: MessageDialog? = null
    private var popupWindow: PopupWindow? = null

    /**
     * Toggled by the camera-switch click and passed straight to useFrontCamera.
     */
    private var frontCamera: Boolean = true
    /**
     * When true, refreshCameraState stops the preview and startLocalPreview keeps the camera
     * disabled, so a closed camera stays closed across view swaps and reconnects.
     */
    private var cameraClosed: Boolean = false
    private var microphoneMuted: Boolean = false

    private val viewMode = ZegoViewMode.ASPECT_FILL
    /**
     * False means the remote stream is in fullVideo and the local preview is in tvPlayView. True
     * reverses them. Tapping the floating view flips it.
     */
    private var viewsSwapped: Boolean = false

    private var giftDialog: GiftDialog? = null

    /**
     * In floating mode, onRemoteCameraStateUpdate stores the remote view's visibility here instead
     * of applying it to tvPlayView.
     */
    private var videoViewVisibility: Int = View.VISIBLE
    private var floatingMode: Boolean= false

    private val callGifts = mutableListOf<CallGiftBean>()
    /**
     * Backs the horizontal bar of recommended gifts. Tapping an item sends that gift at once.
     */
    private val giftAdapter = GiftAdapter()
    private var giftAnimator: GiftAnimator? = null

    /**
     * Gift the peer asked for, set by onGiftAskFor. The ask-for click sends it and then clears it.
     */
    private var selectedGift: GiftBean? = null

    override fun createPresenter(): CallPresenter {
        return CallPresenter(this)
    }

    /**
     * Created on the first getMsgAdapter call and attached to msgRecyclerView by the first
     * appendMessage.
     */
    private val msgAdapterDelegate by lazy { createMsgAdapter() }
    fun getMsgAdapter(): ZegoCustomCommandAdapter = msgAdapterDelegate

    private fun createMsgAdapter(): ZegoCustomCommandAdapter {
        return ZegoCustomCommandAdapter()
    }

    /**
     * Joins the call room, opens the camera and microphone, and starts the free-time countdown. It
     * uses the local engine from CameraManager, which shadows the engine field and leaves it
     * unchanged.
     */
    private fun joinRoom() {
        val engine = CameraManager.getInstance().engine
        try {
            /**
             * 设置登录房间的用户信息
             */
            val user =
                ZegoUser("eve" + MyApplication.getCurrentUser().id.toString())
            /**
             * 创建房间配置信息
             */
            val roomConfig =
                ZegoRoomConfig()
            // Asks the engine to report users joining and leaving; onRoomUserUpdate relies on
            // these reports to end the call when the peer leaves.
            roomConfig.isUserStatusNotify = true
            // The login token comes from the pick-up response and is null when the response has no
            // data.
            roomConfig.token = callPickUpBean.data?.token
            /**
             * 退出登录
             */
            engine.logoutRoom()
            /**
             * 设置房间回调
             */
            ZegoRoomCallback.addEventHandler(eventHandler)
            /**
             * 登录房间
             */
            engine.loginRoom(callPickUpBean.data?.call?.roomId, user, roomConfig)
            /**
             * 打开摄像头
             */
            engine.enableCamera(true)
            /**
             * 打开麦克风
             */
            engine.muteMicrophone(false)
            // The speaker is unmuted and the front camera selected to match the initial
            // frontCamera value of true; the camera-switch click then flips from there.
            engine.muteSpeaker(false)
            engine.useFrontCamera(true)
        } catch (e: NullPointerException) {
            // A NullPointerException from the steps above is rethrown with the serialized call
            // details in its message, so a crash report shows which data was missing.
            val sw = StringWriter()
            e.printStackTrace(PrintWriter(sw))
            throw RuntimeException(JsonUtils.toJson(callPickUpBean) + " " + sw)
        }
        // Free seconds of the call. The clarity tip and its countdown run only when this is above
        // zero; a missing value counts as 0 and skips them.
        var dur = callPickUpBean.data?.call?.freeDuration ?: 0L
        if (dur > 0) {
            // The tip stays visible for the free period. take(dur) ends the stream after its last
            // tick, and the completion callback then hides the tip. The error callback is empty.
            binding.tvVideoCallClarityTips.visibility = View.VISIBLE
            val timer =
                Observable.interval(1, TimeUnit.SECONDS).take(dur).compose(RxTransformer.schedulers())
            // dur is lowered on every tick; with freeDuration 10 the first text shows 9 and there
            // are 10 ticks in all.
            val disposable = timer
                .subscribe(
                    {
                        dur--
                        binding.tvVideoCallClarityTips.text = StringUtil.format(
                            DimenUtil.getString(
                                context,
                                R.string.a0w
                            ), dur, callPickUpBean.data?.call?.goldPrice
                        )
                    },
                    {},
                    {  binding.tvVideoCallClarityTips.visibility = View.GONE })
            // Registered with the presenter, not kept in a field, so disposeTimer and
            // disposeCountdown do not touch it; the presenter ends it in onDestroy.
            presenter.addDisposable(disposable)
        }
        /**
         * 记住麦克风开启状态
         */
        microphoneMuted = engine.isMicrophoneMuted()
    }

    override fun initView(view: View?) {
        // A missing or wrongly typed argument throws here, before any view setup.
        callPickUpBean = arguments?.getSerializable("CallPickUpBean") as? CallPickUpBean?: throw NullPointerException()
        // Sets up the floating video view: a single tap swaps the local and remote video between
        // the two views, and a drag moves the floating view within the screen.
        binding.videoPopup.let {
            val screenWidth = ScreenUtils.getScreenWidth()
            // The usable height excludes the navigation bar, and onScroll uses the status bar
            // height as the top limit, so the view cannot be dragged under either bar.
            val screenHeight = ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight()
            val statusBarHeight = BarUtils.getStatusBarHeight()
            val easyGesture = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                // Returning true from onDown lets the detector go on to deliver scroll and tap-up
                // events for the same gesture.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    viewsSwapped = !viewsSwapped

                    // Swapped: the local preview moves into fullVideo. The remote stream goes into
                    // tvPlayView only when fullVideo was visible, which is the state
                    // onRemoteCameraStateUpdate leaves for an open remote camera; otherwise
                    // tvPlayView is hidden.
                    if (viewsSwapped) {
                        if (binding.fullVideo.visibility == View.VISIBLE) {
                            binding.tvPlayView.visibility = View.VISIBLE
                            playRemoteStream(remoteStreamId, CameraManager.getInstance().engine, binding.tvPlayView)
                        } else {
                            binding.tvPlayView.visibility = View.GONE
                        }
                        startLocalPreview(CameraManager.getInstance().engine, binding.fullVideo)
                    } else {
                        // Unswapped: the local preview returns to tvPlayView unless the camera is
                        // closed, in which case tvPlayView is hidden and fullVideo is forced
                        // visible. The remote stream then plays in fullVideo.
                        if (!cameraClosed) {
                            startLocalPreview(CameraManager.getInstance().engine, binding.tvPlayView)
                        } else {
                            binding.tvPlayView.visibility = View.INVISIBLE
                            binding.fullVideo.visibility = View.VISIBLE
                        }
                        playRemoteStream(remoteStreamId, CameraManager.getInstance().engine, binding.fullVideo)
                    }
                    return false
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // Drag the floating preview, kept inside the screen bounds
                    if (e2.x > 0) {
                        // Touch coordinates are relative to the view, so e2.x - e1.x is the
                        // finger's movement since the press. For example, x=100, a press at 50 and
                        // a move to 80 give disX=30 and a new x of 130.
                        val disX = e2.x - e1!!.x
                        val currentX = it.x + disX
                        // Clamping example: with screenWidth 1080 and a view width of 300, a
                        // currentX of 900 would end at 1200, beyond 1080, so x is set to 780. A
                        // negative currentX pins x to 0.
                        if (currentX < 0) {
                            it.x = 0.0f
                        } else if ((currentX + it.width) > screenWidth) {
                            it.x = screenWidth - it.width.toFloat()
                        } else it.x += disX
                    } else {
                        val currentX = it.x + e2.x
                        if (currentX < 0) {
                            it.x = 0.0f
                        } else if ((currentX + it.width) > screenWidth) {
                            it.x = screenWidth - it.width.toFloat()
                        } else it.x += e2.x
                    }
                    if (e2.y > 0) {
                        val disY = e2.y - e1!!.y
                        val currentY = it.y + disY
                        // The top limit is the status bar height, not 0. For example, with
                        // statusBarHeight 60, a currentY of 40 sets y to 60.
                        if (currentY < statusBarHeight) {
                            it.y = (statusBarHeight * 1.0f)
                        } else if ((currentY + it.height) > screenHeight) {
                            it.y = screenHeight - it.height.toFloat()
                        } else it.y += disY
                    } else {
                        val currentY = it.y + e2.y
                        if (currentY < statusBarHeight) {
                            it.y = (statusBarHeight * 1.0f)
                        } else if ((currentY + it.height) > screenHeight) {
                            it.y = screenHeight - it.height.toFloat()
                        } else it.y += e2.y
                    }
                    return false
                }
            })
            // Every touch goes to the detector, and its result becomes the listener's result.
            // Because onDown returns true, the view keeps receiving the rest of each gesture.
            it.setOnTouchListener { view, motionEvent ->
                easyGesture.onTouchEvent(motionEvent)
            }
        }
        clickWithTrigger(binding.btnFollow, {onFollowClicked(it)})
        // These observers are bound to the fragment's own lifecycle and update the follow button
        // and the recommended-gift bar.
        videoCallVm.followResult.observe(this) {onFollowResult(it)}
        commonVm.recommendedGifts.observe(this) { onRecommendedGifts(it) }
        clickWithTrigger(binding.tvSend, this)
        // This channel carries the JSON of a gift request from the peer, which onGiftAskFor
        // parses.
        LiveDataBus.with("NIM/gift/askFor", String::class.java).observe(this) {
            onGiftAskFor(it)
        }
    }

    /**
     * On the first call it attaches the layout manager and adapter and seeds the list with this
     * message. Later calls append to the existing list.
     */
    fun appendMessage(commandBean: ZegoCustomCommandBean) {
        if (binding.msgRecyclerView.layoutManager == null) {
            binding.msgRecyclerView.layoutManager = LinearLayoutManager(context)
        }
        if (binding.msgRecyclerView.adapter == null) {
            binding.msgRecyclerView.adapter = getMsgAdapter()
            var list: MutableList<ZegoCustomCommandBean> = mutableListOf()
            list.add(commandBean)
            getMsgAdapter().setNewData(list)
        } else {
            // At most five messages are kept. For example, with messages 1 to 5 shown, a sixth
            // removes message 1 and leaves 2 to 6.
            if (getMsgAdapter().data.size >= 5) {
                getMsgAdapter().remove(0)
            }
            getMsgAdapter().addData(commandBean)
        }
    }

    /**
     * 房间事件回调
     */
    private val eventHandler: IZegoEventHandler = object : IZegoEventHandler() {
        override fun onRoomStateUpdate(
            roomID: String?,
            state: ZegoRoomState?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            // The engine and handler registry are shared, so only events for this call's room are
            // acted on.
            if (roomID == callPickUpBean.data?.call?.roomId) {
                roomState = state
                when (state!!) {
                    // CONNECTED publishes the local stream and starts the duration ticker. A
                    // NullPointerException here is only logged, and the loading view is hidden
                    // either way.
                    ZegoRoomState.CONNECTED -> {
                        try {
                            callPickUpBean.data?.call?.roomId?.let {
                                startPublishing(
                                    CameraManager.getInstance().engine,
                                    it
                                )
                            }
                            // This runs on every CONNECTED, including after a reconnect.
                            // startTimer disposes any running ticker first, so only one runs, and
                            // counting continues from the current callDuration.
                            startTimer(callDuration)
                            binding.loading.visibility = View.GONE
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                            binding.loading.visibility = View.GONE
                        }
                    }
                    // CONNECTING, which also occurs while reconnecting, shows the loading view and
                    // reapplies the camera state to the two video views.
                    ZegoRoomState.CONNECTING -> {
                        binding.loading.visibility = View.VISIBLE
                        refreshCameraState(CameraManager.getInstance().engine)
                    }
                    // The end page is reached through the conversation_type events posted by
                    // onRoomUserUpdate and onClick.
                    ZegoRoomState.DISCONNECTED -> {
                        // Losing the room during the call closes the whole host activity; once the
                        // end page shows (this page hidden), its logout leaves the room.
                        if (!isHidden) activity?.finish()
                    }
                }
            }
        }


        override fun onRoomUserUpdate(roomID: String?, updateType: ZegoUpdateType?, userList: java.util.ArrayList<ZegoUser>?) {
            if (updateType == ZegoUpdateType.DELETE && userList != null) {
                if (roomID == callPickUpBean.data?.call?.roomId) {
                    // The peer is toUserId when the current user placed the call and fromUserId
                    // otherwise, with 0 when either is missing. onRoomStreamUpdate uses the same
                    // rule.
                    var userId: Long = 0
                    userId = if (callPickUpBean.data?.call?.fromUserId == MyApplication.getCurrentUser().id) {
                        callPickUpBean.data?.call?.toUserId ?: 0
                    } else {
                        callPickUpBean.data?.call?.fromUserId ?: 0
                    }
                    for (user in userList) {
                        // One end event is posted for each leaving user whose id matches the peer.
                        if (user.userID == "eve" + userId) {
                            EventBus.post(Event("conversation_type", "end", mapOf("reason" to "onRoomUserUpdate")))
                        }
                    }
                }
            }
        }

        override fun onRoomStreamUpdate(
            roomID: String?, updateType: ZegoUpdateType?,
            streamList: java.util.ArrayList<ZegoStream>?, extendedData: JSONObject?) {
            // Only added streams are handled. Removed streams are ignored here, and the peer
            // leaving is detected by onRoomUserUpdate.
            if (roomID == callPickUpBean.data?.call?.roomId && updateType == ZegoUpdateType.ADD && streamList != null && streamList.size > 0) {
                for (stream in streamList) {
                    LogUtil2.debug("onRoomStreamUpdate", "streamID" + stream.streamID + " userID=" + stream.user.userID)
                    var userId: Long = 0
                    userId = if (callPickUpBean.data?.call?.fromUserId == MyApplication.getCurrentUser().id) {
                        callPickUpBean.data?.call?.toUserId ?: 0
                    } else {
                        callPickUpBean.data?.call?.fromUserId ?: 0
                    }
                    // Only the peer's stream is kept and played, into fullVideo. Streams from
                    // other users in the room are just logged.
                    if (stream.user.userID == "eve" + userId) {
                        remoteStreamId = stream.streamID
                        playRemoteStream(remoteStreamId, engine, binding.fullVideo)
                    }
                }
            }
        }

        // Any state other than OPEN hides the remote view. The remote view is tvPlayView when
        // viewsSwapped is true and fullVideo otherwise. INVISIBLE keeps its space in the layout.
        override fun onRemoteCameraStateUpdate(streamID: String, state: ZegoRemoteDeviceState) {
            if (state == ZegoRemoteDeviceState.OPEN) {
                if (viewsSwapped) {
                    if (isFloatingMode()) {
                        videoViewVisibility = View.VISIBLE

                    } else {
                        binding.tvPlayView.visibility = View.VISIBLE
                    }
                } else {
                    binding.fullVideo.visibility = View.VISIBLE
                }
            } else {
                if (viewsSwapped) {
                    if (isFloatingMode()) {
                        videoViewVisibility = View.INVISIBLE
                    } else {
                        binding.tvPlayView.visibility = View.INVISIBLE
                    }
                } else {
                    binding.fullVideo.visibility = View.INVISIBLE
                }
            }
        }

        override fun onIMRecvCustomCommand(
            roomID: String?,
            user: ZegoUser?,
            command: String?
        ) {
            // Non-empty commands from this room are shown as incoming messages. Empty ones are
            // dropped.
            if (roomID == callPickUpBean.data?.call?.roomId) {
                if (StringUtil.isNotEmpty(command)) {
                    appendMessage(ZegoCustomCommandBean(command ?: "", null, MsgDirectionEnum.In))
                }
            }
        }
    }

    override fun createView(): View {
        // The binding is created here, so every other use of binding depends on this having run
        // first.
        binding = FmVideoCallingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onWalletLoaded(jsonStr: String) {
        val bean = JsonUtils.fromJson(jsonStr, MyWalletBean::class.java)
        // The balance is applied only when the gift dialog already exists. A missing gold value
        // shows 0.
        giftDialog?.showBalance(bean.data?.wallet?.gold?: 0)
    }

    override fun initData() {
        // bindCallerInfo must run before joinRoom because it seeds callDuration, which the
        // CONNECTED handler passes to startTimer.
        bindCallerInfo()
        /**
         * 加入房间
         */
        joinRoom()
        commonVm.loadGifts()
    }

    fun isFloatingMode(): Boolean {
        return floatingMode
    }

    /**
     * Sends the text as a room custom command. The callback hands the result to
     * onCustomCommandResult, which shows the message only on success.
     */
    fun sendCustomMessage(msg: String) {
        CameraManager.getInstance().engine.sendCustomCommand(
            callPickUpBean.data?.call?.roomId,
            msg,
            null,
            IZegoIMSendCustomCommandCallback { errorCode ->
                onCustomCommandResult(msg, errorCode)
            }
        )
    }

    private fun sendGift(giftId: GiftBean?) {
        val gid = giftId?.id
        // A null gift or an id of -1 or 0 is rejected with a toast and nothing is sent. Otherwise
        // the presenter gets the id, the fixed values 1 and 0, and the call id, which defaults to
        // 0.
        if (gid == null || gid == -1 || gid == 0) {
            ToastUtil.show(context, R.string.zm)
            return
        }
        /**
         * 赠送礼物
         */
        presenter.sendGift(
            activity,
            gid,
            1,
            callPickUpBean.data?.call?.id ?: 0,
            0
        )
    }

    override fun setupListeners(view: View?) {
        giftAnimator = GiftAnimator(context, binding.svgaGift)
        // The gift animation plays once per run instead of repeating.
        giftAnimator?.isLoop = false
        binding.btnStop.setOnClickListener(this)
        binding.btnGift.setOnClickListener(this)
        binding.btnChat.setOnClickListener(this)
        binding.btnCamera.setOnClickListener(this)
        binding.btnCameraSwitch.setOnClickListener(this)
        binding.iBtnVideoCallMsgSend.setOnClickListener(this)
        binding.editVideoCallMsg.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            // The send button is enabled only while the input holds non-empty text.
            override fun afterTextChanged(p0: Editable?) {
                binding.iBtnVideoCallMsgSend.isEnabled = StringUtil.isNotEmpty(p0?.toString())
            }

        })
        ViewUtils.showKeyboard(binding.editVideoCallMsg)
        // An empty input returns false, leaving the action to default handling. Otherwise the text
        // is sent, the field is cleared at once, and true marks the action as handled.
        binding.editVideoCallMsg.setOnEditorActionListener { textView, actionId, keyEvent ->
            return@setOnEditorActionListener if (StringUtil.isEmpty(textView?.text.toString()))
                false
            else {
                sendCustomMessage(textView?.text.toString())
                binding.editVideoCallMsg.setText("")
                true
            }
        }

        binding.rvGift.adapter = giftAdapter
        // The recommended gifts scroll horizontally with 12f spacing between items.
        binding.rvGift.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvGift.addItemDecoration(
            ItemDecorationBuilder()
                .build(12f))
        giftAdapter.setClickListener(object : BaseBindingAdapter.BindingClickListener<AdapterItemVideoGiftBinding, GiftBean> {
            override fun onItemClick(
                view: View,
                data: GiftBean,
                position: Int,
                binding: AdapterItemVideoGiftBinding
            ) {
                sendGift(data)
            }

        })
    }


    fun bindCallerInfo() {
        // The other party is toUser when the current user is fromUser, and fromUser otherwise.
        // onFollowClicked repeats this choice.
        val callUserBean = if (callPickUpBean.data?.fromUser?.id == MyApplication.getCurrentUser().id)
            callPickUpBean.data?.toUser
        else
            callPickUpBean.data?.fromUser
        val avatar: String? = callUserBean?.avatar
        ImageLoader.loadWithPlaceholder(
            requireContext(),
            avatar,
            binding.ivAvatar,
            R.mipmap.ct
        )
        binding.tvNickname.text = callUserBean?.nickname
        callUserBean?.let {
            // The region icon needs the context as a FragmentActivity, so this fragment must be
            // hosted by one.
            binding.ivRegion.setImageResource(it.getRegionIv(context as FragmentActivity))
        }
        /**
         * 通话时长
         */
        callDuration = callPickUpBean.data?.call?.duration ?: 0
        // The follow button is hidden only when the peer's liked is 1. It is shown when there is
        // no peer data.
        binding.btnFollow.visibility = if (callUserBean != null && callUserBean.liked == 1) View.GONE else View.VISIBLE
        binding.tvDuration.text = TimeFormatter.format(callDuration)
    }

    /**
     * Plays the stream in RTC-only resource mode into the given view. With a null engine the call
     * does nothing.
     */
    fun playRemoteStream(streamId: String?, engine: ZegoExpressEngine?, playView: TextureView?) {
        val canvas = ZegoCanvas(playView)
        canvas.viewMode = viewMode
        canvas.backgroundColor = Color.parseColor("#80FF9BAC")
        val config = ZegoPlayerConfig()
        config.resourceMode = ZegoStreamResourceMode.ONLY_RTC
        engine?.startPlayingStream(streamId, canvas, config)
    }

    /**
     * Records the engine in the field, makes the target view visible and starts the preview in it.
     * Camera enabling then follows cameraClosed, so restarting the preview never reopens a closed
     * camera.
     */
    fun startLocalPreview(engine: ZegoExpressEngine, previewView: TextureView?) {
        this.engine = engine
        previewView?.let {
            it.visibility = View.VISIBLE
        }
        val canvas = ZegoCanvas(previewView)
        canvas.viewMode = viewMode
        canvas.backgroundColor = Color.parseColor("#80FF9BAC")
        engine.startPreview(canvas)

        // Enable/disable the camera
        engine.enableCamera(!cameraClosed)
    }

    fun startPublishing(engine: ZegoExpressEngine, roomId: String) {
        // The published stream id is the room id, an underscore and the user id. For example, room
        // "r1" and user 42 give "r1_42".
        val publishStreamId = roomId + "_" + MyApplication.getCurrentUser().id

        engine.setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode.ZEGO_TRAFFIC_CONTROL_FOUNS_ON_REMOTE)
        engine.startPublishingStream(publishStreamId)

        // Keep the microphone open after publishing starts
        engine.muteMicrophone(false)
    }

    override fun onClick(p0: View) {
        when (p0.id) {
            R.id.btn_stop -> {
                // Stopping needs confirmation. Only the positive button posts the end event, with
                // reason btn_stop.
                ConfirmDialog.Builder()
                    .setTitle(getString(R.string.to))
                    .setMessage(getString(R.string.u4))
                    .setPositiveButton(getString(R.string.a0)) {
                        it.dismiss()
                        EventBus.post(Event("conversation_type", "end", mapOf("reason" to "btn_stop")))
                    }
                    .build()
                    .showDialog(childFragmentManager)
            }
            R.id.btn_gift -> {
                // The first tap fetches the gift list, and onGiftListLoaded builds and shows the
                // dialog. Later taps reuse that dialog, so it is fetched only once per screen.
                if (giftDialog == null){
                    presenter.fetchGiftList()
                }else {
                    giftDialog?.show()
                }
            }
            R.id.fi -> {
                binding.llVideoCallInput.visibility = View.VISIBLE
                ViewUtils.showKeyboard(activity, binding.editVideoCallMsg)
            }
            R.id.o9 -> {
                val msg: String = binding.editVideoCallMsg.text.toString()
                if (StringUtil.isNotEmpty(msg)) {
                    sendCustomMessage(msg)
                }
            }
            R.id.ff -> {
                // Flips cameraClosed and its icon, then applies the new state to the preview and
                // the views through refreshCameraState.
                cameraClosed = if (cameraClosed) {
                    binding.ivCamera.setImageResource(R.mipmap.nr)
                    false
                } else {
                    binding.ivCamera.setImageResource(R.mipmap.nq)
                    true
                }
                refreshCameraState(CameraManager.getInstance().engine)
            }
            R.id.fg -> {
                frontCamera = !frontCamera
                CameraManager.getInstance().engine.useFrontCamera(frontCamera)
            }
            R.id.adb -> {
                // Sends the requested gift and hides the prompt. With no requested gift, sendGift
                // shows its invalid-gift toast instead.
                sendGift(selectedGift)
                binding.clAskForGift.visibility = View.GONE
                selectedGift = null
            }
        }
    }

    fun onCustomCommandResult(msg: String, errorCode: Int) {
        // An errorCode of 0 means the command was sent. The message is then shown as outgoing and
        // the input is cleared. Any other code only shows a toast.
        if (errorCode == 0) {
            appendMessage(ZegoCustomCommandBean(msg, null, MsgDirectionEnum.Out))
            binding.editVideoCallMsg.setText("")
            ViewUtils.hideKeyboard(activity)
        } else {
            ToastUtil.show(context, R.string.v2)
        }
    }


    override fun onDestroy() {
        // Stops the duration ticker and countdown held in fields. presenter.onDestroy then handles
        // the disposables registered with the presenter.
        disposeTimer()
        disposeCountdown()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        giftDialog?.dismiss()
        dialog?.dismiss()
        popupWindow?.dismiss()
        ViewUtils.hideKeyboard(activity)
        // Removing the handler here keeps room events from reaching this fragment once its views
        // are gone.
        ZegoRoomCallback.removeEventHandler(eventHandler)

    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    fun startTimer(delay: Long) {
        // One tick per second, the first after a second; each tick adds one second to callDuration
        // on the main thread.
        disposeTimer()
        timerDisposable = Observable.interval(1, 1,TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                callDuration++
                binding.tvDuration.text = TimeFormatter.format(callDuration)
            }
    }

    fun disposeTimer() {
        // Disposing and nulling the field makes repeated calls harmless. startTimer relies on this
        // before it starts a new ticker.
        timerDisposable?.dispose()
        timerDisposable = null
    }

    fun disposeCountdown() {
        countdownDisposable?.dispose()
        countdownDisposable = null
    }

    override fun onGiftSent(jsonStr: String) {
        val bean = JsonUtils.fromJson(jsonStr, GiftSendBackBean::class.java)
        // The balance in the response updates the dialog. A missing value shows 0.
        giftDialog?.showBalance(bean.data?.gold?:0L)
        ToastUtil.show(context, R.string.zs)
    }

    override fun onGiftListLoaded(
        success: Boolean,
        data: Map<String, String>
    ) {
        if (success) {
            val giftListStr = data[ApiEndpoints.giftList]
            val walletStr = data[ApiEndpoints.wallet]
            // Both the gift list and the wallet are required. If either is empty the method
            // returns without a dialog or a toast, so giftDialog stays null and the next gift tap
            // fetches again.
            if (StringUtil.isEmpty(giftListStr) || StringUtil.isEmpty(walletStr)) return

            val giftList = JsonUtils.fromJson(giftListStr, GiftListBean::class.java)
            val bean = JsonUtils.fromJson(walletStr, MyWalletBean::class.java)
            // The dialog is built once here and cached in giftDialog. Its purchases come back
            // through onGiftDialogResult.
            giftDialog = GiftDialog(
                context as FragmentActivity,
                giftList,
                null,
                bean.data?.wallet?.gold.toString(),
                videoCallVm.callId
            )
            giftDialog?.setBuyListener { moneyCost, stageId, group ->
                onGiftDialogResult(moneyCost, stageId, group)
            }
            giftDialog?.show()
        } else {
            ToastUtil.show(context, R.string.vc)
        }

    }

    private fun onGiftDialogResult(moneyCost: Int, stageId: Int, group: Int) {
        // A stageId of -1 is rejected with the same toast that sendGift uses for an invalid id.
        // Any other value is sent with the dialog's cost and group values.
        if (stageId != -1) {
            presenter.sendGift(activity, stageId, moneyCost, callPickUpBean.data?.call?.id ?: 0, group)
        } else {
            ToastUtil.show(context, R.string.zm)
        }
    }


    /**
     * Closed camera: only the view not holding the local preview stays visible, and the preview
     * and camera are stopped. Open camera: both views are shown and the preview restarts in the
     * view opposite the remote stream.
     */
    fun refreshCameraState(engine: ZegoExpressEngine) {
        if (cameraClosed) {
            // The camera is closed: show only the view that does not hold the local preview
                if (viewsSwapped) {
                    binding.fullVideo?.visibility = View.INVISIBLE
                    binding.tvPlayView?.visibility = View.VISIBLE
                } else {
                    binding.fullVideo?.visibility = View.VISIBLE
                    binding.tvPlayView?.visibility = View.INVISIBLE
                }
            CameraManager.getInstance().engine.stopPreview()
            CameraManager.getInstance().engine.enableCamera(false)
        } else {
            // The camera is open, restart the local preview
            binding.fullVideo?.visibility = View.VISIBLE
            binding.tvPlayView?.visibility = View.VISIBLE
            if (viewsSwapped) {
                startLocalPreview(engine, binding.fullVideo)
            } else {
                startLocalPreview(engine, binding.tvPlayView)
            }
            CameraManager.getInstance().engine.enableCamera(true)
        }
    }

    private fun onFollowClicked(it: View?) {
        val callUserBean = if (callPickUpBean.data?.fromUser?.id == MyApplication.getCurrentUser().id)
            callPickUpBean.data?.toUser
        else
            callPickUpBean.data?.fromUser
        // Nothing is sent when there is no peer data.
        callUserBean ?: return

        videoCallVm.followUser(callUserBean.id.toString())
    }

    private fun onFollowResult(baseResponse: BaseResponse) {
        // The follow button is hidden only on success, and the server message is shown either way.
        if (baseResponse.isSuccess) binding.btnFollow.visibility = View.GONE
        ToastUtils.showShort(baseResponse.msg)
    }


    private fun onRecommendedGifts(gifts: VideoGiftEntity) {
        // An empty recommendation list keeps the items already shown.
        if (gifts.recommendList.isNotEmpty()) {
            giftAdapter.setData(gifts.recommendList)
        }
    }

    private fun onGiftAskFor(it: String) {
        val wsGiftBean = JsonUtils.fromJson(it, WsGiftBean::class.java)
        // If the JSON carries no gift, selectedGift becomes null and the prompt is not shown.
        selectedGift = wsGiftBean?.data
        selectedGift?.let {
            binding.clAskForGift.visibility = View.VISIBLE
            binding.tvGiftName.text = it.name
            // The price is shown as the gift's value followed by " coins".
            binding.tvGiftPrice.text = "${it.value} coins"
            ImageLoader.load(requireContext(), it.icon, binding.ivGift)
        }
    }
}
