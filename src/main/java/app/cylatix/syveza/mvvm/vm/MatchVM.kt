package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.MatchEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel

/** The random match: starting one costs a free coupon or the match price in coins. */
class MatchVM : BaseViewModel() {
    private val repository = UserRepository()
    private val match = MutableLiveData<DataResponse<MatchEntity>>()

    fun matchResult(): LiveData<DataResponse<MatchEntity>> = match

    /** Starts a match of that type (2: random video); showLoading shows the loading dialog meanwhile. */
    fun start(type: Int, showLoading: Boolean) {
        if (showLoading) showLoading()
        repository.post<MatchEntity>("api/v1/match/random", mapOf("type" to type), MatchEntity::class.java) {
            hideLoading()
            match.value = it
        }
    }
}
