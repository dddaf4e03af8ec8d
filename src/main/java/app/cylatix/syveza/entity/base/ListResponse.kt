package app.cylatix.syveza.entity.base

/** A page of a list reply's data. */
class ListResponse<T> {
    var list: List<T>? = null
}
