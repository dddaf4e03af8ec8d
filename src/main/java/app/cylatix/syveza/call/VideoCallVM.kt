/*
 * Backs a one-to-one video call screen: it places, answers, refuses, cancels and ends calls
 * through repository requests, joins the call's real-time room on the Zego Express engine, and
 * turns room callbacks into page changes, chat entries and gift events. Results go to
 * MutableLiveData fields that the screen watches through paired observe methods, usually as the
 * raw response, so the observer must handle failure. callEntity is the shared state: loginRoom,
 * the stream methods and the room handler read the room id, stream ids, token and anchor user from
 * it, so it has to be set first. pageState drives the flow: the ring timer acts only while it is
 * 0, and room commands move it to 1.
 */
package app.cylatix.syveza.call

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.call.entity.CallMessageEntity
import app.cylatix.syveza.entity.AppEventEntity
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.entity.VideoCallFeedbackEntity
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.live.entity.LiveUserCardEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository
import app.cylatix.syveza.util.CameraManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.zego.ZegoRoomCallback
import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser
import org.json.JSONObject
import z7.UserRouter
import app.alsavik.tr.R

class VideoCallVM : UserRouter() {

    companion object

    /**
     * Each repository here is created on first use, not when the ViewModel is built.
     */
    val callRepository by lazy {
        CallRepository()
    }

    private val userRepository by lazy {
        UserRepository()
    }

    private val commonRepository by lazy { CommonRepository.getInstance() }

    val walletRepository by lazy { WalletRepository() }

    /**
     * Holds the whole entry-effect response, failures included.
     */
    private val enterEffectResult: MutableLiveData<DataResponse<LiveUserCardEntity>> = MutableLiveData()

    /**
     * Null until fetchGame succeeds; a failed fetch keeps the previous value.
     */
    private val game = MutableLiveData<GameEntity?>()

    // 获取游戏信息
    fun observeGame(owner: LifecycleOwner, observer: Observer<GameEntity?>) {
        game.observe(owner, observer)
    }

    fun getPageState(): Int {
        // Requires that a page state was set first, through setPageStateValue or the room handler;
        // before that the !! throws NullPointerException.
        return pageState.value!!
    }

    fun observeEnterEffect(owner: LifecycleOwner, observer: Observer<DataResponse<LiveUserCardEntity>>) {
        enterEffectResult.observe(owner, observer)
    }

    fun fetchEnterEffect(userId: String) {
        launchMain {
            val body = requestIo { loadEnterEffect(userId) }
            // The response is stored whether or not it succeeded, so the observer must check it.
            enterEffectResult.value = body
        }
    }

    fun fetchGame() {
        launchMain {
            val response = requestIo {
                loadGame()
            }
            // Only a successful response replaces the game; on failure observers are not notified.
            if (response.isSuccess) {
                game.value = response.data
            }
        }
    }

    fun getGame(): GameEntity? {
        return game.value
    }



    private val giftList = MutableLiveData<VideoGiftEntity>()

    fun observeGiftList(owner: LifecycleOwner, observer: Observer<VideoGiftEntity>) {
        giftList.observe(owner, observer)
    }

    fun fetchGiftList() {
        // Once a non-empty list is held, later calls return without a request. No value, a null
        // list or an empty list loads again. For example, after a load that returned 12 gifts, a
        // second call does nothing.
        val list = giftList.value?.list
        if (list?.isNotEmpty() == true) return
        launchMain {
            val response = requestIo {
                loadGiftList()
            }
            if (response.isSuccess) {
                giftList.value = response.data
            }
        }
    }


    private val liveGiftList = MutableLiveData<DataResponse<VideoGiftEntity>>()

    fun observeLiveGiftList(owner: LifecycleOwner, observer: Observer<DataResponse<VideoGiftEntity>>) {
        liveGiftList.observe(owner, observer)
    }

    fun fetchLiveGiftList() {
        launchMain {
            val response = requestIo {
                loadLiveGiftList()
            }
            // Unlike fetchGiftList, this always requests and publishes the full response, success
            // or failure.
            liveGiftList.value = response
        }
    }


