package notification

/** The notification settings last loaded; dropped when the language changes. */
object NotifCache {
    var cachedItem: String? = null
}
