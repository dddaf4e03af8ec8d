/*
 * Loads one page of followed users or of fans through UserRepository, posting each reply, failures
 * included, to its own LiveData.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.syveza.app.mvp.bean.MyLikeBean

/** The users this user follows and its fans, a page from the offset given. */
class FollowVM : BaseViewModel() {
    private val repository = UserRepository()

    /**
     * The offset is not kept with the reply, so the observer must know which page it asked for.
     */
    val followData = MutableLiveData<DataResponse<MyLikeBean.DataBean>>()
    val fansData = MutableLiveData<DataResponse<MyLikeBean.DataBean>>()

    fun loadFollows(offset: Int) {
        repository.get<MyLikeBean.DataBean>("api/v1/user/following", mapOf("offset" to offset), MyLikeBean.DataBean::class.java) {
            followData.value = it
        }
    }

    /**
     * Same shape as loadFollows, with another path and LiveData.
     */
    fun loadFans(offset: Int) {
        repository.get<MyLikeBean.DataBean>("api/v1/user/followers", mapOf("offset" to offset), MyLikeBean.DataBean::class.java) {
            fansData.value = it
        }
    }
}
