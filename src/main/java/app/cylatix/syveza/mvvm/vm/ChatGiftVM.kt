package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.SendComboGiftReqBean
import app.cylatix.syveza.entity.base.DataResponse
import base.BaseViewModel
import com.syveza.app.mvp.bean.ComboSendGiftBean
import com.syveza.app.mvp.bean.GiftListBean

/** The chat's gift sheet: the gift list and combo sends (shared by the chat screen and its sheet). */
class ChatGiftVM : BaseViewModel() {
    val comboResult = MutableLiveData<DataResponse<ComboSendGiftBean>?>()
    val luckyResult = MutableLiveData<Map<String, Any>?>()
    val giftListResult = MutableLiveData<GiftListBean.Data>()

    /** The chat screen follows the same results as the sheet. */
    val resultLiveData: MutableLiveData<DataResponse<ComboSendGiftBean>?>
        get() = comboResult

    fun fetchGifts() {
        payRequest<GiftListBean.Data>("api/v1/gift/list", emptyMap(), GiftListBean.Data::class.java) {
            if (it.isSuccess && it.data != null) giftListResult.value = it.data
        }
    }

    /** Sends the quantity picked (betNum) within the sheet's combo; a lucky gift (type 12) also plays its result. */
    fun sendComboGift(request: SendComboGiftReqBean) {
        val params = mapOf(
            "giftId" to request.giftId, "userId" to request.touserId, "num" to request.betNum,
            "comboId" to request.combo?.comboId, "count" to request.combo?.count
        )
        payRequest<ComboSendGiftBean>("api/v1/gift/combo/send", params, ComboSendGiftBean::class.java) {
            comboResult.value = it
            val data = it.data
            if (it.isSuccess && data != null && data.gift?.type == 12) {
                luckyResult.value = mapOf("data" to data, "total" to (data.comboResponse?.totalCount ?: request.num))
            }
        }
    }
}
