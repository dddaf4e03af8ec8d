/*
 * Holds one lazily built OkHttpClient shared by every request, and hands out new HttpRequest
 * builders.
 */
package http

import app.net.interceptor.HeaderInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** One OkHttp client, with the app's headers, behind the request builder. */
object HttpClientFactory {
    /**
     * Built on first use; connecting times out after 15 s, reading after 30 s.
     */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .build()
    }

    /**
     * Every accessor returns a fresh builder, so params and callbacks of separate calls never mix.
     */
    @JvmStatic
    fun newRequest(): HttpRequest = HttpRequest()

    @JvmStatic
    fun create(): HttpRequest = newRequest()

    @JvmStatic
    fun getInstance(): HttpRequest = newRequest()

    @JvmStatic
    fun createRequest(): HttpRequest = newRequest()
}
