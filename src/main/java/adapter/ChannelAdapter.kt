package adapter

import android.view.View
import app.alsavik.tr.R
import com.syveza.app.databinding.AdapterItemBuyCouponChannelBinding
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import w7.BaseBindingAdapter

/**
 * The inline pay channels of the SVIP and VIP offers: name and price per row; a Google Play row
 * whose price has no product id is marked as not available.
 */
class ChannelAdapter : BaseBindingAdapter<AdapterItemBuyCouponChannelBinding, RechargeBean.ChannelBean>() {
    /** The price's Play product id. */
    var productId: String? = null

    fun setIapProductId(id: String?) {
        productId = id
    }

    override fun setData(list: List<RechargeBean.ChannelBean>?) = setItems(list)

    override fun bindItem(binding: AdapterItemBuyCouponChannelBinding, data: RechargeBean.ChannelBean, position: Int) {
        val channel = data.channel
        binding.tvRechargePayTypeChannelName.text = listOfNotNull(channel?.channelName, channel?.subChannelName).joinToString(" ")
        binding.tvRechargePayTypePrice.text = (data.price?.symbol ?: "") + (data.price?.money?.toPlainString() ?: "")
        binding.tvRechargePayTypeSave.visibility =
            if (PayBean.matchGoogleWebPay(channel?.channelName, channel?.subChannelName)) View.VISIBLE else View.GONE
        binding.ivRechargePayType.setImageResource(if (channel?.isGooglePay == true) R.mipmap.lz else R.mipmap.m0)
        binding.content.alpha = if (channel?.isGooglePay == true && productId.isNullOrEmpty()) 0.5f else 1f
    }
}
