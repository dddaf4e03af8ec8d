package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.bean.UserBean

/**
 * The chat details screen: pins the chat with the user the screen was opened for (its
 * "otherUserBean" extra) on the server, then in the local session list; topResult says whether
 * the pin holds (false rolls the switch back).
 */
class IMDetailsVM(private val state: SavedStateHandle) : BaseViewModel() {
    private val top = MutableLiveData<Boolean>()

    fun topResult(): LiveData<Boolean> = top

    fun stickTop() {
        val user = state.get<UserBean>("otherUserBean")
        if (user == null) {
            top.value = false
            return
        }
        payRequest<Map<String, Any>>("api/v1/im/stickTop", mapOf("userId" to user.id, "top" to true), Map::class.java) {
            if (it.isSuccess && it.data?.get("top") == true) {
                NIMClient.getService(MsgService::class.java).addStickTopSession(user.imUsername, SessionTypeEnum.P2P, "")
                top.value = true
            } else {
                top.value = false
            }
        }
    }
}
