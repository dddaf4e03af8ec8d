/*
 * Tracks a match with three flags, so a stop asked for while the start request is in flight is
 * held until the start's reply arrives. On success, a held stop calls cancelMatch in place of
 * reporting the start. On failure, the start failure is reported first and cancelMatch is then
 * still called. Failures reach the view as JSON text holding code and msg.
 */
package com.alsavik.app.mvp.presenter

import com.google.gson.Gson
import config.ApiUrlBuilder
import contract.MatchStartView
import http.HttpClientFactory
import http.HttpRequest

/**
 * The match start screen's requests: start a random match and stop it (api/v1/match_eve/random,
 * start true/false). Stopping asks the server only while a started match runs.
 */
class MatchStartPresenter(private val view: MatchStartView) {
    private var matching = false
    private var starting = false
    /**
     * Set by cancelMatch while starting, then read and cleared by whichever start reply comes
     * back.
     */
    private var stopPending = false

    fun startMatch() {
        starting = true
        stopPending = false
        request()
            .param("start", true)
            .success {
                starting = false
                matching = true
                if (stopPending) {
                    stopPending = false
                    cancelMatch()
                } else {
                    view.onStartMatch(true, it)
                }
            }
            .error { code, msg ->
                starting = false
                val stop = stopPending
                stopPending = false
                view.onStartMatch(false, reply(code, msg))
                // A match already running (a restart refused) is still stopped.
                if (stop) cancelMatch()
            }
            .build()
            .post()
    }

    fun cancelMatch() {
        if (starting) {
            stopPending = true
            return
        }
        if (!matching) return
        // Cleared before the request, so a second cancel does nothing even when this stop fails.
        matching = false
        request()
            .param("start", false)
            .success { view.onMatched(true, it) }
            .error { code, msg -> view.onMatched(false, reply(code, msg)) }
            .build()
            .post()
    }

    private fun request(): HttpRequest = HttpClientFactory.newRequest()
        .url(ApiUrlBuilder.buildUrl("api/v1/match_eve/random"))
        .showErrorToast(false)

    private fun reply(code: Int, msg: String?): String = Gson().toJson(mapOf("code" to code, "msg" to msg))
}
