package standin

/** Paths another area of the stand-in server answers, given a fixed answer for a test. */
object TestRoutes {
    /** api/v1/wallet answers this gold (the pay area's route, where it is built, answers the account's real wallet). */
    fun wallet(server: StandInServer, gold: Long) =
        server.route("api/v1/wallet", true) { mapOf("wallet" to mapOf("gold" to gold)) }
}
