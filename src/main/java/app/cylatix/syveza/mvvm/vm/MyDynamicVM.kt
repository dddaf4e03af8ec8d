package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.syveza.app.mvp.bean.MyDynamicBean
import com.syveza.app.mvp.bean.MyLikeBean
import com.syveza.app.mvp.bean.TranslateBean

/**
 * Posts: a page of everyone's (requestList) or of one user's (requestUserList / loadDynamics),
 * like, unlike, delete and translate one, and the followed users' strip. like/unlike/delete
 * answer with the row's position; translate with a map of "key_position" and "key_data" (the reply).
 */
class MyDynamicVM : BaseViewModel() {
    private val repository = UserRepository()
    private val list = MutableLiveData<DataResponse<MyDynamicBean.DataBean>>()
    private val userList = MutableLiveData<DataResponse<MyDynamicBean.DataBean>>()
    private val translate = MutableLiveData<HashMap<String, Any>>()
    private val like = MutableLiveData<Int>()
    private val unlike = MutableLiveData<Int>()
    private val delete = MutableLiveData<Int>()
    private val followUsers = MutableLiveData<DataResponse<MyLikeBean.DataBean>>()

    fun dynamicData(): LiveData<DataResponse<MyDynamicBean.DataBean>> = list

    /** The answers of requestUserList. */
    fun observeListResult(owner: LifecycleOwner, observer: (DataResponse<MyDynamicBean.DataBean>) -> Unit) =
        userList.observe(owner) { observer(it) }

    fun dynamicsLiveData(): LiveData<DataResponse<MyDynamicBean.DataBean>> = userList
    fun translateData(): LiveData<HashMap<String, Any>> = translate
    fun likeData(): LiveData<Int> = like
    fun unlikeData(): LiveData<Int> = unlike
    fun deleteData(): LiveData<Int> = delete
    fun followUsersLiveData(): LiveData<DataResponse<MyLikeBean.DataBean>> = followUsers

    /** Everyone's posts from [offset]. */
    fun requestList(offset: Int) {
        repository.get<MyDynamicBean.DataBean>("api/v1/post/list", mapOf("offset" to offset), MyDynamicBean.DataBean::class.java) {
            list.value = it
        }
    }

    /** That user's posts from [offset]. */
    fun requestUserList(userId: String, offset: Int) {
        if (offset == 0) showLoading()
        repository.get<MyDynamicBean.DataBean>("api/v1/post/user", mapOf("userId" to userId, "offset" to offset), MyDynamicBean.DataBean::class.java) {
            hideLoading()
            userList.value = it
        }
    }

    fun likeDynamic(postId: String, position: Int) = send("api/v1/post/like", postId, position, like)

    fun unlikeDynamic(postId: String, position: Int) = send("api/v1/post/unlike", postId, position, unlike)

    fun deleteDynamic(postId: String, position: Int) {
        showLoading()
        send("api/v1/post/delete", postId, position, delete)
    }

    /** Posts [postId] to [path]; on success [result] gets the row's position, else the message shows. */
    private fun send(path: String, postId: String, position: Int, result: MutableLiveData<Int>) {
        repository.post<Any>(path, mapOf("postId" to postId), Any::class.java) {
            hideLoading()
            if (it.isSuccess()) result.value = position else com.blankj.utilcode.util.ToastUtils.showShort(it.msg)
        }
    }

    fun translateDynamic(content: String, position: Int) {
        repository.post<TranslateBean.DataBean>("api/v1/data/translate", mapOf("text" to content), TranslateBean.DataBean::class.java) {
            translate.value = hashMapOf("key_position" to position, "key_data" to it)
        }
    }

    /** The first page of the users this user follows. */
    fun loadFollowUsers(offset: Int) {
        repository.get<MyLikeBean.DataBean>("api/v1/user/following", mapOf("offset" to offset), MyLikeBean.DataBean::class.java) {
            followUsers.value = it
        }
    }
}
