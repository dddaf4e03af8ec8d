package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.call.CallRepository
import app.cylatix.syveza.entity.VideoCallFeedbackAwardEntity
import app.cylatix.syveza.entity.VideoCallFeedbackEntity
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.base.DataResponse
import z7.UserRouter

/** Requests several screens share; here a call's feedback (VideoCallFeedbackDialog). */
class CommonVM : UserRouter() {
    private val feedback = MutableLiveData<DataResponse<VideoCallFeedbackAwardEntity>>()

    fun feedbackLiveData(): LiveData<DataResponse<VideoCallFeedbackAwardEntity>> = feedback

    /** Sends the reason [type] (1-5, 199 other) for the call [orderId]; the answer carries the coins given. */
    fun submitFeedback(orderId: String, type: Int) {
        launchMain {
            feedback.value = requestIo { CallRepository().feedbackSubmit(orderId, type) }
        }
    }

    /** Whether to ask for feedback on the call [orderId] (the old call end page). */
    val callFeedbackResult = MutableLiveData<DataResponse<VideoCallFeedbackEntity>>()

    fun requestCallFeedback(orderId: String) {
        launchMain {
            callFeedbackResult.value = requestIo { CallRepository().feedback(orderId) }
        }
    }

    /** The gifts offered in the old in-call page's row. */
    val recommendedGifts = MutableLiveData<VideoGiftEntity>()

    fun loadGifts() {
        launchMain {
            val response = requestIo { CallRepository().giftList() }
            if (response.isSuccess) response.data?.let { recommendedGifts.value = it }
        }
    }
}
