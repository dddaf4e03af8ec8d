package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.RechargeBean

/**
 * VIP and SVIP: their prices and pay channels. VIP comes only from the server once it has seen
 * the order paid (its push, or the order's status).
 */
class VipVM : BaseViewModel() {
    val vipPayChannelLiveData = MutableLiveData<RechargeBean.ChannelListBean?>()
    private val vipRechargeData = MutableLiveData<RechargeBean.DataBean>()

    fun getVipRechargeData(): LiveData<RechargeBean.DataBean> = vipRechargeData

    /** The VIP prices. */
    fun loadVipRechargeList(traceId: String?, trace: String?, scene: Int) {
        payRequest<RechargeBean.DataBean>(
            "api/v1/recharge/priceList", mapOf("traceId" to traceId, "trace" to trace, "scene" to "vip"),
            RechargeBean.DataBean::class.java
        ) {
            if (it.isSuccess && it.data != null) vipRechargeData.value = it.data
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
}
