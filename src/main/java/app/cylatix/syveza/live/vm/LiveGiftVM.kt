package app.cylatix.syveza.live.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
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
}
