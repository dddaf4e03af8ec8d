package notification

/** The row types of an interaction notice (its "type"), one layout each. */
object NotificationType {
    const val FOLLOW = 1
    const val LIKE = 2
    const val COMMENT = 3
    const val GIFT = 4
    const val MENTION = 5
    const val REPLY = 6
    const val POST_COMMENT = 7
    const val POST_REPLY = 8
}
