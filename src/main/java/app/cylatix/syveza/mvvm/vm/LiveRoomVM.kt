/*
 * View model for one live room: it listens for room messages and sorts them into separate LiveData
 * streams by type, runs repository calls through the inherited launch and request helpers, and
 * keeps a top-3 ranking refreshed on a timer. initRoom has to run first. It stores the room config
 * that imRoomId and userIdString read, and it registers the listener. Until then, ranking
 * refreshes do nothing. onCleared stops the timer and unregisters the listener, so no callbacks
 * arrive after the view model is gone.
 */
package app.cylatix.syveza.mvvm.vm

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.entity.WatchLiveEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.live.entity.LiveRankListEntity
import app.cylatix.syveza.live.entity.LiveRoomMessageEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.LiveRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.alsavik.tr.R
import com.base.common.util.JsonUtils
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean
import java.util.Timer
import java.util.TimerTask
import o4.ImMessageListener
import p4.ImManager
import z7.UserRouter

class LiveRoomVM : UserRouter(), ImMessageListener {
    /**
     * The repositories and followResult are lazy, so each is created on first use.
     */
    private val liveRepoLazy = lazy { LiveRepository() }
    private val commonRepoLazy = lazy { CommonRepository.instance }
    private val userRepoLazy = lazy { UserRepository() }
    private val chatMessages = MutableLiveData<LiveRoomMessageEntity?>()
    private val giftMessages = MutableLiveData<LiveRoomMessageEntity?>()
    private val watchLiveResult = MutableLiveData<DataResponse<WatchLiveEntity>>()
    val baseResponse = MutableLiveData<BaseResponse>()
    private val booleanState = MutableLiveData<Boolean>()
    private val translateResult = MutableLiveData<DataResponse<Pair<Int, String>>>()
    private val systemMessages = MutableLiveData<LiveRoomMessageEntity>()
    private val intState = MutableLiveData<Int>()
    private val rankList = MutableLiveData<LiveRankListEntity?>()
    private val followResultLazy = lazy { MutableLiveData<BaseResponse>() }
    /**
     * TimerTask callbacks run on this Timer's own background thread, not the main thread.
     */
    private val timer = Timer()
    private var liveConfig: LiveConfigEntity? = null

    private val liveRepo get() = liveRepoLazy.value
    private val commonRepo get() = commonRepoLazy.value
    private val userRepo by userRepoLazy
    private val followResult by followResultLazy

    /**
     * The first tick fires after 60000 ms rather than at once; initRoom covers the first load.
     */
    init {
        // Refresh the top-3 ranking every minute
        timer.schedule(object : TimerTask() {
            override fun run() {
                getTop3UserList()
            }
        }, 60000, 60000)
    }

    /**
     * This is null before initRoom, which makes getTop3UserList a no-op.
     */
    val imRoomId get() = liveConfig?.imRoomId
    val userIdString get() = liveConfig?.let { it.id.toString() }

    override fun onReset() {
    }

    /**
     * This queues up to three local messages (types 1 and 105, plus type 5 when the config is a
     * UserBean whose liked is 0) and sends them in a single sendRoomMessages call. It then loads
     * the ranking at once.
     */
    fun initRoom(data: LiveConfigEntity, context: Context) {
        liveConfig = data
        ImManager.instance.addListener(this)
        val list = mutableListOf<LiveRoomMessageEntity>()
        val entity = LiveRoomMessageEntity(1)
        entity.obj = context.getString(R.string.a0y)
        list.add(entity)

        val enterEntity = LiveRoomMessageEntity(105)
        enterEntity.obj = context.getString(R.string.a0z)
        enterEntity.roomUser = data
        list.add(enterEntity)
        // liveConfig is declared as LiveConfigEntity, so type 5 is added only when the runtime
        // object is also a UserBean.
        if (liveConfig is UserBean && (liveConfig as UserBean).liked == 0) {
            list.add(LiveRoomMessageEntity(5))
        }
        ImManager.instance.sendRoomMessages(data, list)
        getTop3UserList()
    }

    /**
     * postValue may be called from any thread. This hideLoading also ends the loading that
     * checkPreVideoStream left open on success.
     */
    override fun onMessageStatus(flag: Boolean, message: LiveRoomMessageEntity) {
        booleanState.postValue(flag)
        hideLoading()
    }

    /**
     * These branches assign LiveData.value directly, which is only allowed on the main thread, so
     * this callback must arrive there.
     */
    override fun onReceiveMessage(data: LiveRoomMessageEntity) {
        // Type 3 goes only to systemMessages. Type 102 goes to both the gift and chat streams.
        // Type 8000 goes to chat unless its subType is 8003. Every other type goes to chat.
        when (data.type) {
            3 -> systemMessages.value = data
            102 -> {
                (data.obj as? GiftAttachment)?.let {
                    NSLogUtils.log(
                        "testLiveComboGift",
                        "onReceiveMessage----" + JsonUtils.toJson(it.data?.comboResponse)
                    )
                }
                giftMessages.value = data
                chatMessages.value = data
            }

            8000 -> {
                if (data.subType != 8003) {
                    chatMessages.value = data
                }
            }

            else -> {
                chatMessages.value = data
            }
        }
    }

