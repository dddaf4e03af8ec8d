package app.cylatix.syveza.mvvm.repository

/** The accounts whose chats the app keeps however old they grow: the customer service the server names. */
class UserInfoRepository private constructor() {
    private val protectedContacts = HashSet<String>()

    @Synchronized
    fun protectContact(account: String?) {
        if (!account.isNullOrEmpty()) protectedContacts.add(account)
    }

    @Synchronized
    fun isProtectedContact(account: String?): Boolean = account in protectedContacts

    companion object {
        private val instance = UserInfoRepository()

        @JvmStatic
        fun getInstance(): UserInfoRepository = instance
    }
}
