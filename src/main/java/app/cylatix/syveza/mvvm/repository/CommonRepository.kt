package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.AppEventEntity
import app.cylatix.syveza.log.NSLogUtils
import com.base.common.util.JsonUtils
import config.ApiUrlBuilder
import http.HttpClientFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Requests several parts of the app share. One instance: CommonRepository.instance / getInstance(). */
class CommonRepository private constructor() {

    /** Saves the body at url to file; returns the file's path, or "" (and no file) when that failed. */
    suspend fun downloadFile(url: String, file: File): String = withContext(Dispatchers.IO) {
        try {
            HttpClientFactory.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
            file.path
        } catch (e: Exception) {
            NSLogUtils.logError("download $url failed: $e")
            file.delete()
            ""
        }
    }

    /** Posts the event to the server; a failure is only logged. */
    suspend fun sendEvent(event: AppEventEntity) = withContext(Dispatchers.IO) {
        val body = JsonUtils.toJson(event).toRequestBody("application/json; charset=utf-8".toMediaType())
        try {
            HttpClientFactory.client.newCall(Request.Builder().url(ApiUrlBuilder.buildUrl(EVENT_PATH)).post(body).build())
                .execute().close()
        } catch (e: Exception) {
            NSLogUtils.logError("event ${event.name} not sent: $e")
        }
    }

    /** [text] in the user's language; blocking, for the coroutine models. */
    fun translate(text: String) = LiveRepository.call<com.syveza.app.mvp.bean.TranslateBean>(
        "api/v1/data/translate", mapOf("text" to text), com.syveza.app.mvp.bean.TranslateBean::class.java
    )

    companion object {
        private const val EVENT_PATH = "api/v1/event/app"

        @get:JvmName("instance")
        val instance: CommonRepository by lazy { CommonRepository() }

        @JvmStatic
        fun getInstance(): CommonRepository = instance
    }

    /** Asks upload ids and tokens for the files announced in [form] ("scene=..&files=<encoded json>"), api/v1/file/upload. */
    fun uploadTokenRequest(form: String, success: callback.SuccessCallback, error: callback.ErrorCallback?) {
        HttpClientFactory.newRequest().url(ApiUrlBuilder.buildUrl(UPLOAD_PATH)).params(form)
            .success(success).error(error).build().post()
    }

    /** Sends the file at [path] to its storage [key] with its upload [token] (a PUT to the file server's upload target). */
    fun uploadRequest(path: String, key: String?, token: String?, success: callback.SuccessCallback, error: callback.ErrorCallback?) {
        val url = ApiUrlBuilder.buildUrl(PUT_PATH) + "?key=" + notification.EncodeUtil.encode(key) +
            "&token=" + notification.EncodeUtil.encode(token)
        val body = java.io.File(path).let { if (it.isFile) it.readBytes() else ByteArray(0) }
            .toRequestBody("application/octet-stream".toMediaType())
        HttpClientFactory.newRequest().url(url).body(body).success(success).error(error).build().put()
    }

    private val UPLOAD_PATH get() = "api/v1/file/upload"
    private val PUT_PATH get() = "api/v1/file/put"
}
