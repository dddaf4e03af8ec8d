package views

/** The old call host as its presenter answers it; responses are the server's JSON ({code, msg, data}). */
interface VideoCallView {
    fun onCallDialResult(success: Boolean, response: String)

    fun onCallPickUpResult(success: Boolean, response: String)

    fun onError(code: Int, error: String?)

    fun onCallHangUpResult(response: String, success: Boolean)
}
