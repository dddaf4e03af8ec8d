package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.entity.SendComboGiftReqBean
import app.cylatix.syveza.entity.base.DataResponse
import base.BaseViewModel
import com.base.common.util.JsonUtils
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.GiftSendBackBean

/** The call's gift panel (CallGiftDialog) and the call screen's asked-for lucky gift: combo sends charged to the call. */
class CallGiftVM : BaseViewModel() {
    /** 1 while a send is in flight, 0 after. */
    val callStatus = MutableLiveData<Int>()
    /** A combo lookup's answer: the call screen reopens the panel with it preselected. */
    val comboGiftResult = MutableLiveData<DataResponse<ComboSendGiftBean>?>()
    /** Each answer of a panel send (type 1), which the panel follows as comboGiftResult(). */
    private val panelGiftResult = MutableLiveData<DataResponse<ComboSendGiftBean>?>()
    /** Each answer of a send from the call screen (type 2). */
    val comboSendResult = MutableLiveData<DataResponse<ComboSendGiftBean>?>()
    private val luckyGiftResult = MutableLiveData<Map<String, Any>?>()

    fun comboGiftResult() = panelGiftResult

    fun luckyGiftResult() = luckyGiftResult

    /** Each panel send's answer as a gift result: what was sent (gift, number, coins left), or the failure (402: not enough coins). */
    fun observeSendGiftResult(owner: LifecycleOwner, observer: Observer<DataResponse<GiftSendBackBean.DataBean>>) {
        panelGiftResult.observe(owner) {
            if (it != null) observer.onChanged(DataResponse<GiftSendBackBean.DataBean>().apply {
                code = it.code
                msg = it.msg
                data = it.data?.let { sent -> JsonUtils.fromJson(JsonUtils.toJson(sent), GiftSendBackBean.DataBean::class.java) }
            })
        }
    }

    /** Sends [request] in the call; [type] 1 answers the panel, 2 the call screen. A lucky gift (type 12) also plays its result. */
    fun sendComboGift(request: SendComboGiftReqBean, type: Int) {
        val params = mapOf(
            "callId" to request.videoCallId, "giftId" to request.giftId, "number" to request.betNum,
            "comboId" to request.combo?.comboId, "count" to request.combo?.count
        )
        callStatus.value = 1
        payRequest<ComboSendGiftBean>("api/v1/call_eve/gift", params, ComboSendGiftBean::class.java) {
            callStatus.value = 0
            val data = it.data
            if (it.isSuccess && data != null && data.comboResponse == null) {
                data.comboResponse = ComboSendGiftBean.ComboResponse().apply { comboId = request.combo?.comboId; totalCount = request.combo?.count ?: 1 }
            }
            if (type == 2) comboSendResult.value = it else panelGiftResult.value = it
            if (it.isSuccess && data != null && data.gift?.type == 12) {
                luckyGiftResult.value = mapOf("data" to data, "total" to (data.comboResponse?.totalCount ?: request.num))
            }
        }
    }
}
