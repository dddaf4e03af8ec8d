package app.cylatix.syveza.mvvm.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.PriceListResponse
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.repository.PayLambda
import base.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import kotlinx.coroutines.launch

/**
 * VIP and SVIP: their prices, pay channels, web/deeplink orders and their status, Google Play
 * purchases. VIP comes only from the server once it has seen the order paid (its push, or the
 * order's status).
 */
class VipVM : BaseViewModel() {
    val vipPayChannelLiveData = MutableLiveData<RechargeBean.ChannelListBean?>()
    private val vipRechargeData = MutableLiveData<RechargeBean.DataBean>()
    val rechargeData: LiveData<RechargeBean.DataBean> get() = vipRechargeData
    val payResult = MutableLiveData<DataResponse<PayBean.DataBeanX>>()
    val payStatus = MutableLiveData<PayStatusBean.DataBean>()
    val repository: GooglePayRepository get() = GooglePayRepository.getInstance()

    private var onOrderDone: (() -> Unit)? = null
    private var lastPaymentId: String? = null

    /** The VIP prices. */
    fun loadRechargeList(traceId: String?, trace: String?, scene: Int) {
        payRequest<RechargeBean.DataBean>(
            "api/v1/recharge/priceList", mapOf("traceId" to traceId, "trace" to trace, "scene" to "vip"),
            RechargeBean.DataBean::class.java
        ) {
            if (it.isSuccess && it.data != null) vipRechargeData.value = it.data else if (!it.isSuccess) ToastUtils.showShort(it.msg)
        }
    }

    /**
     * A web or deeplink VIP order for the price (the callers name the price's id orderType);
     * shouldCountdown runs once the server made it, onCancel once it is seen paid.
     */
    fun createOrder(
        orderType: String,
        channelId: String,
        traceId: String?,
        shouldCountdown: (() -> Any?)? = null,
        onCancel: (() -> Unit)? = null,
    ) = order(OrderType.VIP, orderType, channelId, traceId, shouldCountdown, onCancel)

    /** Asks the server whether the order (by default the last one) was paid. */
    fun queryPayStatus(paymentId: String? = lastPaymentId) {
        if (paymentId.isNullOrEmpty()) return
        payRequest<PayStatusBean.DataBean>("api/v1/pay/order/status", mapOf("paymentId" to paymentId), PayStatusBean.DataBean::class.java) {
            if (it.isSuccess && it.data != null) {
                if (it.data!!.success) {
                    onOrderDone?.invoke()
                    onOrderDone = null
                }
                payStatus.value = it.data
            }
        }
    }

    /** More channels for a VIP price ("more pay"). */
    fun getVipPayChannels(money: String) = loadChannels(mapOf("scene" to "vip", "money" to money))

    fun getSvipPayChannels(money: String, month: String) = loadChannels(mapOf("scene" to "svip", "money" to money, "month" to month))

    private fun loadChannels(params: Map<String, Any?>) {
        payRequest<RechargeBean.ChannelListBean>("api/v1/pay/channels", params, RechargeBean.ChannelListBean::class.java) {
            if (it.isSuccess) vipPayChannelLiveData.value = it.data else ToastUtils.showShort(it.msg)
        }
    }

    // --- the SVIP and VIP offers (SVipDialog, Svip1Dialog, BuySvipDialog, BuyVipDialog) ---

    /** The SVIP prices (SVipDialog's rows). */
    val productList = MutableLiveData<DataResponse<PriceListResponse>>()

    fun loadProducts(traceId: String?, trace: String?, scene: Int) {
        payRequest<PriceListResponse>(
            "api/v1/recharge/priceList", mapOf("traceId" to traceId, "trace" to trace, "scene" to "svip"), PriceListResponse::class.java
        ) { productList.value = it }
    }

    private val svipItem = MutableLiveData<DataResponse<RechargeBean.RechargeItemBean>>()

    /** The one SVIP offer: the first active SVIP price (data null when there is none). */
    fun loadInfo(traceId: String?, trace: String?, scene: Int) {
        payRequest<PriceListResponse>(
            "api/v1/recharge/priceList", mapOf("traceId" to traceId, "trace" to trace, "scene" to "svip"), PriceListResponse::class.java
        ) {
            val item = DataResponse<RechargeBean.RechargeItemBean>()
            item.code = it.code
            item.msg = it.msg
            item.data = it.data?.list?.firstOrNull { price -> price.isActive }
            svipItem.value = item
        }
    }

    fun observe(owner: LifecycleOwner, observer: (DataResponse<*>) -> Unit) = svipItem.observe(owner) { observer(it) }

    /** A web or deeplink order of that type; onCreated runs once the server made it, onDone once it is seen paid. */
    private fun order(type: OrderType, priceId: String, channelId: String, trace: String?, onCreated: (() -> Any?)?, onDone: (() -> Unit)?) {
        showLoading()
        payRequest<PayBean.DataBeanX>(
            "api/v1/pay/order",
            mapOf("orderType" to type.name, "priceId" to priceId, "channelId" to channelId, "trace" to trace),
            PayBean.DataBeanX::class.java
        ) {
            hideLoading()
            if (it.isSuccess) {
                lastPaymentId = it.data?.paymentId?.toString()
                onOrderDone = onDone
                onCreated?.invoke()
            }
            payResult.value = it
        }
    }

    /** An SVIP order (Svip1Dialog, BuySvipDialog). */
    fun placeOrder(priceId: String, channelId: String, trace: String, onCreated: (() -> Any?)? = null, onDone: (() -> Unit)? = null) =
        order(OrderType.SVIP, priceId, channelId, trace, onCreated, onDone)

    /** A Google Play purchase of the price's product (PayLambda); the server grants VIP or SVIP. */
    fun purchase(activity: Activity, type: OrderType, iapProductId: String, priceId: String = "", trace: String? = null) {
        viewModelScope.launch {
            PayLambda(iapProductId, trace.orEmpty(), type, repository, activity, null, priceId, "", "")()
        }
    }
}
