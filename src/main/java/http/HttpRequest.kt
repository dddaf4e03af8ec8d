/*
 * Builds and sends one call on the shared client: setters fill the url, params, body and
 * callbacks, then get, post or put enqueues it. get puts params in the query string; post and put
 * send the set body, or else the params as a JSON object. A bad address, network error, non-2xx
 * status or body code other than 200 all end in fail.
 */
package http

import android.os.Handler
import android.os.Looper
import callback.ErrorCallback
import callback.SuccessCallback
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.URLDecoder

/**
 * One request to the server. A reply whose HTTP status is not 2xx, or whose body's "code" is not
 * 200, goes to the error callback with that code and the body's "msg"; the rest goes to success.
 * Callbacks run on the main thread.
 */
class HttpRequest {
    /**
     * builder is this request itself, so builder.url and url are the same field.
     */
    private val builder = this
    internal var url: String = ""
    internal val params = LinkedHashMap<String, Any?>()
    internal var body: RequestBody? = null
    internal var showErrorToast = true
    internal var success: SuccessCallback? = null
    internal var error: ErrorCallback? = null

    fun url(url: String) = apply { this.url = url }
    fun param(key: String, value: Any?) = apply { params[key] = value }
    fun params(map: Map<String, Any?>?) = apply { map?.let { params.putAll(it) } }

    /** Form-style pairs, "&a=1&b=2", values URL-encoded. */
    fun params(form: String) = apply {
        // Pieces without '=' are skipped, so the leading '&' adds nothing; a repeated key keeps
        // its last value.
        form.split('&').filter { it.contains('=') }.forEach {
            params[it.substringBefore('=')] = URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }

    fun jsonBody(json: String) = apply { body = json.toRequestBody(JSON) }
    fun body(body: RequestBody) = apply { this.body = body }
    fun body(form: String) = params(form)
    fun showErrorToast(show: Boolean) = apply { showErrorToast = show }
    fun success(callback: SuccessCallback?) = apply { success = callback }
    fun error(callback: ErrorCallback?) = apply { error = callback }
    fun onSuccess(callback: SuccessCallback?) = success(callback)
    fun onError(callback: ErrorCallback?) = error(callback)
    fun onFailure(callback: ErrorCallback?) = error(callback)
    fun build() = this

    fun get() = send { url(queryUrl()).get() }

    fun post() = send { url(builder.url).post(requestBody()) }

    fun put() = send { url(builder.url).put(requestBody()) }

    fun execute() = post()

    fun send() = post()

    /**
     * With no body set, params are sent as JSON, "{}" when there are none.
     */
    private fun requestBody(): RequestBody =
        builder.body ?: Gson().toJson(builder.params).toRequestBody(JSON)

    private fun queryUrl(): String {
        if (builder.params.isEmpty()) return builder.url
        // An unparseable url keeps no params; send then fails it with -1.
        val parsed = builder.url.toHttpUrlOrNull() ?: return builder.url
        val b = parsed.newBuilder()
        // A null value adds the key alone, e.g. "?a".
        builder.params.forEach { (k, v) -> b.addQueryParameter(k, v?.toString()) }
        return b.build().toString()
    }

    /** A malformed address (e.g. no saved host) goes to the error callback like a failed call. */
    private fun send(request: Request.Builder.() -> Unit) {
        // Request.Builder.url throws IllegalArgumentException for an address with no http or https
        // scheme, such as one built on an empty saved host.
        val call = try {
            HttpClientFactory.client.newCall(Request.Builder().apply(request).build())
        } catch (e: IllegalArgumentException) {
            fail(-1, e.message)
            return
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = fail(-1, e.message)

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body and closes it; an empty or non-JSON body leaves
                // json null.
                val text = response.body?.string().orEmpty()
                val json = runCatching { JSONObject(text) }.getOrNull()
                // E.g. HTTP 200 with {"code":4001} gives 4001; HTTP 200 with no code, or no JSON,
                // gives 200; HTTP 500 gives 500 whatever the body.
                val code = if (response.isSuccessful) json?.optInt("code", 200) ?: 200 else response.code
                // Success gets the raw body text; on failure an empty or missing "msg" falls back
                // to the HTTP reason phrase.
                if (code == 200) main.post { builder.success?.onSuccess(text) }
                else fail(code, json?.optString("msg")?.takeIf { it.isNotEmpty() } ?: response.message)
            }
        })
    }

    /**
     * The toast shows only a non-empty message; the error callback always runs, with "" for null.
     */
    private fun fail(code: Int, msg: String?) {
        main.post {
            if (builder.showErrorToast && !msg.isNullOrEmpty()) ToastUtils.showShort(msg)
            builder.error?.onError(code, msg.orEmpty())
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        /**
         * OkHttp calls back on its own threads, so results are posted through this shared
         * main-thread handler.
         */
        private val main = Handler(Looper.getMainLooper())
    }

    /** The same request holding the form "a=1&b=2" (the profile form). */
    fun newRequest(form: String) = params(form)
}
