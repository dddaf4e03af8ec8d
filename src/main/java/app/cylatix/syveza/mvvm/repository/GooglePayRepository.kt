package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.CreateOrderEntity
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.base.DataResponse
import com.android.billingclient.api.BillingClient
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.syveza.app.mvp.application.MyApplication
import config.ApiUrlBuilder
import http.HttpClientFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Google Play purchases: the billing client, and the server order a purchase is made for. */
class GooglePayRepository private constructor() {
    val billingClient: BillingClient = BillingClient.newBuilder(MyApplication.getInstance()).build()

    /** Makes the server order (blocking; call off the main thread). */
    fun createOrder(
        type: OrderType,
        productId: String,
        trace: String,
        priceId: String,
        specialPriceId: String,
        couponId: String,
    ): DataResponse<CreateOrderEntity> {
        val params = mapOf(
            "orderType" to type.name, "productId" to productId, "trace" to trace,
            "priceId" to priceId, "specialPriceId" to specialPriceId, "couponId" to couponId,
        )
        val request = Request.Builder().url(ApiUrlBuilder.buildUrl("api/v1/pay/google/order"))
            .post(Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        val json = JsonParser.parseString(HttpClientFactory.client.newCall(request).execute().body!!.string()).asJsonObject
        val response = DataResponse<CreateOrderEntity>()
        response.code = json.get("code").asInt
        response.msg = json.get("msg")?.takeIf { !it.isJsonNull }?.asString
        json.get("data")?.takeIf { it.isJsonObject }?.let { response.data = Gson().fromJson(it, CreateOrderEntity::class.java) }
        return response
    }

    companion object {
        private val repository by lazy { GooglePayRepository() }

        @JvmStatic
        fun getInstance(): GooglePayRepository = repository
    }
}
