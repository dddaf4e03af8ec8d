/*
 * Shows a VIP purchase screen: it loads recharge items through the view model, keeps the first
 * active one as the item to buy, and starts payment in a way that depends on how many payment
 * channels that item has. A lone Google Pay channel goes straight to an in-app purchase. Other
 * channels create a server order, first through a confirm dialog when the channel matches Google
 * web pay. The returned payData decides whether Chrome, any browser, the in-app web page or a deep
 * link opens, and onResume later asks for that payment's status. A price callback, registered in
 * initViews and removed in onDestroy, fills the price label.
 */
package app.cylatix.syveza.ui

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.activity.viewModels
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.dialog.CountdownDialog
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import billing.ProductInfo
import click.onSingleClick
import com.base.common.util.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.databinding.UiVipBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog

class VipUI : SyveZaBaseUI<UiVipBinding>(), WindowStateUtils.WindowProvider {

    /**
     * Set only by the rechargeData observer; while it is null the pay button does nothing.
     */
    private var selectedItem: RechargeBean.RechargeItemBean? = null
    private var payTypeDialog: RechargePayTypeDialog? = null
    private var traceId: String? = null
    /**
     * Passed as the trace for Google purchases and as the extra string of every server order,
     * while traceId only goes to loadRechargeList.
     */
    private var extraData: String? = null

    private val vm: VipVM by viewModels()

    /**
     * Identifies this screen to WindowStateUtils, which gets it in onStart and loses it in onStop
     * or onDestroy.
     */
    override fun getUITag(): WindowStateUtils.WindowType = WindowStateUtils.WindowType.Recharge

    fun needCheckShowQueue(): Boolean = false

