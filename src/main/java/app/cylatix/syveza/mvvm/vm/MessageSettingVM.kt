package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.google.gson.JsonElement
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MessageSettingBean

/**
 * The notification switches (MessageSettingUI): the current ones, and one change at a time, whose
 * reply comes back with the id of the switch that asked (key_id) and the reply (key_data).
 */
class MessageSettingVM : BaseViewModel() {
    private val repository = UserRepository()
    private val messageSetting = MutableLiveData<MessageSettingBean.DataBean>()
    private val updateResult = MutableLiveData<Map<String, Any>>()

    fun messageSettingLiveData(): LiveData<MessageSettingBean.DataBean> = messageSetting

    fun updateResultLiveData(): LiveData<Map<String, Any>> = updateResult

    fun loadMessageSetting() {
        repository.get<MessageSettingBean.DataBean>("api/v1/setting/notif", emptyMap(), MessageSettingBean.DataBean::class.java) {
            it.data?.let { data -> messageSetting.value = data }
        }
    }

    fun updatePostLikeNotify(id: Int, on: Boolean) = update(id, "notifPostLike", on)

    fun updateUserFollowNotify(id: Int, on: Boolean) = update(id, "notifUserFollow", on)

    fun updateSystemMessageNotify(id: Int, on: Boolean) = update(id, "notifSystemMessage", on)

    fun updateImMessageNotify(id: Int, on: Boolean) = update(id, "notifImMessage", on)

    private fun update(id: Int, field: String, on: Boolean) {
        repository.post<JsonElement>("api/v1/setting/notif", mapOf(field to on), JsonElement::class.java) {
            val response = BaseResponse()
            response.code = it.code
            response.msg = it.msg
            // The IM switch is also the one the main screen reads when the app goes to the background.
            if (it.isSuccess && field == "notifImMessage") MyApplication.notifyImMessage = on
            updateResult.value = mapOf("key_id" to id, "key_data" to response)
        }
    }
}
