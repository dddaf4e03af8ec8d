package app.cylatix.syveza.mvvm.vm

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.live.entity.LiveUserCardEntity
import com.syveza.app.mvp.bean.CallDialBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.CoroutineScope
import z7.UserRouter

/**
 * The free trial call (NIM/freeCall/dial -> FakeVideoUI): the dial, the state (0 ringing, 1 in
 * the call, 2 ended), the caller's video loaded while it rings, answer and hang-up on the server,
 * the caller's messages and their translation. No RTC room is joined.
 */
class FakeVideoCallVM : UserRouter() {
    private var callData: CallDialBean? = null
    private var fromUserId: String? = null
    private var preloadedPlayer: ExoPlayer? = null
    private val callState = MutableLiveData(0)
    private val acceptResult = MutableLiveData<BaseResponse>()
    private val hangUpResult = MutableLiveData<BaseResponse>()
    private val userCard = MutableLiveData<DataResponse<LiveUserCardEntity>>()
    private val translate = MutableLiveData<DataResponse<Pair<Int, String>>>()
    private val messages = MutableLiveData<List<IMMessage>>()

    fun setCallData(data: CallDialBean?) {
        callData = data
    }

    val callDial: CallDialBean? get() = callData

    val callId: String? get() = callData?.data?.call?.id?.toString()

    fun setFromUserId(id: String) {
        fromUserId = id
    }

    fun getCallState(): Int = callState.value ?: 0

    fun setCallState(state: Int) {
        if (callState.value != state) callState.value = state
    }

    fun observeCallState(owner: LifecycleOwner, observer: Observer<Int>) = callState.observe(owner, observer)

    fun observeAcceptResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) = acceptResult.observe(owner, observer)

    fun observeHangUpResult(owner: LifecycleOwner, observer: Observer<BaseResponse>) = hangUpResult.observe(owner, observer)

    fun observeUserCard(owner: LifecycleOwner, observer: Observer<DataResponse<LiveUserCardEntity>>) = userCard.observe(owner, observer)

    fun observeTranslate(owner: LifecycleOwner, observer: Observer<DataResponse<Pair<Int, String>>>) = translate.observe(owner, observer)

    fun observeMessages(owner: LifecycleOwner, observer: Observer<List<IMMessage>>) = messages.observe(owner, observer)

    /** In the call: the user is busy (a recharge asked for then says so). */
    fun isBusy(): Boolean = getCallState() == 1

    /** The caller's card (albums for the ringing page's banner) and, from now on, the caller's messages. */
    fun loadCallDial() {
        val id = fromUserId ?: return
        payRequest<LiveUserCardEntity>("api/v1/call_eve/userCard", mapOf("userId" to id), LiveUserCardEntity::class.java) {
            userCard.value = it
        }
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, true)
    }

    private val messageObserver = com.netease.nimlib.sdk.Observer<List<IMMessage>> { list ->
        val from = callData?.data?.fromUser?.imUsername
        list.filter { it.sessionId == from }.takeIf { it.isNotEmpty() }?.let { messages.value = it }
    }

    /** The caller's video is loaded (paused, muted) while the call rings, so the call page shows it at once. */
    fun startCall(context: Context) {
        val path = callData?.data?.call?.videoPath
        if (path.isNullOrEmpty() || preloadedPlayer != null) return
        preloadedPlayer = ExoPlayer.Builder(context).build().apply {
            volume = 0f
            playWhenReady = false
            setMediaItem(MediaItem.fromUri(path))
            prepare()
        }
    }

    fun getPreloadedPlayer(): ExoPlayer? = preloadedPlayer

    /** The call page took the preloaded player (and releases it itself); kept here only when [keep]. */
    fun markUsed(keep: Boolean) {
        if (!keep) preloadedPlayer = null
    }

    fun launchCallSound(block: suspend CoroutineScope.() -> Unit) = launchMain(block)

    /** Camera and microphone answered: the call is picked up on the server (402: not enough coins). */
    fun onPermissionGranted() = post("api/v1/call/pickUp", mapOf("callId" to callId), acceptResult)

    fun refuseCall() = post("api/v1/call/hangUp", mapOf("callId" to callId, "reason" to "refuse"), hangUpResult)

    fun hangUp() = post("api/v1/call/hangUp", mapOf("callId" to callId, "reason" to "hangUp"), hangUpResult)

    private fun post(path: String, params: Map<String, Any?>, result: MutableLiveData<BaseResponse>) =
        payRequest<Any>(path, params, Any::class.java) { result.value = BaseResponse(it.code, it.msg) }

    fun requestTranslate(params: Pair<Int, String>) {
        payRequest<Map<String, String>>("api/v1/data/translate", mapOf("text" to params.second), Map::class.java) {
            translate.value = DataResponse(it.code, it.msg, Pair(params.first, it.data?.get("text").orEmpty()))
        }
    }

    /** The call page is gone: the player it took is its own. */
    fun reset() {
        preloadedPlayer = null
    }

    /** The screen closes: the preloaded player and the message observer go. */
    fun release() {
        preloadedPlayer?.release()
        preloadedPlayer = null
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, false)
    }

    override fun onCleared() {
        release()
        super.onCleared()
    }
}
