/*
 * Hands out one shared client whose Retrofit turns HTTP bodies into strings and wraps calls in
 * RxJava2 Observables.
 */
package network

import http.HttpClientFactory
import config.ApiUrlBuilder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** Retrofit over the app's OkHttp client, bodies as strings, calls as Observables. */
class RetrofitClient private constructor() {
    /**
     * Builds a new Retrofit on each call, reading the base URL at that moment; an empty URL falls
     * back to localhost, because Retrofit rejects an empty base URL.
     */
    fun getRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(ApiUrlBuilder.defaultUrl().ifEmpty { "http://localhost/" })
        .client(HttpClientFactory.client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    companion object {
        private val client by lazy { RetrofitClient() }

        fun getInstance(): RetrofitClient = client
    }
}
