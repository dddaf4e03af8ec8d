package app.cylatix.syveza.entity.base

/** A page of a list as the server sends it in data: whether more follow, and the items. */
class ListResponse<T> {
    var hasMore: Boolean = false
    var list: List<T>? = null
}
