package app.cylatix.syveza.ui

import app.cylatix.syveza.entity.OrderType
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog

/** The wallet's answer to a channel picked for a price: that price is paid through it. */
class PayChannelListener(
    private val ui: WalletUI,
    private val position: Int,
    private val type: OrderType,
    private val item: RechargeBean.RechargeItemBean,
) : RechargePayTypeDialog.PayChannelListener {
    override fun onChannelSelected(channelBean: RechargeBean.ChannelBean) = ui.startRecharge(type, item, channelBean)
}