    fun observeChatMessages(owner: LifecycleOwner, observer: Observer<LiveRoomMessageEntity?>) {
        chatMessages.observe(owner, observer)
    }

    fun observeMemberEnter(owner: LifecycleOwner, observer: Observer<LiveRoomMessageEntity>) {
        systemMessages.observe(owner, observer)
    }

    fun observeGiftMessages(owner: LifecycleOwner, observer: Observer<LiveRoomMessageEntity?>) {
        giftMessages.observe(owner, observer)
    }

    fun observeBooleanState(owner: LifecycleOwner, observer: Observer<Boolean>) {
        booleanState.observe(owner, observer)
    }

    fun observeIntState(owner: LifecycleOwner, observer: Observer<Int>) {
        intState.observe(owner, observer)
    }

    fun observeRankList(owner: LifecycleOwner, observer: Observer<LiveRankListEntity?>) {
        rankList.observe(owner, observer)
    }

    override fun onLoginSuccess() {
    }

    override fun onLogout() {
    }

    override fun onDisconnected() {
    }

    /**
     * postValue is used because this count can be published from any thread.
     */
    override fun onUnreadCountChanged(count: Int) {
        intState.postValue(count)
    }

    /**
     * Cancelling the timer stops further ranking requests after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        timer.cancel()
        cancelScope()
    }

    /**
     * The message is sent over IM only if the server check succeeds. On failure, loading is hidden
     * here; on success, it stays until onMessageStatus reports back.
     */
    fun checkPreVideoStream(streamId: String, message: String) {
        launch {
            showLoading()
            val result = request { liveRepo.checkPreVideoStreamIm(streamId, message) }
            baseResponse.value = result
            if (!result.isSuccess) hideLoading()
            else ImManager.instance.sendMessage(message)
        }
    }

    /**
     * The two requests run one after the other. The current user's wealthLevel (0 when data is
     * missing) and vehicle are updated only if the card request succeeds. watchLiveResult is
     * published either way.
     */
    fun loadRoom(data: LiveConfigEntity) {
        launch {
            showLoading()
            val result = request { liveRepo.enterLiveStream(data) }
            val result2 = request { liveRepo.getUserCard() }
            if (result2.isSuccess) {
                val response = result2.data
                MyApplication.getCurrentUser().wealthLevel =
                    response?.wealthLevel ?: 0
                MyApplication.getCurrentUser().vehicle =
                    response?.let {
                        it.activateCard?.vehicle
                    }
            }
            watchLiveResult.value = result
            hideLoading()
        }
    }

    fun getWatchLiveResult(): MutableLiveData<DataResponse<WatchLiveEntity>> {
        return watchLiveResult
    }

    fun follow(isFollow: Boolean, targetId: String) {
        launch {
            showLoading()
            val result = request { userRepo.follow(isFollow, targetId) }
            // Only follow results are published; an unfollow sends its request but observers see
            // nothing.
            if (isFollow) followResult.value = result
            hideLoading()
        }
    }

    fun observeFollowResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) {
        followResult.observe(owner, observer)
    }

    /**
     * params.first travels with the result so the observer can match it to its item. For (7,
     * "hola") the value is DataResponse(code, msg, 7 to translatedText), with "" when data is
     * null.
     */
    fun translate(params: Pair<Int, String>) {
        launch {
            showLoading()
            val result = request { commonRepo.translate(params.second) }
            hideLoading()
            translateResult.value = DataResponse(
                result.code,
                result.msg,
                params.first to (result.data?.text ?: "")
            )
        }
    }

    fun observeTranslateResult(
        owner: LifecycleOwner,
        observer: Observer<DataResponse<Pair<Int, String>>>
    ) {
        translateResult.observe(owner, observer)
    }

    /**
     * After this, the IM manager no longer calls onReceiveMessage or the other listener methods
     * here.
     */
    fun cancelScope() {
        ImManager.instance.removeListener(this)
        ImManager.instance.cancelScope()
    }

    /**
     * This returns early when the room id is null or empty. A failed request leaves the previous
     * rankList value in place.
     */
    fun getTop3UserList() {
        imRoomId?.let {
            if (it.isEmpty()) return
            launch {
                val response = request { liveRepo.getTop3UserList(it) }
                if (response.isSuccess) rankList.value = response.data
            }
        }
    }

    /** Where a recharge opened in this room comes from (the anchor). */
    fun rechargeSource(): String = "anchorId=${userIdString ?: ""}"
}
