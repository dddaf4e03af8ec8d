package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import com.syveza.app.mvp.bean.UserBean

/**
 * The chat details screen: pins the chat with the user the screen was opened for (its
 * "otherUserBean" extra) on the server; topResult says whether the pin holds (true is announced on
 * "recent_top", where the message list pins the session; false rolls the switch back).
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
                top.value = true
            } else {
                top.value = false
            }
        }
    }
}
