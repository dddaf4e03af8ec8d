package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.cylatix.syveza.entity.MatchConfigEntity
import app.cylatix.syveza.entity.MatchEntity
import app.cylatix.syveza.entity.RandomMatchConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.google.gson.reflect.TypeToken
import com.syveza.app.mvp.bean.UserBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import z7.UserRouter

/**
 * Random matching (NewMatchingUI, MatchGuideUI): the terms (price, coupons, free matches left),
 * users to show while waiting, a match started or stopped on the server (4001: not enough gold).
 * The call itself arrives as the NIM/match_eve/accept push.
 */
class MatchVM : UserRouter() {
    private val matchConfig = MutableLiveData<MatchConfigEntity>()
    private val matchUsers = MutableLiveData<ArrayList<UserBean>>()
    private val matchResult = MutableLiveData<DataResponse<MatchEntity>>()
    private val randomMatchConfig = MutableLiveData<DataResponse<RandomMatchConfigEntity>>()
    private var matching = false
    private var paused = false

    init {
        loadMatchConfig()
    }

    fun matchConfig(): MutableLiveData<MatchConfigEntity> = matchConfig

    fun matchUsers(): MutableLiveData<ArrayList<UserBean>> = matchUsers

    fun matchResult(): MutableLiveData<DataResponse<MatchEntity>> = matchResult

    fun observeRandomMatchConfig(owner: LifecycleOwner, observer: Observer<DataResponse<RandomMatchConfigEntity>>) =
        randomMatchConfig.observe(owner, observer)

    fun loadMatchConfig() {
        payRequest<MatchConfigEntity>("api/v1/match_eve/config", emptyMap(), MatchConfigEntity::class.java) {
            it.data?.let { config -> matchConfig.value = config }
        }
        payRequest<RandomMatchConfigEntity>("api/v1/match_eve/remaining", emptyMap(), RandomMatchConfigEntity::class.java) {
            randomMatchConfig.value = it
        }
        payRequest<ArrayList<UserBean>>("api/v1/match_eve/users", emptyMap(), object : TypeToken<ArrayList<UserBean>>() {}.type) {
            it.data?.let { users -> matchUsers.value = users }
        }
    }

    /** [start]: a match of [type] begins (its result: the wait, or 4001); otherwise the waiting one stops. */
    fun randomMatch(type: Int, start: Boolean) {
        matching = start
        payRequest<MatchEntity>("api/v1/match_eve/random", mapOf("type" to type, "start" to start), MatchEntity::class.java) {
            if (start) matchResult.value = it
        }
    }

    /** The screen is hidden (a recharge page over it): the waiting match is kept, its restart after is not asked for. */
    fun pauseMatch() {
        paused = matching
    }

    fun resumeMatch() {
        paused = false
    }

    /** Work off the main thread (the match music is loaded there). */
    fun launchIo(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(Dispatchers.IO, block = block)

    /** The match guide's partner match (4010: not enough coins). */
    val matchPartnerResult = MutableLiveData<DataResponse<Any>>()

    fun activityMatchPartner() {
        payRequest<Any>("api/v1/match_eve/partner", emptyMap(), Any::class.java) { matchPartnerResult.value = it }
    }

    /** The home tab's random match (2: random video): a free coupon or the match price in coins; showLoading shows the loading dialog meanwhile. */
    fun start(type: Int, showLoading: Boolean) {
        if (showLoading) showLoading()
        app.cylatix.syveza.mvvm.repository.UserRepository().post<MatchEntity>("api/v1/match/random", mapOf("type" to type), MatchEntity::class.java) {
            hideLoading()
            matchResult.value = it
        }
    }
}
