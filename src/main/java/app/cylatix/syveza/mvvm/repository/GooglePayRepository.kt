/*
 * Handles Google Play purchases through one shared instance. It builds a BillingClient, creates
 * the server order with a blocking request, and asks Play for product details, telling the
 * registered price callbacks on the main thread. It also checks the purchases Play holds so that
 * open recharge windows recheck their orders. The list of price callbacks is the only shared
 * state, and callers add and remove themselves from it.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.util.WindowStateUtils
import app.cylatix.syveza.entity.CreateOrderEntity
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.base.DataResponse
import billing.ProductInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.syveza.app.mvp.application.MyApplication
import config.ApiUrlBuilder
import http.HttpClientFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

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
        // Every id is sent as a string, and the order type is sent by its enum name.
        val params = mapOf(
            "orderType" to type.name, "productId" to productId, "trace" to trace,
            "priceId" to priceId, "specialPriceId" to specialPriceId, "couponId" to couponId,
        )
        val request = Request.Builder().url(ApiUrlBuilder.buildUrl("api/v1/pay/google/order"))
            .post(Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        // The reply is read whole and parsed as a JSON object. code must be present, while msg and
        // data may be missing or null.
        val json = JsonParser.parseString(HttpClientFactory.client.newCall(request).execute().body!!.string()).asJsonObject
        val response = DataResponse<CreateOrderEntity>()
        response.code = json.get("code").asInt
        response.msg = json.get("msg")?.takeIf { !it.isJsonNull }?.asString
        // data is decoded into CreateOrderEntity only when it is a JSON object. Otherwise the
        // response keeps data null, and the caller sees only code and msg.
        json.get("data")?.takeIf { it.isJsonObject }?.let { response.data = Gson().fromJson(it, CreateOrderEntity::class.java) }
        return response
    }

    /** Told the Play prices of a query (null when Play has none). */
    interface PriceCallback {
        fun onPricesLoaded(skuDetails: List<ProductInfo>?)
    }

    private val priceCallbacks = mutableListOf<PriceCallback>()

    fun addPriceCallback(callback: PriceCallback) {
        priceCallbacks.add(callback)
    }

    fun removePriceCallback(callback: PriceCallback) {
        priceCallbacks.remove(callback)
    }

    /** Asks Play for the product's price; the price callbacks get the answer on the main thread. */
    fun queryProductDetails(productId: String) {
        // Each query starts a new main-thread scope, so the callbacks always run on the main
        // thread.
        MainScope().launch {
            val params = QueryProductDetailsParams.newBuilder().setProductList(
                listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build())
            ).build()
            val result = billingClient.queryProductDetails(params)
            val found = result.productDetailsList
            // Prices are reported only when Play answers OK with at least one product; otherwise
            // callbacks get null. Each product found yields one ProductInfo carrying the requested
            // id and a null second field.
            val prices = if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK && !found.isNullOrEmpty()) {
                found.map { ProductInfo(productId, null) }
            } else {
                null
            }
            // The list is copied first, so a callback can remove itself while it is being
            // notified.
            priceCallbacks.toList().forEach { it.onPricesLoaded(prices) }
        }
    }

    /** Asks Play for the purchases it holds; if any, the open recharge windows check their order with the server. */
    fun queryPurchases() {
        // Only whether any purchases exist matters here: the billing result is ignored, and an
        // empty list does nothing.
        billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP) { _, purchases ->
            if (purchases.isNotEmpty()) WindowStateUtils.queryPayStatus()
        }
    }

    companion object {
        private val repository by lazy { GooglePayRepository() }

        @JvmStatic
        fun getInstance(): GooglePayRepository = repository
    }
}
