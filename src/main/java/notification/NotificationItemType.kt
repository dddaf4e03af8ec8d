package notification

/** Row kinds a tap on an interaction notice tells apart. */
object NotificationItemType {
    const val TYPE_ONE = NotificationType.FOLLOW
    const val TYPE_TWO = NotificationType.LIKE
    const val TYPE_THREE = NotificationType.COMMENT
}
