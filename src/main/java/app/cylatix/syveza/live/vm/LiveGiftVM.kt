/*
 * Sends live-room gifts through LiveRepository and publishes the replies as LiveData. Single sends
 * go to sendResult and combo sends go to comboSend. A successful lucky gift also posts a second
 * map to luckyGift. Both observe methods watch the same sendResult.
 */
package app.cylatix.syveza.live.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.entity.LiveSendComboGiftReqBean
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.LiveRepository
import com.syveza.app.mvp.bean.ComboSendGiftBean
import z7.UserRouter

/** Gifts sent in a live room (4003: not enough coins). */
class LiveGiftVM : UserRouter() {
    private val repo = LiveRepository()
    private val sendResult = MutableLiveData<DataResponse<ComboSendGiftBean>>()

    fun sendGift(streamId: String, giftId: String, count: Int) {
        launch {
            sendResult.value = request { repo.sendGift(streamId, giftId, count) }
        }
    }

    fun observeSendResult(owner: LifecycleOwner, observer: Observer<DataResponse<ComboSendGiftBean>>) =
        sendResult.observe(owner, observer)

    private val comboSend = MutableLiveData<DataResponse<ComboSendGiftBean>?>()
    private val luckyGift = MutableLiveData<Map<String, Any>?>()

    /** The gift panel's sends (LiveGiftDialog). */
    fun comboSendLiveData(): MutableLiveData<DataResponse<ComboSendGiftBean>?> = comboSend

    /** A lucky gift's (type 12) result: "data" (the reply) and "total" (the combo's count). */
    fun luckyGiftLiveData(): MutableLiveData<Map<String, Any>?> = luckyGift

    /**
     * Watches the same LiveData as observeSendResult, so either name gets the single-send replies.
     */
    fun observeGiftResult(owner: LifecycleOwner, observer: Observer<DataResponse<ComboSendGiftBean>>) =
        sendResult.observe(owner, observer)

    fun sendComboGift(request: LiveSendComboGiftReqBean) {
        launch {
            val response = request { repo.sendComboGift(request) }
            comboSend.value = response
            val data = response.data
            // comboSend receives every reply first. The lucky map is posted only for a successful
            // reply that has data and whose gift type is 12.
            if (response.isSuccess && data != null && data.gift?.type == 12) {
                // total falls back to the request's num when the reply has no combo count. For
                // example, num 10 with no comboResponse gives total 10.
                luckyGift.value = mapOf("data" to data, "total" to (data.comboResponse?.totalCount ?: request.num))
            }
        }
    }
}
