/*
 * Builds POST requests to the login, code and phone-binding endpoints and routes each reply to one
 * of the view's result callbacks. Code requests share sendCode, which only tells the view whether
 * to start its countdown. Logins share login, which carries the avatar and nickname through to the
 * result untouched. Device login alone sends a JSON body instead of params. The page adds its own
 * Rx subscriptions through addDisposable and calls onDestroy to clear them.
 */
package presenter

import api.endpoints.ApiEndpoints
import config.ApiUrlBuilder
import contract.LoginView
import http.HttpClientFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The phone, password, Google and device logins and the SMS codes, against the server. */
class LoginPresenter(private val view: LoginView) {
    /**
     * Holds only subscriptions handed in by the page; none of the HTTP calls below are added here.
     * clear() disposes what is held but keeps the container usable, so anything added after
     * onDestroy stays.
     */
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Ends the subscriptions the page added, as the page closes. */
    fun onDestroy() = disposables.clear()

    /**
     * Turns the pairs into the request's params through mapOf, which keeps the last value when a
     * key repeats; null values go into the map as given.
     */
    private fun request(path: String, vararg params: Pair<String, Any?>) =
        HttpClientFactory.newRequest().url(ApiUrlBuilder.buildUrl(path)).params(mapOf(*params))

    /**
     * Success and failure only toggle the countdown; the reply body and the error message are
     * dropped.
     */
    private fun sendCode(path: String, vararg params: Pair<String, Any?>) {
        request(path, *params)
            .success { view.startCountdown(true) }
            .error { _, _ -> view.startCountdown(false) }
            .build().post()
    }

    /**
     * avatar and nickName are never sent to the server; they are handed back to onLoginResult on
     * both outcomes.
     */
    private fun login(path: String, avatar: String?, nickName: String?, vararg params: Pair<String, Any?>) {
        request(path, *params)
            .success { view.onLoginResult(true, it, avatar, nickName) }
            .error { _, msg -> view.onLoginResult(false, msg, avatar, nickName) }
            .build().post()
    }

    /**
     * The only code request that also sends the device id.
     */
    fun sendSmsCode(regionCode: String?, phone: String?, deviceId: String?) =
        sendCode(ApiEndpoints.loginSmsCode, "regionCode" to regionCode, "phone" to phone, "deviceId" to deviceId)

    /** The code for binding the phone to the account. */
    fun sendVoiceCode(regionCode: String?, phone: String?) =
        sendCode(ApiEndpoints.loginMethodPhoneSmsCode, "regionCode" to regionCode, "phone" to phone)

    /** The code for changing the password. */
    fun sendCheckCode(regionCode: String?, phone: String?) =
        sendCode(ApiEndpoints.passwordSmsCode, "regionCode" to regionCode, "phone" to phone)

    /**
     * Sends the SMS code and the password together and passes the caller's avatar and nickname on
     * to the result.
     */
    fun loginWithCodeAndPassword(
        regionCode: String?, phone: String?, smsCode: String, password: String, avatar: String?, nickName: String?,
    ) = login(
        ApiEndpoints.loginPhone, avatar, nickName,
        "regionCode" to regionCode, "phone" to phone, "smsCode" to smsCode, "password" to password,
    )

    /**
     * There is no avatar or nickname to pass on, so the result gets null for both.
     */
    fun loginByPassword(regionCode: String?, phone: String?, password: String) =
        login(ApiEndpoints.loginPassword, null, null, "regionCode" to regionCode, "phone" to phone, "password" to password)

    /**
     * autoFillInfo is always 1 here, and platform goes as an Int.
     */
    fun loginWithGoogle(
        token: String?, registrationId: String?, platform: Int, channel: String?, clientInfo: String?,
        avatar: String?, nickName: String?,
    ) = login(
        ApiEndpoints.loginGoogle, avatar, nickName, "token" to token, "registrationId" to registrationId,
        "platform" to platform, "channel" to channel, "clientInfo" to clientInfo, "autoFillInfo" to 1,
    )

    /** body is the signed device description (RequestSigner.sign). */
    fun loginWithDevice(body: String) {
        // Skips request() so that the raw JSON body goes through jsonBody and no params map is
        // attached.
        HttpClientFactory.newRequest().url(ApiUrlBuilder.buildUrl(ApiEndpoints.loginDevice)).jsonBody(body)
            .success { view.onLoginResult(true, it, null, null) }
            .error { _, msg -> view.onLoginResult(false, msg, null, null) }
            .build().post()
    }

    /** Checks the password-change code. */
    fun verifySmsCode(regionCode: String?, phone: String?, code: String) {
        // Reports through onRegisterResult, not onLoginResult, with the raw reply or the failure
        // message.
        request(ApiEndpoints.userPassword, "regionCode" to regionCode, "phone" to phone, "smsCode" to code)
            .success { view.onRegisterResult(true, it) }
            .error { _, msg -> view.onRegisterResult(false, msg) }
            .build().post()
    }

    /** Binds the phone, with its code and a password, to the current account. */
    fun bindPhone(regionCode: String?, phone: String?, code: String, password: String) {
        // Reports through onBindPhoneResult with the raw reply or the failure message.
        request(
            ApiEndpoints.loginMethodPhone, "regionCode" to regionCode, "phone" to phone, "smsCode" to code,
            "password" to password,
        )
            .success { view.onBindPhoneResult(true, it) }
            .error { _, msg -> view.onBindPhoneResult(false, msg) }
            .build().post()
    }
}
