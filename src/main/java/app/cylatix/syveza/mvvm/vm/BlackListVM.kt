package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.google.gson.JsonElement
import com.syveza.app.mvp.bean.MyLikeBean

/** The users this user blocked, a page from the offset given; removing one from the list. */
class BlackListVM : BaseViewModel() {
    private val repository = UserRepository()

    val listResult = MutableLiveData<DataResponse<MyLikeBean.DataBean>>()
    /** The list position of the user just removed. */
    val removedResult = MutableLiveData<Int?>()

    fun loadList(offset: Int) {
        repository.get<MyLikeBean.DataBean>("api/v1/user/block/list", mapOf("offset" to offset), MyLikeBean.DataBean::class.java) {
            listResult.value = it
        }
    }

    fun removeUser(userId: String, position: Int) {
        showLoading()
        repository.post<JsonElement>("api/v1/user/block/remove", mapOf("toUserId" to userId), JsonElement::class.java) {
            hideLoading()
            if (it.isSuccess) removedResult.value = position else showError(it.msg)
        }
    }
}