    val followResult: MutableLiveData<BaseResponse> by lazy {
        MutableLiveData()
    }

    /**
     * Filled by the room handler when an eve_call/gift command arrives.
     */
    val comboGift = MutableLiveData<ComboSendGiftBean>()


    /**
     * The current call. Room ids, stream ids, the token and the anchor user are all read from it,
     * so it must be set before loginRoom and the stream methods run.
     */
    private var callEntity: CallEntity? = null

    fun getCallEntity(): CallEntity? {
        return callEntity
    }

    fun getRtcRoomId(): String? {
        // Null when no call is set or the call has no record.
        return callEntity?.eveRecord?.rtcRoomId
    }

    private var chatId: String? = null

    fun getChatId(): String? {
        return chatId;
    }

    private var pageSource: String? = null

    /**
     * Receives chat and status entries from room commands. Observers are added forever, so each
     * one must be removed with clearMessageObserverIfAny or removeMessageObserver to stop
     * deliveries.
     */
    private val messages = MutableLiveData<CallMessageEntity>()

    fun observeMessagesForever(observer: Observer<CallMessageEntity>) {
        messages.observeForever(observer)
    }

    fun clearMessageObserverIfAny(observer: Observer<CallMessageEntity>) {
        messages.removeObserver(observer)
    }


    fun getPageSource(): String? {
        return pageSource
    }



    fun getRetryCount(): Int {
        return retryCount
    }

    /**
     * Only stored and returned here; setRetryCount is the only writer.
     */
    private var retryCount = 0
    /**
     * The time in ms when the anchor's stream was started with a view, or when the room
     * reconnected; the first-frame callback subtracts it to get the render duration.
     */
    private var renderStartTime: Long = 0L

    //******-----------入口页

    //首帧渲染
    private val firstFrameRendered = MutableLiveData<Boolean>(false)
    fun observeFirstFrame(owner: LifecycleOwner, observer: Observer<Boolean>) {
        firstFrameRendered.observe(owner, observer)
    }

    //请求主播详情
    private val userCardInfo = MutableLiveData<DataResponse<LiveUserCardEntity>>()

    //拉去主播详情
    fun fetchUserCardInfo(userId: String) {
        launchMain {
            // The response is stored as is and read through observeUserCardInfo.
            userCardInfo.value = requestIo { loadUserCardInfo(userId) }
        }
    }

    //发起通话
    private val requestResult = MutableLiveData<DataResponse<CallEntity>>()

    fun observeRequestResult(owner: LifecycleOwner, observer: Observer<DataResponse<CallEntity>>) {
        requestResult.observe(owner, observer)
    }

    fun requestCall() {
        NSLogUtils.log("发起通话")
        launchMain {
            // The outcome goes to requestResult even on failure; this method does not store the
            // returned call in callEntity.
            val result = requestIo { loadRequest() }
            NSLogUtils.log("发起通话结果", result.code, result.msg)
            requestResult.value = result
        }
    }

    /**
     * Written only through setCallStatus; this class never reads it.
     */
    private val callStatus = MutableLiveData<Int>()

    fun observeCallStatus(owner: LifecycleOwner, observer: Observer<Int>) {
        callStatus.observe(owner, observer)
    }

    //取消请求
    private val cancelResult = MutableLiveData<BaseResponse>()

