package contract

/** What the account page hears back: its login methods, and the end of a Google binding. */
interface AccountSafeView {
    fun onAccountSafeLoaded(isSuccess: Boolean, data: String)

    fun onUnbindResult(success: Boolean, data: String)
}
