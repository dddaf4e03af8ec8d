/*
 * Reads and changes the privacy settings; each request shows loading until the reply and shows the
 * server's message on failure.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.syveza.app.mvp.bean.UserBean

/** The privacy settings: the user's current ones, and a change sent to the server. */
class PrivacySettingVM : BaseViewModel() {
    private val repository = UserRepository()

    val userInfo = MutableLiveData<UserBean?>()
    val updateResult = MutableLiveData<DataResponse<JsonElement>>()

    fun loadSettings() {
        showLoading()
        // The reply's data is read as a map and only its "user" entry is kept; without that entry,
        // userInfo becomes null.
        repository.get<Map<String, UserBean>>("api/v1/user", emptyMap(), object : TypeToken<Map<String, UserBean>>() {}.type) {
            hideLoading()
            if (it.isSuccess) userInfo.value = it.data?.get("user") else showError(it.msg)
        }
    }

    /** Sends one setting as a form pair, e.g. "showGiftBoard=1". */
    fun sendSettingChange(form: String) {
        showLoading()
        repository.post<JsonElement>("api/v1/user/setting", form, JsonElement::class.java) {
            hideLoading()
            if (!it.isSuccess) showError(it.msg)
            // Failures are posted too, so the observer hears every outcome of a change.
            updateResult.value = it
        }
    }
}
