package presenters

import app.cylatix.syveza.base.BaseActivity
import com.google.gson.Gson
import config.ApiUrlBuilder
import http.HttpClientFactory
import http.HttpRequest
import views.VideoCallView

/**
 * The old call host's requests: dial (api/v1/call/dial), answer (api/v1/call/pickUp) and hang up
 * (api/v1/call/hangUp). A refused request reaches the view as {code, msg}; after release() no answer does.
 */
class VideoCallPresenter(private var view: VideoCallView?) {

    /** Dials [toUserId] ([callType] 1 video); a failed connection (no server code) goes to onError as 100000, the code for failures without a server answer (RequestCallback2), which the screen offers a retry for. */
    fun livelive(toUserId: Long, callType: Int, traceKey: String) {
        request("api/v1/call/dial")
            .param("toUserId", toUserId)
            .param("type", callType)
            .param("trace", traceKey)
            .success { loaded(); view?.onCallDialResult(true, it) }
            .error { code, msg ->
                loaded()
                if (code == -1) view?.onError(100000, reply(code, msg))
                else view?.onCallDialResult(false, reply(code, msg))
            }
            .build()
            .post()
    }

    /** Answers the call [callId]. */
    fun startCall(callId: Long) {
        request("api/v1/call/pickUp")
            .param("callId", callId)
            .success { loaded(); view?.onCallPickUpResult(true, it) }
            .error { code, msg -> loaded(); view?.onCallPickUpResult(false, reply(code, msg)) }
            .build()
            .post()
    }

    /**
     * Ends the call [callId] for [reason]. [close] is handed back as the result's flag: a call
     * refused while ringing closes the host, a call ended while talking shows the server's record.
     */
    fun hangUp(callId: Long, reason: String?, close: Boolean) {
        request("api/v1/call/hangUp")
            .param("callId", callId)
            .param("reason", reason)
            .param("flag", close)
            .success { loaded(); view?.onCallHangUpResult(it, close) }
            .error { code, msg -> loaded(); view?.onCallHangUpResult(reply(code, msg), close) }
            .build()
            .post()
    }

    fun release() {
        (view as? BaseActivity<*>)?.hideLoading()
        view = null
    }

    /** The request to [path]; the host's loading dialog shows until it answers, when the host asks for it (setLoading). */
    private fun request(path: String): HttpRequest {
        (view as? BaseActivity<*>)?.let { if (it.isLoading()) it.showLoading() }
        return HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl(path))
            .showErrorToast(false)
    }

    private fun loaded() {
        (view as? BaseActivity<*>)?.hideLoading()
    }

    private fun reply(code: Int, msg: String?): String = Gson().toJson(mapOf("code" to code, "msg" to msg))
}
