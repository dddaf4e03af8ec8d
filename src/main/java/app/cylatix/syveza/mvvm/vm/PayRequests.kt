package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.base.DataResponse
import com.google.gson.Gson
import com.google.gson.JsonParser
import config.ApiUrlBuilder
import http.HttpClientFactory
import java.lang.reflect.Type

/**
 * Posts params to the server path and hands back the reply as a DataResponse whose data is the
 * reply's "data" read as the given type (null on a refusal, whose code and msg it carries).
 */
internal fun <T> payRequest(path: String, params: Map<String, Any?>, type: Type, result: (DataResponse<T>) -> Unit) {
    HttpClientFactory.newRequest()
        .url(ApiUrlBuilder.buildUrl(path))
        .params(params)
        .showErrorToast(false)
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
        .post()
}
