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

    /**
     * Sends the file at [path] to its storage [key] with its upload [token] (a PUT to the file
     * server's upload target). A picked picture's path is a content uri from Android 10 on: both are
     * read through the content resolver, as AppApi.uploadFromPath does; an unreadable one is sent empty.
     */
    fun uploadRequest(path: String, key: String?, token: String?, success: callback.SuccessCallback, error: callback.ErrorCallback?) {
        val url = ApiUrlBuilder.buildUrl(PUT_PATH) + "?key=" + notification.EncodeUtil.encode(key) +
            "&token=" + notification.EncodeUtil.encode(token)
        val uri = if (path.startsWith("/")) android.net.Uri.fromFile(File(path)) else android.net.Uri.parse(path)
        val body = runCatching { com.syveza.app.mvp.application.MyApplication.getInstance().contentResolver.openInputStream(uri)!!.use { it.readBytes() } }
            .getOrDefault(ByteArray(0)).toRequestBody("application/octet-stream".toMediaType())
        HttpClientFactory.newRequest().url(url).body(body).success(success).error(error).build().put()
    }

    private val UPLOAD_PATH get() = "api/v1/file/upload"
    private val PUT_PATH get() = "api/v1/file/put"

    /** Storage keys by upload token, from the token replies (the upload sends only the token). */
    private val keysByToken = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** uploadTokenRequest for the coroutine models: the reply, or a refusal's code and msg. */
    suspend fun fileTokenRequest(form: String): com.syveza.app.mvp.bean.UploadImageBean =
        kotlinx.coroutines.suspendCancellableCoroutine { c ->
            uploadTokenRequest(form, { json ->
                val bean = JsonUtils.fromJson(json, com.syveza.app.mvp.bean.UploadImageBean::class.java)
                    ?: com.syveza.app.mvp.bean.UploadImageBean().apply { code = -1 }
                bean.data?.list?.forEach { if (it.token != null && it.key != null) keysByToken[it.token] = it.key }
                c.resumeWith(Result.success(bean))
            }, { code, msg -> c.resumeWith(Result.success(com.syveza.app.mvp.bean.UploadImageBean().apply { this.code = code; this.msg = msg })) })
        }

    /** uploadRequest for the coroutine models: sends [file] under [token] (its key from the token reply). */
    suspend fun uploadRequest(token: String, file: File): app.cylatix.syveza.entity.base.BaseResponse =
        kotlinx.coroutines.suspendCancellableCoroutine { c ->
            uploadRequest(file.path, keysByToken[token], token, { c.resumeWith(Result.success(app.cylatix.syveza.entity.base.BaseResponse(200))) },
                { code, msg -> c.resumeWith(Result.success(app.cylatix.syveza.entity.base.BaseResponse(code, msg))) })
        }

    /** The file to upload for [path]: kept as picked (no compressor is bundled). */
    fun compressRequest(path: String, token: String): String = path
}
