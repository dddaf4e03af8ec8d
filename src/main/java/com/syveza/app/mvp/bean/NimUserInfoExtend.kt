/*
 * Reads a user's role flags from the IM profile extension and looks up IM profiles through the NIM
 * user service. currencyTrader() and isGuild() turn the nullable flags into plain booleans, with
 * null counting as false.
 */
package com.syveza.app.mvp.bean

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/** An IM profile's extension (the JSON the app's server keeps with it): the user's roles. */
class NimUserInfoExtend {
    var id: Long? = null
    var isCurrencyTrader: Boolean? = null
    var guild: Boolean? = null

    fun currencyTrader(): Boolean = isCurrencyTrader == true

    fun isGuild(): Boolean = guild == true

    companion object {
        /** The IM profile of [account]: from the device's cache, else fetched. */
        @JvmStatic
        fun getUserInfo(account: String?, success: (NimUserInfo) -> Unit, failure: (Int?, Throwable?) -> Unit) {
            val service = NIMClient.getService(UserService::class.java)
            val cached = account?.let { service.getUserInfo(it) }
            // A cache hit calls success at once, on the caller's stack. Otherwise the result
            // arrives later through the SDK callback.
            if (cached != null) return success(cached)
            // A null or empty account fails with 404 and nothing is fetched. Note that an empty
            // string still reaches the cache lookup first.
            if (account.isNullOrEmpty()) return failure(404, null)
            service.fetchUserInfo(listOf(account)).setCallback(object : RequestCallback<List<NimUserInfo>> {
                override fun onSuccess(param: List<NimUserInfo>?) {
                    val info = param?.firstOrNull()
                    // An empty or null result list fails with the same 404. onFailed passes the
                    // SDK's code with no throwable, and onException passes a null code with the
                    // throwable.
                    if (info != null) success(info) else failure(404, null)
                }

                override fun onFailed(code: Int) = failure(code, null)

                override fun onException(exception: Throwable?) = failure(null, exception)
            })
        }
    }
}
