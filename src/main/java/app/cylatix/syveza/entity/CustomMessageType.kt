package app.cylatix.syveza.entity

/** Chat rows of the app's own, by the attachment type they carry. */
enum class CustomMessageType(val type: Int) {
    /** The say-hi animation row. */
    SayHi(100000)
}
