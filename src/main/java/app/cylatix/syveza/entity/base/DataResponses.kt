package app.cylatix.syveza.entity.base

/** The reply's data under the getter form the posts tab calls (DataResponse keeps it in a field, so its beans' own data properties don't clash). */
fun <T> DataResponse<T>.getData(): T? = data
