package payadapter

import android.view.View
import app.alsavik.tr.R
import com.syveza.app.databinding.ItemRechargePayTypeBinding
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import w7.BaseBindingAdapter

/**
 * The pay channels of one price: name and price per row. For VIP and SVIP a row can be selected
 * (then confirmed); a Google Play row whose price has no product id is marked as not available.
 */
class PayTypeAdapter : BaseBindingAdapter<ItemRechargePayTypeBinding, RechargeBean.ChannelBean>() {
    private var selectable = false
    private var selectedPosition = -1
    private var iapProductId: String? = null

    fun vipSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun setIapProductId(id: String?) {
        iapProductId = id
    }

    fun setSelected(position: Int) {
        selectedPosition = position
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun bindItem(binding: ItemRechargePayTypeBinding, data: RechargeBean.ChannelBean, position: Int) {
        val channel = data.channel
        binding.tvRechargePayTypeChannelName.text = listOfNotNull(channel?.channelName, channel?.subChannelName).joinToString(" ")
        binding.tvRechargePayTypePrice.text = (data.price?.symbol ?: "") + (data.price?.money?.toPlainString() ?: "")
        binding.tvRechargePayTypeSave.visibility =
            if (PayBean.matchGoogleWebPay(channel?.channelName, channel?.subChannelName)) View.VISIBLE else View.GONE
        binding.ivRechargePayType.setImageResource(if (channel?.isGooglePay == true) R.mipmap.lz else R.mipmap.m0)
        binding.content.isSelected = selectable && position == selectedPosition
        binding.content.alpha = if (channel?.isGooglePay == true && iapProductId.isNullOrEmpty()) 0.5f else 1f
    }
}
