package contract

/** What the login presenter reports back to its screen. */
interface LoginView {
    /** data is the server's reply (the login on success, the message on failure). */
    fun onLoginResult(success: Boolean, data: String, avatar: String?, nickName: String?)

    fun onRegisterResult(success: Boolean, data: String) {}

    fun onBindPhoneResult(success: Boolean, data: String) {}

    /** A code was sent (start the resend countdown) or not. */
    fun startCountdown(success: Boolean) {}
}
