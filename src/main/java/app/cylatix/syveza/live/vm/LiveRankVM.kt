/*
 * Loads a room's contribution ranking and its viewer list through LiveRepository into two
 * LiveData, each watched through its own observe method. Callers pass the offset, so they handle
 * the paging themselves.
 */
package app.cylatix.syveza.live.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.live.entity.LiveRankListEntity
import app.cylatix.syveza.mvvm.repository.LiveRepository
import z7.UserRouter

/** A room's rankings: contribution by period (day, week, month) and the viewers, both paged by offset. */
class LiveRankVM : UserRouter() {
    private val repo = LiveRepository()
    private val rankList = MutableLiveData<DataResponse<LiveRankListEntity>>()
    private val onlineUsers = MutableLiveData<DataResponse<*>>()

    fun loadRankList(liveId: String, period: String, offset: Int, loading: Boolean) {
        launch {
            // The loading indicator is shown and hidden only when loading is true, so later page
            // loads can run without it.
            if (loading) showLoading()
            rankList.value = request { repo.rankList(liveId, period, offset) }
            if (loading) hideLoading()
        }
    }

    fun observeRankList(owner: LifecycleOwner, observer: Observer<DataResponse<LiveRankListEntity>>) =
        rankList.observe(owner, observer)

    /** The viewers of the chat room [roomId] from [offset]. */
    fun requestRank(roomId: String, offset: Int) {
        launch {
            onlineUsers.value = request { repo.onlineUsers(roomId, offset) }
        }
    }

    /**
     * Observes the viewer list posted by requestRank; its reply type is left as a star projection.
     */
    fun observe(owner: LifecycleOwner, observer: Observer<DataResponse<*>>) = onlineUsers.observe(owner, observer)
}
