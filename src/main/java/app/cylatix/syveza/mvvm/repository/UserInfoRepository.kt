package app.cylatix.syveza.mvvm.repository

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/** The accounts whose chats the app keeps however old they grow: the pinned ones, and the customer service the server names. */
class UserInfoRepository private constructor() {
    private val protectedContacts = HashSet<String>()

    @Synchronized
    fun protectContact(account: String?) {
        if (!account.isNullOrEmpty()) protectedContacts.add(account)
    }

    @Synchronized
    fun isProtectedContact(account: String?): Boolean = account in protectedContacts ||
        NIMClient.getService(MsgService::class.java).isStickTopSession(account, SessionTypeEnum.P2P)

    companion object {
        private val instance = UserInfoRepository()

        @JvmStatic
        fun getInstance(): UserInfoRepository = instance
    }
}
