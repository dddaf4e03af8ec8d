/*
 * Fetches a page of profile visitors by offset and publishes the raw response, failures included,
 * so the screen decides how to show errors and pages.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.syveza.app.mvp.bean.ViewedLogBean

/** The users who visited this user's profile, a page from the offset given. */
class VisitListVM : BaseViewModel() {
    private val repository = UserRepository()
    private val visitList = MutableLiveData<DataResponse<ViewedLogBean.DataBean>>()

    fun visitListData(): LiveData<DataResponse<ViewedLogBean.DataBean>> = visitList

    fun loadVisitList(offset: Int) {
        // Only the first page (offset 0) shows the loading indicator; later pages load quietly,
        // though hideLoading still runs.
        if (offset == 0) showLoading()
        repository.get<ViewedLogBean.DataBean>("api/v1/user/visitors", mapOf("offset" to offset), ViewedLogBean.DataBean::class.java) {
            hideLoading()
            visitList.value = it
        }
    }
}
