package app.cylatix.syveza.entity

/** A match started: how long (ms) the server lets it wait for a partner. */
class MatchEntity {
    var waitTimeMs: Long? = null
}
