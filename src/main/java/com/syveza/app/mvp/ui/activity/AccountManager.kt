package com.syveza.app.mvp.ui.activity

import api.endpoints.ApiEndpoints
import config.ApiUrlBuilder
import contract.AccountSafeView
import http.HttpClientFactory

/** The account's login methods on the server, reported to the account page that is open. */
object AccountManager {
    var view: AccountSafeView? = null

    /** Loads the bound phone, password and Google account. */
    fun reload() {
        HttpClientFactory.newRequest().url(ApiUrlBuilder.buildUrl(ApiEndpoints.loginMethods))
            .success { view?.onAccountSafeLoaded(true, it) }
            .error { _, msg -> view?.onAccountSafeLoaded(false, msg) }
            .build().get()
    }

    /** Binds the Google account whose sign-in gave idToken. */
    fun saveIdToken(idToken: String?) {
        HttpClientFactory.newRequest().url(ApiUrlBuilder.buildUrl(ApiEndpoints.loginMethodGoogle))
            .param("token", idToken)
            .success { view?.onUnbindResult(true, it) }
            .error { _, msg -> view?.onUnbindResult(false, msg) }
            .build().post()
    }
}
