package view

/** The chat details screen as its presenter answers it. */
interface DetailsView {
    /** The block request's outcome: [response] is the server's reply, or its message on failure. */
    fun onResult(success: Boolean, response: String)
}
