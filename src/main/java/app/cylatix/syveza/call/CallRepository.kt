/*
 * Maps each video-call action to a server path and a parameter map. Actions that expect data pass
 * the class to decode it into to the call helper; the others go through base, which is given no
 * class. The class keeps no fields, so one instance can serve any number of calls. history turns
 * the IM SDK's callback into a suspend result. event hands its body to CommonRepository's shared
 * instance.
 */
package app.cylatix.syveza.call

import app.cylatix.syveza.entity.AppEventEntity
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.entity.VideoCallFeedbackEntity
import app.cylatix.syveza.entity.VideoCallFeedbackAwardEntity
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.live.entity.LiveUserCardEntity
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.LiveRepository.Companion.base
import app.cylatix.syveza.mvvm.repository.LiveRepository.Companion.call
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.TranslateBean

/**
 * The server paths of a video call (api/v1/call_eve/...), answered on the calling (IO) thread as a
 * DataResponse: code 200 with data, or the refusal's code and msg (402: not enough coins), or -1
 * when the server could not be reached.
 */
class CallRepository {

    /**
     * userId and source go into the map as given, nulls included.
     */
    fun request(userId: String?, source: String?) =
        call<CallEntity>("api/v1/call_eve/request", mapOf("userId" to userId, "source" to source), CallEntity::class.java)

    fun accept(callId: String?) = call<CallEntity>("api/v1/call_eve/accept", mapOf("callId" to callId), CallEntity::class.java)

    fun cancel(callId: String) = base("api/v1/call_eve/cancel", mapOf("callId" to callId))

    fun reject(callId: String) = base("api/v1/call_eve/reject", mapOf("callId" to callId))

    /**
     * Unlike cancel and reject, hanging up is decoded into a CallEntity, like request and accept.
     */
    fun hangUp(callId: String?) = call<CallEntity>("api/v1/call_eve/hangUp", mapOf("callId" to callId), CallEntity::class.java)

    fun report(callId: String) = base("api/v1/call_eve/report", mapOf("callId" to callId))

    fun feedback(callId: String) =
        call<VideoCallFeedbackEntity>("api/v1/call_eve/feedback", mapOf("callId" to callId), VideoCallFeedbackEntity::class.java)

    /**
     * number travels as an Int beside the two string ids, and the reply is decoded as
     * GiftSendBackBean.DataBean.
     */
    fun sendGift(callId: String?, giftId: String, number: Int) = call<GiftSendBackBean.DataBean>(
        "api/v1/call_eve/gift", mapOf("callId" to callId, "giftId" to giftId, "number" to number), GiftSendBackBean.DataBean::class.java
    )

    /**
     * Sends an empty map with no call id.
     */
    fun giftList() = call<VideoGiftEntity>("api/v1/call_eve/gift/list", emptyMap(), VideoGiftEntity::class.java)

    fun game(callId: String?) = call<GameEntity>("api/v1/call_eve/game", mapOf("callId" to callId), GameEntity::class.java)

    fun userCard(userId: String) =
        call<LiveUserCardEntity>("api/v1/call_eve/userCard", mapOf("userId" to userId), LiveUserCardEntity::class.java)

    /**
     * Only the text is sent, under a data path rather than call_eve; no language or call id is
     * added here.
     */
    fun translate(text: String) = call<TranslateBean>("api/v1/data/translate", mapOf("text" to text), TranslateBean::class.java)

    /**
     * Uses a user path outside call_eve and expects no typed data back.
     */
    fun follow(targetId: String) = base("api/v1/user/follow", mapOf("targetId" to targetId))

    fun wallet() = call<MyWalletBean.DataBean>("api/v1/wallet", emptyMap(), MyWalletBean.DataBean::class.java)

    /** A gift message of the call, kept in the chat history. */
    fun saveMessage(callId: String?, bean: ComboSendGiftBean?) =
        base("api/v1/call_eve/message", mapOf("callId" to callId, "gift" to bean))

    /** The last messages of the chat with the anchor, oldest first (the call's list puts the last one at the bottom). */
    suspend fun history(anchor: IMMessage): List<IMMessage> = suspendCancellableCoroutine { cont ->
        NIMClient.getService(MsgService::class.java).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, true)
            .setCallback(object : RequestCallback<List<IMMessage>> {
                // At most 20 messages older than the anchor are asked for, and a null result
                // becomes an empty list.
                override fun onSuccess(result: List<IMMessage>?) = cont.resume(result ?: emptyList())
                // A failure code and an exception also resume with an empty list, so the error is
                // not raised and callers see the same result as for an empty chat.
                override fun onFailed(code: Int) = cont.resume(emptyList())
                override fun onException(exception: Throwable?) = cont.resume(emptyList())
            })
    }

    /**
     * Suspends in CommonRepository's shared instance; the body goes through unchanged.
     */
    suspend fun event(body: AppEventEntity) = CommonRepository.getInstance().sendEvent(body)

    /**
     * The order id is sent under the key callId with type beside it, and the reply is decoded as
     * VideoCallFeedbackAwardEntity.
     */
    fun feedbackSubmit(orderId: String, type: Int) = call<VideoCallFeedbackAwardEntity>(
        "api/v1/call_eve/feedback/submit", mapOf("callId" to orderId, "type" to type), VideoCallFeedbackAwardEntity::class.java
    )
}
