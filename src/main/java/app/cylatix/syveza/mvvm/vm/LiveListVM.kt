package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.LiveList
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.LiveRepository
import z7.UserRouter

/** The live list, a page at a time: loadLiveList takes the offset of the page (0: from the start). */
class LiveListVM : UserRouter() {
    private val repo = LiveRepository()
    val liveList = MutableLiveData<DataResponse<LiveList>>()

    fun getLiveListData(): MutableLiveData<DataResponse<LiveList>> = liveList

    fun loadLiveList(offset: Int) = launch {
        val response = request { repo.liveList(offset) }
        if (response.isSuccess) liveList.value = response
    }
}
