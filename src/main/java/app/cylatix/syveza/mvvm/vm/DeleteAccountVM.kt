package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.google.gson.JsonElement

/** Deletes the logged-in account on the server; deleteResult turns true once it is gone. */
class DeleteAccountVM : BaseViewModel() {
    private val repository = UserRepository()
    val deleteResult = MutableLiveData<Boolean>()

    fun deleteAccount() {
        showLoading()
        repository.post<JsonElement>("api/v1/user/delete", emptyMap(), JsonElement::class.java) {
            hideLoading()
            if (it.isSuccess) deleteResult.value = true else showError(it.msg)
        }
    }
}
