package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.base.DataResponse
import com.google.gson.Gson
import com.google.gson.JsonParser
import config.ApiUrlBuilder
import http.HttpClientFactory
import java.lang.reflect.Type

/**
 * The user's own requests (profile, settings, lists of people, posts): each hands back the reply
 * as a DataResponse whose data is the reply's "data" read as the given type (null on a refusal,
 * whose code and msg it carries). Callbacks run on the main thread.
 */
class UserRepository {

    fun <T> get(path: String, params: Map<String, Any?>, type: Type, result: (DataResponse<T>) -> Unit) =
        send(path, params, type, false, result)

    fun <T> post(path: String, params: Map<String, Any?>, type: Type, result: (DataResponse<T>) -> Unit) =
        send(path, params, type, true, result)

    /** A form string "a=1&b=2" (values URL-encoded) posted as the request's parameters. */
    fun <T> post(path: String, form: String, type: Type, result: (DataResponse<T>) -> Unit) {
        val request = HttpClientFactory.newRequest().url(ApiUrlBuilder.buildUrl(path)).params(form)
        send(request, type, true, result)
    }

    private fun <T> send(path: String, params: Map<String, Any?>, type: Type, post: Boolean, result: (DataResponse<T>) -> Unit) =
        send(HttpClientFactory.newRequest().url(ApiUrlBuilder.buildUrl(path)).params(params), type, post, result)

    private fun <T> send(request: http.HttpRequest, type: Type, post: Boolean, result: (DataResponse<T>) -> Unit) {
        request.showErrorToast(false)
            .success { json ->
                val response = DataResponse<T>()
                response.code = 200
                val data = runCatching { JsonParser.parseString(json).asJsonObject.get("data") }.getOrNull()
                if (data != null && !data.isJsonNull) response.data = Gson().fromJson<T>(data, type)
                result(response)
            }
            .error { code, msg ->
                val response = DataResponse<T>()
                response.code = code
                response.msg = msg
                result(response)
            }
            .build()
        if (post) request.post() else request.get()
    }

    /** Follows (or unfollows) [targetId]; blocking, for the coroutine models. */
    fun follow(isFollow: Boolean, targetId: String): app.cylatix.syveza.entity.base.BaseResponse =
        LiveRepository.base(if (isFollow) "api/v1/user/follow" else "api/v1/user/unfollow", mapOf("targetId" to targetId))

    /** A recharge complaint: its text and the uploaded files' ids ("11,12"); blocking, for the coroutine models. */
    fun submitRequest(fileIds: String, content: String): app.cylatix.syveza.entity.base.BaseResponse =
        LiveRepository.base("api/v1/recharge/complaint", mapOf("fileIds" to fileIds, "content" to content))
}
