package app.cylatix.syveza.mvvm.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.repository.PayLambda
import base.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.WalletRecordBean
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

/**
 * The wallet and coin purchases: balance, price list, pay channels, web/deeplink orders and their
 * payment status, and Google Play purchases (PayLambda). Coins come only from the server.
 */
class WalletVM : BaseViewModel() {
    val walletData = MutableLiveData<MyWalletBean.DataBean>()
    val rechargeListData = MutableLiveData<MutableList<RechargeBean.RechargeItemBean>>()
    val payResult = MutableLiveData<DataResponse<PayBean.DataBeanX>>()
    val payStatusResult = MutableLiveData<DataResponse<PayStatusBean.DataBean>>()
    val walletLiveData = MutableLiveData<RechargeBean.ChannelListBean?>()

    /** Called once the last order is seen paid (closes its countdown). */
    private var onOrderDone: (() -> Unit)? = null
    private var lastPaymentId: String? = null

    /** The balance and the price list. */
    fun loadWallet(traceId: String?, trace: String?, scene: Int) {
        refreshWallet()
        loadRechargeList(traceId, trace, scene)
    }

    fun refreshWallet() {
        payRequest<MyWalletBean.DataBean>("api/v1/wallet", emptyMap(), MyWalletBean.DataBean::class.java) {
            if (it.isSuccess && it.data != null) walletData.value = it.data
        }
    }

    /** The coin price list; kept as MyApplication's cached list for the next screen. */
    fun loadRechargeList(traceId: String?, trace: String?, scene: Int) {
        payRequest<RechargeBean.DataBean>(
            "api/v1/recharge/priceList", mapOf("traceId" to traceId, "trace" to trace, "scene" to scene),
            RechargeBean.DataBean::class.java
        ) {
            if (it.isSuccess) {
                val list = it.data?.list?.toMutableList() ?: mutableListOf()
                MyApplication.getInstance().rechargeItems = list
                rechargeListData.value = list
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /** A web or deeplink order; onSuccess runs once the server made it, onClose once it is seen paid. */
    fun createOrder(
        type: OrderType,
        priceId: String,
        channelId: String,
        trace: String?,
        specialPriceId: String?,
        couponId: String?,
        onSuccess: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
    ) {
        showLoading()
        payRequest<PayBean.DataBeanX>(
            "api/v1/pay/order",
            mapOf(
                "orderType" to type.name, "priceId" to priceId, "channelId" to channelId, "trace" to trace,
                "specialPriceId" to specialPriceId, "couponId" to couponId,
            ),
            PayBean.DataBeanX::class.java
        ) {
            hideLoading()
            if (it.isSuccess) {
                lastPaymentId = it.data?.paymentId?.toString()
                onOrderDone = onClose
                onSuccess?.invoke()
            }
            payResult.value = it
        }
    }

    /** Asks the server whether the order (by default the last one) was paid; nothing is granted otherwise. */
    fun checkPayStatus(paymentId: String? = lastPaymentId) {
        if (paymentId.isNullOrEmpty()) return
        payRequest<PayStatusBean.DataBean>("api/v1/pay/order/status", mapOf("paymentId" to paymentId), PayStatusBean.DataBean::class.java) {
            if (it.isSuccess && it.data?.success == true) {
                onOrderDone?.invoke()
                onOrderDone = null
            }
            payStatusResult.value = it
        }
    }

    /** More channels for a coin item ("more pay"). */
    fun getPayChannels(scene: String, money: String) = loadChannels(mapOf("scene" to scene, "money" to money))

    fun getCouponPayChannels(scene: String, money: String, originalMoney: String, couponMoney: String) =
        loadChannels(mapOf("scene" to scene, "money" to money, "originalMoney" to originalMoney, "couponMoney" to couponMoney))

    private fun loadChannels(params: Map<String, Any?>) {
        payRequest<RechargeBean.ChannelListBean>("api/v1/pay/channels", params, RechargeBean.ChannelListBean::class.java) {
            if (it.isSuccess) walletLiveData.value = it.data else ToastUtils.showShort(it.msg)
        }
    }

    /** A Google Play purchase of the item's product (PayLambda); the server grants the coins. */
    fun startGooglePay(
        activity: Activity,
        type: OrderType,
        iapProductId: String,
        priceId: String,
        couponId: String?,
        specialPriceId: String?,
        trace: String?,
    ) {
        viewModelScope.launch {
            PayLambda(
                iapProductId, trace.orEmpty(), type, GooglePayRepository.getInstance(), activity, null,
                priceId, specialPriceId.orEmpty(), couponId.orEmpty()
            )()
        }
    }

    private val walletRecords = MutableLiveData<DataResponse<WalletRecordBean>>()

    fun walletRecordData(): LiveData<DataResponse<WalletRecordBean>> = walletRecords

    /** A page of the wallet's records from that offset. */
    fun loadWalletRecords(offset: Int) {
        payRequest<WalletRecordBean>("api/v1/wallet/records", mapOf("offset" to offset, "size" to 15), WalletRecordBean::class.java) {
            walletRecords.value = it
        }
    }

    /** The coupon pack's price list (scene "coupon"), handed to callback while owner lives. */
    fun requestPriceList(owner: LifecycleOwner, callback: (DataResponse<RechargeBean.DataBean>) -> Unit) {
        payRequest<RechargeBean.DataBean>("api/v1/recharge/priceList", mapOf("scene" to "coupon"), RechargeBean.DataBean::class.java) {
            if (owner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) callback(it)
        }
    }
}
