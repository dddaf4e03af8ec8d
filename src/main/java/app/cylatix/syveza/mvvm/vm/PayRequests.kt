package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import java.lang.reflect.Type

/**
 * Posts params to the server path and hands back the reply as a DataResponse whose data is the
 * reply's "data" read as the given type (null on a refusal, whose code and msg it carries).
 */
internal fun <T> payRequest(path: String, params: Map<String, Any?>, type: Type, result: (DataResponse<T>) -> Unit) =
    UserRepository().post(path, params, type, result)
