package callback

/** One server call's outcome: the reply's body, or its code and message. */
interface ResultCallback {
    fun onSuccess(s: String)

    fun onError(code: Int, msg: String)
}
