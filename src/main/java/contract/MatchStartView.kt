package contract

/** The match start screen as its presenter answers it; responses are the server's JSON ({code, msg, data}). */
interface MatchStartView {
    /** A match started (data.waitTimeMs: when to ask again), or refused (4001: not enough gold). */
    fun onStartMatch(success: Boolean, response: String)

    /** The running match was stopped on the server. */
    fun onMatched(success: Boolean, response: String)
}