    override fun initViews() {
        super.initViews()

        // Registered before any data loads, so the product query made in the rechargeData observer
        // can reach priceListener.
        GooglePayRepository.getInstance().addPriceCallback(priceListener)

        extraData = intent.getStringExtra("key_data")
        traceId = intent.getStringExtra("key_trace_id")

        // 标题栏下移状态栏高度
        val statusBarHeight = BarUtils.getStatusBarHeight()
        (binding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight

        binding.btnTitleBack.onSingleClick({
            finish()
        })

        binding.btnPay.onSingleClick({
            // Users whose vipLevel is above zero only get a toast and cannot buy again.
            if (MyApplication.getCurrentUser().vipLevel > 0) {
                ToastUtils.showShort(R.string.iq)
                return@onSingleClick
            }
            // If channelList is null, channelCount is null and matches neither check below, so the
            // flow falls through to the channel picker dialog.
            val channelCount = (selectedItem ?: return@onSingleClick).channelList?.size
            if (channelCount == 0) {
                // 没有可用支付通道
                return@onSingleClick
            }
            if (channelCount == 1) {
                // With a Google Pay channel but an empty iapProductId, the click returns without
                // starting anything.
                if (selectedItem!!.channelList?.get(0)?.channel?.isGooglePay == true) {
                    // 只有一条支付通道，走Google支付流程
                    if (StringUtil.isNotEmpty(selectedItem!!.iapProductId))
                        vm.purchase(
                            this,
                            OrderType.VIP,
                            selectedItem!!.iapProductId!!,
                            trace = extraData
                        )
                    return@onSingleClick
                }

                val selectedChannel = selectedItem!!.channelList?.get(0)
                val channel = selectedChannel?.channel?.channelName
                val subChannel = selectedChannel?.channel?.subChannelName

                // Google web pay first asks for confirmation; the negative button only closes the
                // dialog.
                if (PayBean.matchGoogleWebPay(channel, subChannel)) {
                    val confirmDialog = ConfirmDialog.Builder()
                        .setContent(getString(R.string.he))
                        .setNegativeButton(getString(R.string.u4)) {
                            it.dismissAllowingStateLoss()
                        }
                        .setPositiveButton(getString(R.string.uf)) {
                            // The two callbacks give the view model a way to show the livpay
                            // countdown dialog for this channel and to dismiss it again.
                            vm.createOrder(selectedItem!!.id.toString(), selectedChannel?.channel?.id.toString(), extraData ?: "", { showLivpayRetryDialog(selectedItem!!, selectedChannel?.channel) }, { dismissCountdownDialog() })
                            it.dismissAllowingStateLoss()
                        }
                        .build()
                    confirmDialog.showDialog(supportFragmentManager)
                } else {
                    vm.createOrder(selectedItem!!.id.toString(), selectedChannel?.channel?.id.toString(), extraData ?: "", { showLivpayRetryDialog(selectedItem!!, selectedChannel?.channel) }, { dismissCountdownDialog() })
                }
                return@onSingleClick
            }

            // 多条支付通道时，让用户选择支付方式
            val dialog = RechargePayTypeDialog(OrderType.VIP, selectedItem!!)
            // Kept in a field so the purchase-success bus event can close it.
            payTypeDialog = dialog
            dialog.setPayChannelListener(PayTypeSelectListener(this))
            payTypeDialog!!.showDialog(supportFragmentManager)
        })
    }

    /**
     * Returns true only for a channel whose name contains "livpay_IN" and that has a sub channel.
     * When the countdown ends, the payment status is queried. Retry reorders on the item's livpay
     * channel that has no sub channel.
     */
    private fun showLivpayRetryDialog(item: RechargeBean.RechargeItemBean, channel: RechargeBean.ChannelBean.ChannelXBean?): Boolean {
        channel?.let {
            // livpay_IN 子通道支付时显示倒计时弹窗
            if (channel.channelName?.contains("livpay_IN") == true && channel.subChannelName != null) {
                CountdownDialog().apply {
                    setOnFinished { onPayTimeout() }
                    setOnRetry { livpayPayment(item) }
                }.showDialog(supportFragmentManager)
                return true
            }
        }
        return false
    }

    /**
     * Repeats the single-channel decision from the pay button for the channel picked in the
     * dialog. It holds the activity to reach its private fields and view model.
     */
    class PayTypeSelectListener(private val activity: VipUI) : RechargePayTypeDialog.PayChannelListener {
        override fun onChannelSelected(channel: RechargeBean.ChannelBean) {
            if (channel.channel?.isGooglePay == true) {
                if (StringUtil.isNotEmpty(activity.selectedItem!!.iapProductId))
                    activity.vm.purchase(
                        activity,
                        OrderType.VIP,
                        activity.selectedItem!!.iapProductId!!,
                        trace = activity.extraData
                    )
                return
            }
            if (PayBean.matchGoogleWebPay(
                    channel.channel?.channelName,
                    channel.channel?.subChannelName
                )
            ) {
                val confirmDialog = ConfirmDialog.Builder()
                    .setContent(activity.getString(R.string.he))
                    .setNegativeButton(activity.getString(R.string.u4)) {
                        it.dismissAllowingStateLoss()
                    }
                    .setPositiveButton(activity.getString(R.string.uf)) {
                        activity.vm.createOrder(
                            activity.selectedItem!!.id.toString(),
                            channel.channel?.id.toString(),
                            activity.extraData ?: "",
                            { activity.showLivpayRetryDialog(activity.selectedItem!!, channel.channel) },
                            { activity.dismissCountdownDialog() }
                        )
                        it.dismissAllowingStateLoss()
                    }
                    .build()
                confirmDialog.showDialog(activity.supportFragmentManager)
                return
            }

            activity.vm.createOrder(activity.selectedItem!!.id.toString(), channel.channel?.id.toString(), activity.extraData ?: "", { activity.showLivpayRetryDialog(activity.selectedItem!!, channel.channel) }, { activity.dismissCountdownDialog() })
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()

        registerViewModel(vm)
        observeError(vm)

        // Example: for items [inactive A, active B, active C], the loop keeps B. If no item is
        // active, selectedItem keeps its earlier value, which is null on the first load.
        vm.rechargeData.observe(this) {
            if (!it.list.isNullOrEmpty()) {
                for (i in 0 until it.list.size) {
                    val temp = it.list[i]
                    if (temp.isActive) {
                        selectedItem = temp
                        break
                    }
                }
                // 如果找到默认选中的项目，提前查询 Google 商品信息
                selectedItem?.let { item ->
                    GooglePayRepository.getInstance().queryProductDetails(item.iapProductId.orEmpty())
                }
            }
        }

        // A successful Google purchase closes the picker if it is open, shows a toast and leaves
        // the screen.
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            payTypeDialog?.dismiss()
            ToastUtils.showShort(R.string.yz)
            finish()
        }

        vm.payResult.observe(this) {
            if (it.isSuccess) {
                // Stored so onResume can look up this payment's status once the user comes back
                // from the external page.
                payData = it.data
                if ("h5" == payData?.type) {
                    // 谷歌支付的话，先使用chrome打开
                    if (PayBean.matchGoogleWebPay(
                            payData?.channelName,
                            payData?.subChannelName
                        )
                    ) {
                        // Tries Chrome first through setPackage. If starting that fails, for
                        // example when Chrome is not installed, it retries with any browsable
                        // handler and only then shows an error toast.
                        try {
                            val uri = Uri.parse(payData?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                        } catch (e: Exception) {
                            try {
                                val uri =
                                    Uri.parse(
                                        payData?.data?.payInfo
                                    )
                                val intent =
                                    Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                            } catch (e: Exception) {
                                ToastUtils.showShort(R.string.ha)
                            }
                        }
                    } else {
                        // Other h5 payments open inside WebActivity, with payInfo as the url.
                        startActivity(
                            Intent(this, WebActivity::class.java).putExtra("url", payData?.data?.payInfo)
                                .putExtra("title", getString(R.string.yp))
                        )
                    }
                } else if ("deeplink" == payData?.type) {
                    try {
                        val uri =
                            Uri.parse(payData?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.showShort(R.string.ha)
                    }
                } else {
                    ToastUtils.showShort(R.string.ha)
                }
            } else {
                ToastUtils.showShort(it.msg)

            }
        }

        vm.payStatus.observe(this) {
            if (it.success) {
                // On success it clears showFirstVipPrompt on the cached user config when one is
                // present, broadcasts vip_buy_success and closes the screen.
                LiveDataBus.with("user_config", UserConfigBean::class.java).value?.let { config ->
                    config.data!!.showFirstVipPrompt = false
                }
                LiveDataBus.with("vip_buy_success").postValue(true)
                ToastUtils.showShort(R.string.yt)
                finish()
            } else {
                ToastUtils.showShort(R.string.hd)
            }
        }
    }

    /**
     * The last order's payment data. It is null until payResult succeeds, so the first onResume
     * does nothing.
     */
    private var payData: PayBean.DataBeanX? = null

    override fun onResume() {
        super.onResume()

        payData?.run {
            // Example: type "h5" with paymentId 42 queries status "42"; type "app" or paymentId 0
            // skips the query.
            if (type != "app" && paymentId > 0L) {
                vm.queryPayStatus("$paymentId")
            }
        }
    }

    override fun loadData() {
        super.loadData()

        vm.loadRechargeList(traceId, extraData, 1)
    }

    override fun onStart() {
        super.onStart()
        WindowStateUtils.getInstance().addWindow(this)
    }

    override fun onStop() {
        super.onStop()
        // Removes the window only when the activity is finishing; onDestroy removes it again for
        // the remaining cases.
        if (isFinishing) {
            WindowStateUtils.getInstance().removeWindow(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GooglePayRepository.getInstance().removePriceCallback(priceListener)
        WindowStateUtils.getInstance().removeWindow(this)
    }

    private fun onPayTimeout() {
        NSLogUtils.log("倒计时完成")
        // Called when the livpay countdown runs out; it queries without an explicit payment id.
        vm.queryPayStatus()
    }

    /**
     * Scans the item's channels in order and creates an order on the first one named with
     * "livpay_IN" that has no sub channel. No callbacks are passed, so no new countdown is set up.
     */
    private fun livpayPayment(item: RechargeBean.RechargeItemBean) {
        item.channelList?.run {
            if (isNotEmpty()) {
                for (i in indices) {
                    val bean = get(i)
                    bean.channel?.let { channel ->
                        channel.channelName?.let { channelName ->
                            if (channelName.contains("livpay_IN") && channel.subChannelName == null) {
                                NSLogUtils.log("重试支付")
                                vm.createOrder(selectedItem!!.id.toString(), bean.channel?.id.toString(), extraData ?: "")
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getCountdownDialog(): CountdownDialog? {
        // Returns null when no fragment with the class's simple name as its tag is attached, or
        // when that fragment is of another type.
        val fragment = supportFragmentManager.findFragmentByTag(CountdownDialog::class.simpleName)
        return if (fragment is CountdownDialog) fragment else null
    }

    private fun dismissCountdownDialog() {
        val countdownDialog = getCountdownDialog()
        if (countdownDialog != null) {
            countdownDialog.dismiss()
        }

    }

    /**
     * With product details, it shows the first product's formatted offer price. Otherwise it uses
     * the first channel's symbol and money, or "$" plus the item's money when there are no
     * channels or no channel price; for example, money 9.99 gives "$9.99".
     */
    private val priceListener = object : GooglePayRepository.PriceCallback {
        override fun onPricesLoaded(skuDetails: List<ProductInfo>?) {
            if (!skuDetails.isNullOrEmpty()) {
                // 更新UI显示谷歌支付价格
                binding.tvPrice.text = skuDetails.first().offerDetails!!.formattedPrice
            } else {
                if (selectedItem!!.channelList.isNullOrEmpty() || selectedItem!!.channelList?.get(0)!!.price == null) {
                    binding.tvPrice.text = "$" + selectedItem!!.money
                } else {
                    binding.tvPrice.text = selectedItem!!.channelList?.get(0)!!.price!!.symbol + selectedItem!!.channelList?.get(0)!!.price!!.money
                }
                // 处理价格获取失败的情况
            }
        }
    }

}
