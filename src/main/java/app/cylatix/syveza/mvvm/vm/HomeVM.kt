/*
 * Loads what the home tab shows and sends its greetings. Each fetch is a GET through one
 * UserRepository, and its callback writes the reply into a LiveData that the screen observes or
 * reads. Each say-hi is a POST whose answer is paired with the row's position. Manual and
 * automatic greetings share postSayHi but land in different LiveData, so one observer can open a
 * chat while the other only marks the row. The selected area and the pending flag for automatic
 * greetings are kept here only as values that the screen sets and reads.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.AreaListEntity
import app.cylatix.syveza.entity.BannerEntity
import app.cylatix.syveza.entity.HomeNearbyEntity
import app.cylatix.syveza.entity.MatchConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import base.BaseViewModel
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.syveza.app.mvp.bean.BaseBean

/** A say-hi's answer: refused for want of coins (isRecharge) or otherwise (msg). */
class SayHiResult(val isSuccess: Boolean, val isRecharge: Boolean, val msg: String?)

/**
 * The home tab: the area tabs and banners, the random match's price and coupons, and the nearby
 * users with their say-hi (by hand, or the automatic greetings of the first page).
 */
class HomeVM : BaseViewModel() {
    /**
     * Every request of this class goes through this repository, given a path, params, the reply's
     * type and a callback that stores the result.
     */
    private val repository = UserRepository()
    private val areaList = MutableLiveData<DataResponse<ListResponse<AreaListEntity>>>()
    private val banner = MutableLiveData<DataResponse<ListResponse<BannerEntity>>>()
    private val page = MutableLiveData<Int>()
    private val couponAndPrice = MutableLiveData<MatchConfigEntity>()
    private val priceVisibility = MutableLiveData<Int>()
    private val nearby = MutableLiveData<DataResponse<ListResponse<HomeNearbyEntity>>>()
    private val sayHiResult = MutableLiveData<Pair<Int, SayHiResult>>()
    private val markClickedHi = MutableLiveData<Pair<Int, SayHiResult>>()
    /**
     * Starts true; only setAutoSayHiPending changes it.
     */
    private var autoSayHiPending = true
    /**
     * Changed only through selectArea, with no range check, so any position is kept.
     */
    var selectedArea = 0
        private set

    fun getAreaListData(): LiveData<DataResponse<ListResponse<AreaListEntity>>> = areaList

    fun fetchAreaList() {
        // The anonymous TypeToken keeps the list's element type at runtime, which Gson needs to
        // build AreaListEntity items instead of untyped maps.
        repository.get<ListResponse<AreaListEntity>>("api/v1/home/areas", emptyMap(), object : TypeToken<ListResponse<AreaListEntity>>() {}.type) {
            // The whole response is posted, failures included, so the observer has to check it.
            areaList.value = it
        }
    }

    fun observeBanner(owner: LifecycleOwner, observer: (DataResponse<ListResponse<BannerEntity>>) -> Unit) =
        banner.observe(owner, observer)

    fun fetchBanner() {
        repository.get<ListResponse<BannerEntity>>("api/v1/home/banner", emptyMap(), object : TypeToken<ListResponse<BannerEntity>>() {}.type) {
            banner.value = it
        }
    }

    fun selectArea(position: Int) {
        selectedArea = position
    }

    fun observePage(owner: LifecycleOwner, observer: (Int) -> Unit) = page.observe(owner, observer)

    fun couponAndPriceData(): LiveData<MatchConfigEntity> = couponAndPrice

    fun observePriceVisibility(owner: LifecycleOwner, observer: (Int) -> Unit) = priceVisibility.observe(owner, observer)

    /** Reloads the match price and the free coupons. */
    fun refresh() {
        repository.get<MatchConfigEntity>("api/v1/match/config", emptyMap(), MatchConfigEntity::class.java) {
            // A failed or empty reply leaves the last config in place.
            if (it.isSuccess && it.data != null) couponAndPrice.value = it.data
        }
    }

    fun listLiveData(): LiveData<DataResponse<ListResponse<HomeNearbyEntity>>> = nearby

    fun loadNearby(offset: Int) {
        repository.get<ListResponse<HomeNearbyEntity>>("api/v1/home/nearby", mapOf("offset" to offset), object : TypeToken<ListResponse<HomeNearbyEntity>>() {}.type) {
            // Each page replaces the previous value; pages are not merged here.
            nearby.value = it
        }
    }

    fun isAutoSayHiPending() = autoSayHiPending

    fun setAutoSayHiPending(pending: Boolean) {
        autoSayHiPending = pending
    }

    fun observeSayHiResult(owner: LifecycleOwner, observer: (Pair<Int, SayHiResult>) -> Unit) = sayHiResult.observe(owner, observer)

    fun observeMarkClickedHi(owner: LifecycleOwner, observer: (Pair<Int, SayHiResult>) -> Unit) = markClickedHi.observe(owner, observer)

    /** Says hi to the user at that list position; the chat opens on success. */
    fun sayHi(position: Int, userId: String) = postSayHi(userId, false) { sayHiResult.value = position to it }

    /** One of the automatic greetings: on success the row is only marked. */
    fun autoSayHi(position: Int, userId: String) = postSayHi(userId, true) { markClickedHi.value = position to it }

    private fun postSayHi(userId: String, auto: Boolean, result: (SayHiResult) -> Unit) {
        repository.post<JsonElement>("api/v1/home/sayHi", mapOf("toUserId" to userId, "auto" to auto), JsonElement::class.java) {
            // isRecharge is BaseBean.isNoGold of the reply's code, whatever isSuccess says.
            result(SayHiResult(it.isSuccess, BaseBean.isNoGold(it.code), it.msg))
        }
    }
}
