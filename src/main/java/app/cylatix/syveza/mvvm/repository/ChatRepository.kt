package app.cylatix.syveza.mvvm.repository

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/** IM profiles kept by the IM SDK. */
class ChatRepository private constructor() {
    /** The cached profile of an IM account, or null before it is fetched. */
    fun getUserInfo(account: String?): NimUserInfo? =
        account?.let { NIMClient.getService(UserService::class.java).getUserInfo(it) }

    companion object {
        private val instance = ChatRepository()

        @JvmStatic
        fun getInstance() = instance
    }
}