    fun observeCancelResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        cancelResult.observe(owner, observer)
    }

    fun cancelRequest() {
        NSLogUtils.log("取消通话")

        // Without a call id there is nothing to cancel on the server. A code-200 response is
        // published at once, so the observer proceeds as after a successful cancel.
        val callId = getCallId()
        if (callId.isNullOrEmpty()) {
            NSLogUtils.log("当前房间通话id为null")
            cancelResult.value = BaseResponse(200)
            return
        }
        launchMain {
            // The call timer stops before the request and callStatusReset runs after it. Reject,
            // accept, hang-up, feedback, report and translate use the same bracket.
            cancelCallTimer()
            val response = requestIo { loadCancel(callId) }
            NSLogUtils.log("取消通话结果", Gson().toJson(response))
            callStatusReset()
            cancelResult.value = response
        }
    }

    fun rejectCall() {
        NSLogUtils.log("拒绝接听")

        // Uses the same empty-id shortcut as cancelRequest, but publishes to rejectResult.
        val callId = getCallId()
        if (callId.isNullOrEmpty()) {
            NSLogUtils.log("当前房间通话id为null")
            rejectResult.value = BaseResponse(200)
            return
        }
        launchMain {
            cancelCallTimer()
            val result = requestIo { loadReject(callId) }
            NSLogUtils.log("拒绝接听结果", Gson().toJson(result))
            callStatusReset()
            rejectResult.value = result
        }
    }

    /**
     * Set only through setSwitchState.
     */
    private val switchState = MutableLiveData<Boolean>()

    fun observeSwitchState(owner: LifecycleOwner, observer: Observer<Boolean>) {
        switchState.observe(owner, observer)
    }

    fun setSwitchState(isSwitch: Boolean) {
        switchState.value = isSwitch
    }

    /**
     * The id that cancel and reject send; null when no call or no record is set.
     */
    fun getCallId(): String? {
        return callEntity?.eveRecord?.id
    }

    //观察历史消息
    private val historyMessages = MutableLiveData<List<IMMessage>>()

    fun observeHistoryMessages(owner: LifecycleOwner, observer: Observer<List<IMMessage>>) {
        historyMessages.observe(owner, observer)
    }

    fun queryHistoryMessages() {
        launchMain {
            // An empty P2P message with the anchor's IM username and time 0 is built and passed to
            // loadHistoryMessages. With no call set, the username is null.
            val imMessage: IMMessage =
                MessageBuilder.createEmptyMessage(callEntity?.anchorUser?.imUsername, SessionTypeEnum.P2P, 0)
            val list = requestIo { loadHistoryMessages(imMessage) }

            historyMessages.value = list
        }
    }

    //******-----------通话时


    private val pageState = MutableLiveData<Int>()

    //页面状态
    //1 通话中

    fun observePageState(owner: LifecycleOwner, observer: Observer<Int>) {
        pageState.observe(owner, observer)
    }

    private val acceptResult = MutableLiveData<DataResponse<CallEntity>>()

    fun observeAcceptResult(owner: LifecycleOwner, observer: Observer<DataResponse<CallEntity>>) {
        acceptResult.observe(owner, observer)
    }

    /**
     * The outcome is published even on failure. pageState is not changed here; the room command
     * handler moves it to 1.
     */
    fun acceptCall() {
        NSLogUtils.log("接受通话")
        launchMain {
            cancelCallTimer()
            val result = requestIo { loadAccept() }
            NSLogUtils.log("接受通话结果", result.code, result.msg)
            callStatusReset()
            acceptResult.value = result
        }
    }

    private val hangUpResult = MutableLiveData<DataResponse<CallEntity>>()

    fun observeHangUpResult(owner: LifecycleOwner, observer: Observer<DataResponse<CallEntity>>) {
        hangUpResult.observe(owner, observer)
    }

    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private var videoStream: VideoStreamBean? = null

    fun getVideoStream(): VideoStreamBean? {
        return videoStream
    }

    fun hangUp() {
        NSLogUtils.log("结束通话")

        launchMain {
            cancelCallTimer()
            // Does not leave the RTC room; logoutRoom does that separately.
            val result = requestIo { loadHangUp() }
            NSLogUtils.log("结束通话结果", result.code, result.msg)
            callStatusReset()
            hangUpResult.value = result
        }
    }

    fun setCallStatus(status: Int) {
        callStatus.value = status
    }


    private val feedbackResult = MutableLiveData<DataResponse<VideoCallFeedbackEntity>>()

    fun observeFeedbackResult(owner: LifecycleOwner, observer: Observer<DataResponse<VideoCallFeedbackEntity>>) {
        feedbackResult.observe(owner, observer)
    }

    /**
     * Uses the given id rather than getCallId(), so it does not depend on callEntity.
     */
    fun checkVideoCallFeedback(callId: String) {
        launchMain {
            cancelCallTimer()
            val result = requestIo { loadFeedback(callId) }
            callStatusReset()
            feedbackResult.value = result
        }
    }

    /**
     * Also written by rejectCall's empty-id shortcut.
     */
    private val rejectResult = MutableLiveData<BaseResponse>()

    fun observeRejectResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        rejectResult.observe(owner, observer)
    }

    fun report(callId: String) {
        NSLogUtils.log("举报通话", callId)
        launchMain {
            cancelCallTimer()
            val response = requestIo { loadReport(callId) }
            NSLogUtils.log("举报结果", Gson().toJson(response))
            callStatusReset()
            // A toast is the only report of the outcome; no LiveData is updated.
            if (response.isSuccess) {
                ToastUtils.showShort(R.string.s7)
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
    }


    private val sendGiftResult = MutableLiveData<DataResponse<GiftSendBackBean.DataBean>>()

    fun observeSendGiftResult(owner: LifecycleOwner, observer: Observer<DataResponse<GiftSendBackBean.DataBean>>) {
        sendGiftResult.observe(owner, observer)
    }

    /**
     * Lets a gift result from elsewhere reach the same observers as sendGift. It sets value, so it
     * must be called on the main thread.
     */
    fun postSendGiftResult(data: DataResponse<GiftSendBackBean.DataBean>) {
        sendGiftResult.value = data
    }

    fun sendGift(giftId: String, number: Int) {
        NSLogUtils.log("送礼", giftId, number)

        launchMain {
            val result = requestIo { loadSendGift(giftId, number) }
            NSLogUtils.log("送礼结果", Gson().toJson(result))
            // The result is published even on failure.
            sendGiftResult.value = result
        }
    }


    /**
     * Starts false and is set to true only, with postValue, by forceClose and by a failed
     * reconnect; nothing in this class sets it back to false.
     */
    private val liveClosed = MutableLiveData<Boolean>(false)

    fun observeLiveClosed(owner: LifecycleOwner, observer: Observer<Boolean>) {
        liveClosed.observe(owner, observer)
    }

    fun observeUserCardInfo(owner: LifecycleOwner, observer: Observer<DataResponse<LiveUserCardEntity>>) {
        userCardInfo.observe(owner, observer)
    }

    fun setChatId(chatId: String?) {
        this.chatId = chatId
    }

    fun setCallEntity(callEntity: CallEntity?) {
        this.callEntity = callEntity
    }

    fun setPageSource(pageSource: String?) {
        this.pageSource = pageSource
    }


    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    fun setVideoStream(videoStream: VideoStreamBean?) {
        this.videoStream = videoStream
    }

    /**
     * Synchronized on the ViewModel, and it writes only when the state differs, so a repeated
     * state does not notify observers again. For example, the anchor's plain connect text and an
     * enter_room command both ask for 1: from state 0, the first sets 1 and the second is dropped.
     */
    fun setPageStateValue(newState: Int) {
        synchronized(this) {
            NSLogUtils.log("切换页面", pageState.value, newState)
            if (pageState.value == null || pageState.value != newState) {
                pageState.value = newState
            }
        }
    }


    private val wallet = MutableLiveData<MyWalletBean.DataBean>()

    fun observeWallet(owner: LifecycleOwner, observer: Observer<MyWalletBean.DataBean>) {
        wallet.observe(owner, observer)
    }

    fun fetchWallet() {
        launchMain {
            val response = requestIo {
                loadWallet()
            }
            NSLogUtils.log("testWallet", "余额：${response.data?.wallet?.gold}")
            // Only a success updates the wallet; the log line above runs either way.
            if (response.isSuccess) {
                wallet.value = response.data
            }
        }
    }

    fun follow(targetId: String) {
        NSLogUtils.log("关注目标", targetId)
        // Here the timer stops before the coroutine starts, and callStatusReset runs after the
        // result is published, the reverse of the other actions' last two steps.
        cancelCallTimer()
        launchMain {
            val response = requestIo { loadFollow(targetId) }
            NSLogUtils.log("关注结果", Gson().toJson(response))
            followResult.value = response
            callStatusReset()
        }
    }

    fun loginRoom() {
        NSLogUtils.log("登录房间", callEntity?.eveRecord?.rtcRoomId)

        val engine = CameraManager.zegoEngine.getInstance().engine
        // Room users are named eve plus the current user's id; onIMRecvCustomCommand strips the
        // same prefix to map senders back.
        val user = ZegoUser("eve${MyApplication.getCurrentUser().id}")
        val config = ZegoRoomConfig()
        config.isUserStatusNotify = true
        // The room login uses the call's player token; with no call set, the token is null.
        config.token = callEntity?.rtcInfo?.playerToken

        // Leaves any room the engine is still in before joining, since the engine comes from
        // CameraManager's getInstance.
        engine.logoutRoom()

        // Registered before loginRoom so the state updates this login causes reach eventHandler;
        // it is removed only in onCleared.
        ZegoRoomCallback.INSTANCE.addEventHandler(eventHandler)

        engine.loginRoom(callEntity?.eveRecord?.rtcRoomId, user, config)

        // Camera on with the front lens, microphone muted, speaker left on.
        engine.enableCamera(true)
        engine.muteMicrophone(true)
        engine.muteSpeaker(false)
        engine.useFrontCamera(true)
    }

    fun logoutRoom() {
        NSLogUtils.log("退出房间", callEntity?.eveRecord?.rtcRoomId)

        // Stops the local preview, the own outgoing stream and the anchor's stream, then leaves
        // the room by id; eventHandler stays registered.
        val e = CameraManager.zegoEngine.getInstance().engine
        e.stopPreview()
        e.stopPublishingStream()
        e.stopPlayingStream(callEntity?.rtcInfo?.anchorStreamId)
        CameraManager.zegoEngine.getInstance().engine.logoutRoom(callEntity?.eveRecord?.rtcRoomId)
    }

    fun startPublishingStream() {
        val engine = CameraManager.zegoEngine.getInstance().engine
        val streamId = callEntity?.rtcInfo?.playerStreamId
        // Traffic control is set to focus on the remote side before publishing begins.
        engine.setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode.ZEGO_TRAFFIC_CONTROL_FOUNS_ON_REMOTE)

        // playerStreamId is this user's outgoing stream; anchorStreamId is the one played back.
        engine.startPublishingStream(streamId)

    }

    fun startPlayingStream2(textureView: TextureView? = null) {
        // With no view, the anchor's stream starts without a canvas, and renderStartTime is left
        // as it was.
        if (textureView == null) {
            NSLogUtils.log("拉空流", callEntity?.rtcInfo?.anchorStreamId)

            CameraManager.zegoEngine.getInstance().engine.startPlayingStream(callEntity?.rtcInfo?.anchorStreamId)
            return;
        }
        // Starts the clock that onPlayerRenderVideoFirstFrame measures against.
        renderStartTime = System.currentTimeMillis()
        val canvas = ZegoCanvas(textureView)
        // The video fills the view while keeping its aspect ratio, and ONLY_RTC plays it only from
        // the real-time network.
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        canvas.backgroundColor = Color.parseColor("#80FF9BAC")
        val config = ZegoPlayerConfig()
        config.resourceMode = ZegoStreamResourceMode.ONLY_RTC

        NSLogUtils.log("拉流", callEntity?.rtcInfo?.anchorStreamId)

        CameraManager.zegoEngine.getInstance().engine.startPlayingStream(
            callEntity?.rtcInfo?.anchorStreamId,
            canvas,
            config
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Drops a pending forceClose and ring timeout and unregisters the room handler, so no
        // callback can reach this ViewModel after it is cleared.
        mainHandler.removeCallbacks(forceCloseTask)
        mainHandler.removeCallbacks(ringTimeout)

        ZegoRoomCallback.INSTANCE.removeEventHandler(eventHandler)
    }


    private val callActive = MutableLiveData(false)

    /**
     * Bound to the main looper, so forceClose and the ring timeout run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val forceCloseTask = Runnable {
        forceClose()
    }

    private val eventHandler = object : IZegoEventHandler() {

        /*
      房间状态回调
   */
        override fun onRoomStateChanged(
            roomID: String?,
            reason: ZegoRoomStateChangedReason?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            super.onRoomStateChanged(roomID, reason, errorCode, extendedData)
            NSLogUtils.log(roomID, reason, errorCode, extendedData.toString())
            // A reconnect restarts the first-frame clock, so the next first frame is timed from
            // it. A failed reconnect closes the page at once rather than waiting for
            // forceCloseTask.
            if (reason == ZegoRoomStateChangedReason.RECONNECTED) {
                renderStartTime = System.currentTimeMillis()
            } else if (reason == ZegoRoomStateChangedReason.RECONNECT_FAILED) {
                liveClosed.postValue(true)
            }
        }

        override fun onRoomOnlineUserCountUpdate(roomID: String?, count: Int) {
            super.onRoomOnlineUserCountUpdate(roomID, count)

            NSLogUtils.log("当前房间人数", roomID, count)
        }

        override fun onRoomStateUpdate(
            roomID: String?,
            state: ZegoRoomState?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            super.onRoomStateUpdate(roomID, state, errorCode, extendedData)

            // Updates for any other room id are ignored.
            if (roomID == callEntity?.eveRecord?.rtcRoomId) {
                when (state) {
                    ZegoRoomState.DISCONNECTED -> {
                        NSLogUtils.log("ZegoRoomState.DISCONNECTED")
                        // A disconnect of the call's room schedules forceClose 10000 ms (10 s)
                        // later. CONNECTED (a recovered call) and onCleared remove the task.
                        mainHandler.postDelayed(forceCloseTask, 10000)
                    }
                    ZegoRoomState.CONNECTING -> {
                        NSLogUtils.log("ZegoRoomState.CONNECTING")
                    }
                    ZegoRoomState.CONNECTED -> {
                        NSLogUtils.log("ZegoRoomState.CONNECTED"); mainHandler.removeCallbacks(forceCloseTask)
                    }
                    null -> {
                    }
                }
            }
        }

        /*
       首帧播放回调
    */
        override fun onPlayerRenderVideoFirstFrame(streamID: String?) {
            super.onPlayerRenderVideoFirstFrame(streamID)
            NSLogUtils.log(callEntity?.rtcInfo?.anchorStreamId, streamID)
            // Only the anchor's stream counts. For example, renderStartTime 1000 and this callback
            // at 1850 give 850 ms. If no view was ever given and no reconnect happened,
            // renderStartTime is still 0, and the duration is the whole clock reading.
            if (streamID == callEntity?.rtcInfo?.anchorStreamId) {
                val duration = System.currentTimeMillis() - renderStartTime
                NSLogUtils.log("首帧渲染用时", duration)
                // postValue can be called from any thread, unlike the value assignments in the
                // command handler below.
                firstFrameRendered.postValue(true)
                //首次渲染报点
                val body = AppEventEntity()
                body.setName("player_render_video_first_frame")
                body.setUserId(MyApplication.getCurrentUser().id.toString())
                val data = HashMap<String, Any?>()
                data["createdAt"] = callEntity?.eveRecord?.createdAt
                data["id"] = callEntity?.eveRecord?.id
                data["renderVideoFirstFrameDuration"] = duration
                body.setData(data)
                reportCallEvent(body)
            }
        }

        override fun onIMRecvCustomCommand(roomID: String?, fromUser: ZegoUser?, command: String?) {
            super.onIMRecvCustomCommand(roomID, fromUser, command)
            NSLogUtils.log(command)

            // Commands for other rooms are dropped, and so are null or empty ones. The writes
            // below use value, so they rely on this callback arriving on the main thread.
            if (roomID == callEntity?.eveRecord?.rtcRoomId) {
                if (command.isNullOrEmpty()) {
                    return
                }
                var userId: String? = ""
                try {
                    // Every eve in the sender id is removed, so eve123 becomes 123. userId is null
                    // when fromUser or its id is null.
                    userId = fromUser?.userID?.replace("eve", "")
                } catch (e: Exception) {
                }
                var jsonObject: JSONObject? = null
                try {
                    // A command that is not JSON leaves jsonObject null and is handled as plain
                    // text below.
                    jsonObject = JSONObject(command)
                } catch (e: Exception) {
                    NSLogUtils.log(e.message)
                }
                if (jsonObject == null) {
                    // The connect notice counts only when it comes from eve plus the anchor's id;
                    // the same text from anyone else falls through and is shown as an ordinary
                    // chat line.
                    if (command == "Video chat connected") {
                        if (fromUser?.userID == "eve${callEntity?.anchorUser?.id}") {
                            //eve接受通话
                            NSLogUtils.log("收到即构接受通话通知")
                            setPageStateValue(1) //切换为通话中页面
                            // Posts a kind-7 entry carrying the notice text, then reports the
                            // accept event with the record's times.
                            val entity = CallMessageEntity(7)
                            entity.setObj("Video chat connected")
                            messages.value = entity
                            //报点
                            val body = AppEventEntity()
                            body.setName("eve_im_receive")
                            body.setUserId(MyApplication.getCurrentUser().id.toString())
                            val data = HashMap<String, Any?>()
                            data["id"] = callEntity?.eveRecord?.id
                            data["type"] = "call_eve/room_accept"
                            data["createdAt"] = callEntity?.eveRecord?.createdAt
                            data["acceptTime"] = callEntity?.eveRecord?.acceptTime
                            data["finishTime"] = callEntity?.eveRecord?.finishTime
                            body.setData(data)
                            reportCallEvent(body)
                            return
                        }
                    }
                    // Plain text becomes a kind-1 entry. It is credited to the current user when
                    // the stripped sender id matches theirs, and otherwise to the anchor.
                    val entity = CallMessageEntity(1)
                    entity.setUser(if (userId == MyApplication.getCurrentUser().id.toString()) MyApplication.getCurrentUser() else callEntity?.anchorUser)
                    entity.setObj(command)
                    messages.value = entity
                } else {
                    try {
                        // Both type and data must be present. A missing key throws, and the catch
                        // drops the whole command, so even a text command needs a data field.
                        val type = jsonObject.get("type")
                        val data = jsonObject.getString("data")
                        // get returns the JSON value as Any, so only a string value can equal
                        // these literals; other type values have no effect.
                        if (type == "text") {
                            val message = jsonObject.getString("message")
                            val entity = CallMessageEntity(1)
                            entity.setObj(message)
                            entity.setUser(if (userId == MyApplication.getCurrentUser().id.toString()) MyApplication.getCurrentUser() else callEntity?.anchorUser)
                            messages.value = entity
                        } else if (type == "enter_room") {
                            // optString gives an empty string when message is absent, so then no
                            // kind-7 entry is added.
                            val message = jsonObject.optString("message")
                            //eve接受通话
                            NSLogUtils.log("收到即构接受通话通知")
                            setPageStateValue(1) //切换为通话中页面
                            //上报eve im_receive报点
                            val body = AppEventEntity()
                            body.setName("eve_im_receive")
                            body.setUserId(MyApplication.getCurrentUser().id.toString())
                            val param = HashMap<String, Any?>()
                            param["id"] = callEntity?.eveRecord?.id
                            param["type"] = "call_eve/room_accept"
                            param["createdAt"] = callEntity?.eveRecord?.createdAt
                            param["acceptTime"] = callEntity?.eveRecord?.acceptTime
                            param["finishTime"] = callEntity?.eveRecord?.finishTime
                            body.setData(param)
                            reportCallEvent(body)

                            if (message?.isNotEmpty() == true) {
                                val messageEntity = CallMessageEntity(7)
                                messageEntity.setObj(message)
                                messages.value = messageEntity
                            }
                        } else if (type == "eve_call/gift") {
                            // The data string is parsed as ComboSendGiftBean; a null result is
                            // ignored.
                            val bean = GsonUtils.fromJson(data, ComboSendGiftBean::class.java)
                            NSLogUtils.log("testCallGift", "onReceiveMessage----${data}")
                            if (bean != null) {
                                comboGift.value = bean
                            }
                        }
                    } catch (e: Exception) {
                        NSLogUtils.log(e.message)
                    }
                }
            }
        }
    }

    /**
     * Runs from forceCloseTask 10 s after a disconnect, unless the room reconnects first.
     */
    private fun forceClose() {
        NSLogUtils.log("发出强制关闭页面通知")
        liveClosed.postValue(true)
    }

    /**
     * The response from postCallEvent is discarded, so a failed report is neither retried nor
     * shown.
     */
    fun reportCallEvent(body: AppEventEntity) {
        launchMain {
            requestIo {
                postCallEvent(body)
            }
        }
    }

    private val translateResult = MutableLiveData<DataResponse<Pair<Int, String>>>()

    fun observeTranslateResult(owner: LifecycleOwner, observer: Observer<DataResponse<Pair<Int, String>>>) {
        translateResult.observe(owner, observer)
    }

    /**
     * The request's first element is carried into the result, so the observer can match the
     * translation to its entry. For example, (3, "hola") answered with text "hello" publishes
     * Pair(3, "hello"); with no data it publishes Pair(3, ""), keeping the response's code and
     * msg.
     */
    fun translate(params: Pair<Int, String>) {
        launchMain {
            cancelCallTimer()
            val response = requestIo { loadTranslate(params) }
            callStatusReset()
            translateResult.value = dataResponse(
                code = response.code,
                msg = response.msg,
                data = Pair(params.first, response.data?.text ?: "")
            )
        }
    }

    /**
     * The response is discarded, and a null bean is passed on as is.
     */
    fun saveMessage(bean: ComboSendGiftBean?) {
        launchMain {
            requestIo {
                postSaveMessage(bean)
            }
        }
    }


    /** 1 placed by this user, 2 received, 3 a live-stream invite, 4 already accepted (opened in the call). */
    var callType: Int = 1

    /**
     * Acts only if the page is still 0 when the delay ends: a placed call (callType 1) is
     * cancelled, and any other type is rejected.
     */
    private val ringTimeout = Runnable {
        if (pageState.value == 0) if (callType == 1) cancelRequest() else rejectCall()
    }

    /** The ring lasts at most RING_SECONDS: then the call is cancelled (placed) or refused (received). */
    fun startTimer() {
        // Removing first keeps a repeated startTimer from leaving two pending timeouts. With
        // RING_SECONDS at 60, the delay is 60000 ms.
        mainHandler.removeCallbacks(ringTimeout)
        mainHandler.postDelayed(ringTimeout, RING_SECONDS * 1000L)
        // The self-removing observer drops the timeout on the first nonzero state. observeForever
        // delivers the current value at once, so a page already past 0 cancels it immediately.
        pageState.observeForever(object : Observer<Int> {
            override fun onChanged(value: Int) {
                if (value != 0) {
                    mainHandler.removeCallbacks(ringTimeout)
                    pageState.removeObserver(this)
                }
            }
        })
    }

    /** The own camera's stream goes out and the anchor's is played (without a view until the call page gives one). */
    fun prepareStream() {
        startPublishingStream()
        startPlayingStream2()
    }

    /**
     * These one-line members pass straight through to the methods above.
     */
    fun startPublishing() = startPublishingStream()

    fun followUser(targetId: String) = follow(targetId)

    fun reportCall(callId: String) = report(callId)

    fun removeMessageObserver(observer: Observer<CallMessageEntity>) = clearMessageObserverIfAny(observer)

    /** Refreshes the balance, then runs block on the main thread. */
    fun wallet(block: () -> Unit) {
        launchMain {
            val response = requestIo { loadWallet() }
            // block runs after the request whether or not it succeeded; only a success updates the
            // wallet LiveData.
            if (response.isSuccess) wallet.value = response.data
            block()
        }
    }

    /** A live-stream invite's call was placed: the own camera goes out while the host answers. */
    fun enterRoom() = prepareStream()
}

/**
 * The ring limit in seconds; startTimer converts it to milliseconds.
 */
private const val RING_SECONDS = 60
