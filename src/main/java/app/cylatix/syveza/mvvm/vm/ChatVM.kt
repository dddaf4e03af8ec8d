package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.ChatConfigEntity
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import base.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.bean.ComboSendGiftBean

/** One chat: the peer's card, the chat config (input hint, message cost), location and the cards the server hands out. */
class ChatVM : BaseViewModel() {
    private val userCardEntity = MutableLiveData<IMUserCardEntity.Data?>()
    private val chatConfig = MutableLiveData<ChatConfigEntity>()
    private val baseResponse = MutableLiveData<BaseResponse?>()
    private val dataResponse = MutableLiveData<DataResponse<*>>()

    fun getUserCardEntity(): IMUserCardEntity.Data? = userCardEntity.value

    private var cardUserId: String? = null

    /** The peer's card and the chat's config. */
    fun loadUserCard(userId: String?) {
        // The screen's chats share this model: another peer's chat starts without the last one's card.
        if (userId != cardUserId) {
            cardUserId = userId
            userCardEntity.value = null
        }
        // Nor with a kept config: a chat opened again would take it at once and the reply too (two cost tips).
        chatConfig.value = ChatConfigEntity()
        payRequest<IMUserCardEntity.Data>("api/v1/im/userCard", mapOf("userId" to userId), IMUserCardEntity.Data::class.java) {
            if (it.isSuccess && userId == cardUserId) userCardEntity.value = it.data
        }
        payRequest<ChatConfigEntity>("api/v1/im/chatConfig", mapOf("userId" to userId), ChatConfigEntity::class.java) {
            if (it.isSuccess && it.data != null && userId == cardUserId) chatConfig.value = it.data
        }
    }

    /** The same reload under the name the in-dialog chat uses when the config, intimacy or payment changes. */
    fun loadMessages(userId: String?, initialLoad: Boolean) = loadUserCard(userId)

    fun observePrompt(owner: LifecycleOwner, observer: (ChatConfigEntity) -> Unit) =
        chatConfig.observe(owner) { if (!it.prompt.isNullOrEmpty()) observer(it) }

    fun observeGoldCost(owner: LifecycleOwner, observer: (ChatConfigEntity) -> Unit) =
        chatConfig.observe(owner) { if (it.goldCost > 0) observer(it) }

    /** The location share's answer. The screen's chats share this model: an answer left by an earlier chat is cleared, not replayed. */
    fun observeBaseResponse(owner: LifecycleOwner, observer: (BaseResponse) -> Unit) {
        baseResponse.value = null
        baseResponse.observe(owner) { it?.let(observer) }
    }

    fun observeDataResponse(owner: LifecycleOwner, observer: (DataResponse<*>) -> Unit) =
        dataResponse.observe(owner) { observer(it) }

    /** Shares this phone's position; the reply says whether the peer's card changed. */
    fun updateLocation(longitude: Double, latitude: Double) {
        payRequest<Any>("api/v1/user/location", mapOf("longitude" to longitude, "latitude" to latitude), Any::class.java) {
            baseResponse.value = BaseResponse().apply {
                code = it.code
                msg = it.msg
            }
        }
    }

    /** The location card of user [userId] (staticMapsUri, distance, displayName). */
    fun requestNumber(userId: String, flag: Boolean) {
        payRequest<Map<String, Any>>("api/v1/user/location/card", mapOf("userId" to userId, "flag" to flag),
            object : TypeToken<Map<String, Any>>() {}.type) { dataResponse.value = it }
    }

    /** A combo gift the sheet sent: kept in the chat as the sender's gift row. */
    fun handleComboSent(data: ComboSendGiftBean?, userCard: IMUserCardEntity?) {
        val account = userCard?.data?.user?.imUsername ?: return
        val gift = data?.gift ?: return
        val attachment = GiftAttachment()
        attachment.type = 1
        attachment.data = GiftAttachment.Data().apply {
            this.gift = gift
            number = data.number ?: 1
        }
        val message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment)
        message.direct = MsgDirectionEnum.Out
        message.status = MsgStatusEnum.success
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
    }
}
