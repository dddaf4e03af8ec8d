/*
 * Fetches home-screen user pages through UserRepository and hands each reply to a private LiveData
 * that screens watch through the observe methods. The recommend reply is tagged with its area.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.syveza.app.mvp.bean.RecommendBean
import com.syveza.app.mvp.bean.UserBean

/** One home area's recommended users, or the plain user list (area -9999), a page at a time. */
class HomeAreaVM : BaseViewModel() {
    private val repository = UserRepository()
    private val userList = MutableLiveData<DataResponse<ListResponse<UserBean>>>()
    /** {"areaId": the area asked for, "result": its DataResponse<RecommendBean.DataBean>}. */
    private val recommend = MutableLiveData<Map<String, Any>>()

    fun observeUserList(owner: LifecycleOwner, observer: (DataResponse<ListResponse<UserBean>>) -> Unit) =
        userList.observe(owner, observer)

    fun observeRecommend(owner: LifecycleOwner, observer: (Map<String, Any>) -> Unit) = recommend.observe(owner, observer)

    fun loadUserList(offset: Int) {
        // A TypeToken keeps ListResponse's element type, which a plain Class would lose.
        repository.get<ListResponse<UserBean>>("api/v1/home/users", mapOf("offset" to offset), object : TypeToken<ListResponse<UserBean>>() {}.type) {
            userList.value = it
        }
    }

    fun loadAreaRecommend(offset: Int, showLoading: Boolean, areaId: Int) {
        if (showLoading) showLoading()
        repository.get<RecommendBean.DataBean>("api/v1/home/recommend", mapOf("offset" to offset, "areaId" to areaId), RecommendBean.DataBean::class.java) {
            // hideLoading runs on every reply, whether or not this call showed loading.
            hideLoading()
            // One LiveData carries every area's replies, so areaId lets the observer tell which
            // area a page belongs to. Loading areas 3 and then 5 gives two maps, one for each
            // area.
            recommend.value = mapOf("areaId" to areaId, "result" to it)
        }
    }
}
