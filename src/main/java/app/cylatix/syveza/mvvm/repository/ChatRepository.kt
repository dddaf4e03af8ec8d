/*
 * Wraps IM SDK services for the chat screens as one shared instance: cached profile lookups,
 * session-list observation, friend checks, and pinning or unpinning sessions. Each method fetches
 * its service from NIMClient at call time, and the class keeps no state of its own. Pin and unpin
 * turn the SDK's RequestCallback into Kotlin lambdas.
 */
package app.cylatix.syveza.mvvm.repository

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/** IM profiles kept by the IM SDK. */
class ChatRepository private constructor() {
    /** The cached profile of an IM account, or null before it is fetched. */
    fun getUserInfo(account: String?): NimUserInfo? =
        account?.let { NIMClient.getService(UserService::class.java).getUserInfo(it) }

    /** Registers (or with false removes) an observer of session-list changes. */
    fun observeRecentContact(observer: Observer<List<RecentContact>>, register: Boolean) =
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(observer, register)

    /**
     * A null account is never counted as a friend, and the SDK is not asked about it.
     */
    fun isFriend(account: String?): Boolean =
        account != null && NIMClient.getService(FriendService::class.java).isMyFriend(account)

    fun isTop(account: String, type: SessionTypeEnum): Boolean =
        NIMClient.getService(MsgService::class.java).isStickTopSession(account, type)

    /** Pins the session; success gets the pin record. */
    fun top(account: String, type: SessionTypeEnum, ext: String?, success: (StickTopSessionInfo?) -> Unit, failure: (Int?, Throwable?) -> Unit) {
        NIMClient.getService(MsgService::class.java).addStickTopSession(account, type, ext)
            .setCallback(object : RequestCallback<StickTopSessionInfo> {
                // onFailed passes the SDK's code with a null throwable, and onException passes a
                // null code with the throwable. failure therefore gets either the code or the
                // throwable, never both.
                override fun onSuccess(param: StickTopSessionInfo?) = success(param)
                override fun onFailed(code: Int) = failure(code, null)
                override fun onException(exception: Throwable?) = failure(null, exception)
            })
    }

    /** Unpins the session. */
    fun cancelTop(account: String, type: SessionTypeEnum, ext: String?, success: () -> Unit) {
        NIMClient.getService(MsgService::class.java).removeStickTopSession(account, type, ext)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) = success()
                // Unpinning failures are dropped: success runs only when the SDK confirms, and the
                // caller hears nothing otherwise.
                override fun onFailed(code: Int) {}
                override fun onException(exception: Throwable?) {}
            })
    }

    companion object {
        /**
         * Built eagerly when the companion loads; getInstance hands this one instance to Java
         * callers as a static call.
         */
        private val instance = ChatRepository()

        @JvmStatic
        fun getInstance() = instance
    }
}
