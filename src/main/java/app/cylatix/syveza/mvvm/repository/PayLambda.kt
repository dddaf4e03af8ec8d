/*
 * Runs one in-app purchase attempt for a single product with the Play Billing client. It looks up
 * the product's details, asks the server to create an order, then opens the billing flow on the
 * given activity. Each stage is timed and reported as a PayEventEntity through
 * NotificationMergeUtils, and every event carries the same recharge trace so they can be matched.
 * The optional onResult gets false when the lookup or the order creation fails, and otherwise
 * whether the launch returned OK. invoke runs the two queries on Dispatchers.IO and launches the
 * flow in the caller's coroutine context.
 */
package app.cylatix.syveza.mvvm.repository

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.cylatix.syveza.entity.CreateOrderEntity
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.PayEventEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.util.NotificationMergeUtils
import app.alsavik.tr.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.syveza.app.mvp.application.MyApplication
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import p7.DialogUtils
import java.util.concurrent.TimeUnit

/**
 * The activity must be a FragmentActivity, because the failure path casts it to show a dialog;
 * priceId, specialPriceId and couponId are only passed through to createOrder.
 */
internal class PayLambda(
    private val productId: String,
    private val rechargeTrace: String,
    private val type: OrderType,
    private val repository: GooglePayRepository,
    private val activity: Activity,
    private val onResult: ((Boolean) -> Unit)?,
    private val priceId: String,
    private val specialPriceId: String,
    private val couponId: String
) {
    /**
     * The steps run in a fixed order: query, then create, then launch. The launch needs both the
     * product details from the query and the server order data from the create step.
     */
    suspend operator fun invoke() {
        val multiply = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
        // Elapsed times are measured with nanoTime and truncated to whole milliseconds, so
        // 1,500,000 ns is reported as 1.
        val queryTimeStart = System.nanoTime()
        val productDetailsResult = withContext(Dispatchers.IO) {
            repository.billingClient.queryProductDetails(multiply.build())
        }
        val queryTimeDuration = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - queryTimeStart)
        NSLogUtils.log("GooglePayRepository", productDetailsResult.billingResult.toString())
        NSLogUtils.log(
            "GooglePayRepository",
            productDetailsResult.productDetailsList.toString()
        )
        val code = productDetailsResult.billingResult.responseCode
        val body = productDetailsResult.productDetailsList

        //报告查询结果
        val query = PayEventEntity()
        query.name = "query"
        query.trace = rechargeTrace
        query.productId = productId
        query.data = productDetailsResult.productDetailsList.toString()
        // Status follows only the response code, so an OK reply with an empty list is still
        // reported as 1 here.
        query.status = if (code == BillingClient.BillingResponseCode.OK) 1 else 0
        query.duration = queryTimeDuration
        NotificationMergeUtils.report(query)
        // An OK code with a null or empty list also counts as failure; returning here means no
        // server order is created and no further events are sent.
        if (code != BillingClient.BillingResponseCode.OK || body.isNullOrEmpty()) {
            DialogUtils.show(
                (activity as FragmentActivity).supportFragmentManager,
                activity.getString(R.string.ye),
                activity.getString(R.string.uf),
                false
            ) { }
            onResult?.invoke(false)
            return
        }
        // Only the first entry is used, since the query asked for exactly one product id.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(body.first())
                .build()
        )
        //向服务器创建订单流程数据
        val createTimeStart = System.nanoTime()
        // An exception is wrapped in a DataResponse, so the steps below read isSuccess, msg and
        // data the same way on every path; the reports use safe calls on data.
        val createResponse = try {
            withContext(Dispatchers.IO) {
                repository.createOrder(type, productId, rechargeTrace, priceId, specialPriceId,couponId)
            }
        } catch (e: Exception) {
            DataResponse<CreateOrderEntity>(e)
        }
        val createTimeDuration = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - createTimeStart)
        val create = PayEventEntity()
        create.name = "create"
        create.trace = rechargeTrace
        create.orderId = createResponse.data?.orderId
        create.orderLabel = createResponse.data?.orderLabel
        // VIP and SVIP both map to 2, COIN to 1 and COUPON to 3. The same mapping is repeated for
        // each event, so a new OrderType needs every copy updated.
        create.orderType = when(type){
            OrderType.VIP, OrderType.SVIP -> 2
            OrderType.COIN -> 1
            OrderType.COUPON -> 3
        }
        create.productId = productId
        create.status = if (createResponse.isSuccess) 1 else 0
        create.message = createResponse.msg
        create.duration = createTimeDuration
        NotificationMergeUtils.report(create)


        // This event and the pay event below are sent for every attempt that passes the product
        // lookup, whatever the result of order creation.
        val cancel = PayEventEntity()
        cancel.name = "cancel"
        cancel.trace = rechargeTrace
        cancel.orderId = createResponse.data?.orderId
        cancel.orderLabel = createResponse.data?.orderLabel
        cancel.orderType = when(type){
            OrderType.VIP, OrderType.SVIP -> 2
            OrderType.COIN -> 1
            OrderType.COUPON -> 3
        }
        cancel.productId = productId
        cancel.duration = System.nanoTime()
        NotificationMergeUtils.report(cancel)

        val pay = PayEventEntity()
        pay.name = "pay"
        pay.trace = rechargeTrace
        pay.orderId = createResponse.data?.orderId
        pay.orderLabel = createResponse.data?.orderLabel
        pay.orderType = when(type){
            OrderType.VIP, OrderType.SVIP -> 2
            OrderType.COIN -> 1
            OrderType.COUPON -> 3
        }
        pay.productId = productId
        pay.duration = System.nanoTime()
        pay.status = 1
        NotificationMergeUtils.report(pay)

        NSLogUtils.log("GooglePayRepository", "创建订单:${type.name}", Gson().toJson(createResponse))
        // The billing flow opens only after the server confirms the order, so the ids passed to it
        // refer to an existing order.
        if (createResponse.isSuccess) {
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                //订单相关透传
                .setObfuscatedAccountId(MyApplication.getCurrentUser().id.toString())
                .setObfuscatedProfileId(
                    when (type) {
                        // VIP passes the order id as the profile id, while the other types pass
                        // the order label; null becomes an empty string.
                        OrderType.VIP -> {
                            val orderId = createResponse.data?.orderId
                            if (orderId.isNullOrEmpty()) "" else orderId
                        }
                        OrderType.SVIP, OrderType.COIN, OrderType.COUPON -> {
                            val orderLabel = createResponse.data?.orderLabel
                            if (orderLabel.isNullOrEmpty()) "" else orderLabel
                        }
                    }
                )
                .build()

            //启动谷歌支付流程
            val launchTimeStart = System.nanoTime()
            // The result only tells whether the purchase screen opened; the purchase outcome
            // reaches the billing client's purchases listener, not this method.
            val billingResult = repository.billingClient.launchBillingFlow(activity, billingFlowParams)
            val launchTimeDuration = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - launchTimeStart)

            val launch = PayEventEntity()
            launch.name = "launch"
            launch.trace = rechargeTrace
            launch.orderId = createResponse.data?.orderId
            launch.orderType = when(type){
                OrderType.VIP, OrderType.SVIP -> 2
                OrderType.COIN -> 1
                OrderType.COUPON -> 3
            }
            launch.orderLabel = createResponse.data?.orderLabel
            launch.productId = productId
            launch.status = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) 1 else 0
            launch.message = billingResult.toString()
            launch.duration = launchTimeDuration
            NotificationMergeUtils.report(launch)


            NSLogUtils.log("GooglePayRepository", billingResult.toString())
            // True here means the flow started, not that payment completed.
            onResult?.invoke(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
        } else {
            onResult?.invoke(false)
        }
    }

}
