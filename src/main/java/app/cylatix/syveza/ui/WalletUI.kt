/*
 * Shows the wallet balance and a two-column grid of recharge prices, and runs a purchase when a
 * price is tapped. A tap either opens a channel picker or goes straight to startRecharge, which
 * uses in-app billing or asks WalletVM to create an order. The order result arrives through
 * payResult and is opened in an external browser, the in-app WebActivity or a deep link; payData
 * is kept so that onResume can poll the payment status after the user returns. Payment-success and
 * check-in bus events close the picker and reload the balance and prices. keyParam and traceId
 * come from the launching intent and go with every wallet and list load.
 */
package app.cylatix.syveza.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.dialog.CountdownDialog
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.UiWalletBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayBean.DataBeanX
import com.syveza.app.mvp.bean.RechargeBean.ChannelBean
import com.syveza.app.mvp.bean.RechargeBean.ChannelBean.ChannelXBean
import com.syveza.app.mvp.bean.RechargeBean.RechargeItemBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.google.gson.Gson
import adapter.RechargeAdapter
import base.ItemBinding
import widget.SpaceDecorationBuilder
import click.bindClick

/**
 * Listens for clicks, window-state changes and window insets; the insets only move the title bar
 * below the system bars.
 */
class WalletUI : SyveZaBaseUI<UiWalletBinding>(), View.OnClickListener, WindowStateUtils.WindowStateListener, OnApplyWindowInsetsListener {

    private val viewModel: WalletVM by viewModels()

    private lateinit var walletAdapter: RechargeAdapter

    /**
     * Picker for items with more than one channel; kept so that a later success can dismiss it.
     */
    private var payTypeDialog: RechargePayTypeDialog? = null

    /**
     * Read from the "key_param" extra in initView, defaulting to empty, and passed to every load
     * and order.
     */
    private var keyParam: String = ""

    private var traceId: String? = null

    /**
     * Set only when an item with exactly one channel goes straight to startRecharge.
     */
    private var selectedPosition = -1

    private var selectedChannel: ChannelBean? = null

    /**
     * Result of the last successful order; non-null means onResume may still poll for its status.
     */
    private var payData: DataBeanX? = null

    override fun getWindowType(): WindowStateUtils.WindowType {
        return WindowStateUtils.WindowType.Recharge
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    /**
     * Returning CONSUMED stops the insets from reaching child views, so only the title bar's top
     * margin absorbs the status-bar height.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val layoutParams = binding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = statusBarInsets.top
        binding.viewTitleBar.layoutParams = layoutParams
        return WindowInsetsCompat.CONSUMED
    }

    override fun initView() {
        super.initView()
        NSLogUtils.log("initView--start")
        getStatusBar().setLightStatusBar(true)
        keyParam = intent.getStringExtra("key_param") ?: ""
        traceId = intent.getStringExtra("key_trace_id")
        binding.rvWalletRecharge.layoutManager = GridLayoutManager(this, 2)

        walletAdapter = RechargeAdapter()
        // Starts from the list cached in the application; rechargeListData replaces it once the
        // view model delivers.
        walletAdapter.datas = MyApplication.getInstance().rechargeItems
        binding.rvWalletRecharge.adapter = walletAdapter
        binding.rvWalletRecharge.addItemDecoration(SpaceDecorationBuilder().build(10f, 10f))
        walletAdapter.setOnItemClickListener(object : RechargeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, item: RechargeItemBean, position: Int, binding: ItemBinding) {
                NSLogUtils.log("点击价格", Gson().toJson(item))
                // An item type of -9999 is sold as a coupon order; every other type is a coin
                // order.
                val type = if (item.type == -9999) OrderType.COUPON else OrderType.COIN
                val size = item.channelList?.size
                // Channel count decides the path: 1 recharges directly with that channel, 0 does
                // nothing, and any other count, including a null list, opens the picker.
                if (size != 1) {
                    if (size != 0) {
                        payTypeDialog = RechargePayTypeDialog(type, item)
                        payTypeDialog!!.setPayChannelListener(
                            PayChannelListener(this@WalletUI, position, type, item)
                        )
                        payTypeDialog!!.showDialog(supportFragmentManager)
                    }
                } else {
                    selectedPosition = position
                    startRecharge(type, item, item.channelList?.get(0))
                }
            }
        })

        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.flWalletRecord.setOnClickListener { onWalletRecordClick(it) }
        binding.tvWalletGold.bindClick(this)
        NSLogUtils.log("initView--end")
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onWalletRecordClick(view: View) {
        AppNavigator.openWalletRecord(this)
    }

    /**
     * Loads the wallet with page 1, using the ids taken from the intent.
     */
    override fun refreshData() {
        super.refreshData()
        viewModel.loadWallet(traceId, keyParam, 1)
    }

    override fun observeData() {
        super.observeData()
        observeLoading(viewModel)
        observeError(viewModel)
        // A wallet or gold value of null sets the text to null, which clears the balance.
        viewModel.walletData.observe(this) {
            binding.tvWalletGold.text = it.wallet?.gold?.toString()
        }
        // Replaces the whole list, so the full grid is redrawn.
        viewModel.rechargeListData.observe(this) {
            walletAdapter.datas = it
            walletAdapter.notifyDataSetChanged()
        }
        viewModel.payResult.observe(this) { response ->
            if (response.isSuccess) {
                payData = response.data
                // The order's type picks how to open payInfo: "h5" opens a web page, "deeplink"
                // hands the URI to another app, and any other type only shows an error toast.
                if ("h5" == payData?.type) {
                    if (PayBean.matchGoogleWebPay(payData?.channelName, payData?.subChannelName)) {
                        // 使用系统Chrome浏览器打开
                        try {
                            val homePageURL = payData?.data?.payInfo
                            val webPage = Uri.parse(homePageURL)
                            val intent = Intent(Intent.ACTION_VIEW, webPage)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Restricting the intent to one browser package makes startActivity
                            // throw if that package is missing, which falls through to the generic
                            // browser intent below.
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                            NSLogUtils.log("Google浏览器打开")
                        } catch (e: Exception) {
                            NSLogUtils.log(e.message)
                            // 使用系统浏览器打开
                            try {
                                val homePageURL = payData?.data?.payInfo
                                val webPage = Uri.parse(homePageURL)
                                val intent = Intent(Intent.ACTION_VIEW, webPage)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                                NSLogUtils.log("系统浏览器打开")
                            } catch (e: Exception) {
                                NSLogUtils.log(e.message)
                                ToastUtils.showShort(R.string.ha)
                            }
                        }
                    } else {
                        // H5 channels that are not web-pay matches load the payment page inside
                        // WebActivity.
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtra("url", payData?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.yp))
                        startActivity(intent)
                        NSLogUtils.log("APP浏览器打开")
                    }
                } else if ("deeplink" == payData?.type) {
                    try {
                        val webPage = Uri.parse(payData?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, webPage)
                        startActivity(intent)
                        NSLogUtils.log("跳转到外部应用")
                    } catch (e: Exception) {
                        NSLogUtils.log(e.message)
                        ToastUtils.showShort(R.string.ha)
                    }
                } else {
                    NSLogUtils.log("没有找到打开方式")
                    ToastUtils.showShort(R.string.ha)
                }
            } else {
                NSLogUtils.log(response.msg)
                ToastUtils.showShort(response.msg)
            }
        }
        // payData is cleared only when the status call itself succeeds, so after a failed call the
        // next onResume polls again.
        viewModel.payStatusResult.observe(this) { response ->
            if (response.isSuccess) {
                // Only a confirmed success closes the picker and reloads the balance; otherwise a
                // different toast is shown and the order is dropped.
                if (response.data?.success == true) {
                    ToastUtils.showShort(R.string.yt)
                    viewModel.refreshWallet()
                    payTypeDialog?.dismiss()
                } else {
                    ToastUtils.showShort(R.string.hd)
                }
                payData = null
            }
        }
        // A payment-success event closes the picker, refreshes the balance and reloads the price
        // list (with the arguments refreshData loads it with), as the recharge dialog does.
        LiveDataBus.with("NIM/payment/success").observe(this) {
            payTypeDialog?.dismiss()
            viewModel.refreshWallet()
            viewModel.loadRechargeList(traceId, keyParam, 1)
        }
        // Reloads only the price list, not the balance.
        LiveDataBus.with("NIM/checkIn/payUser/start").observe(this) {
            viewModel.loadRechargeList(traceId, keyParam, 1)
        }
    }

    /**
     * Starts a purchase for one item and channel; the chosen channel decides between the billing
     * flow, a confirmation first, or an immediate order.
     */
    fun startRecharge(type: OrderType, item: RechargeItemBean, channel: ChannelBean?) {
        // Google内购
        if (channel?.channel?.isGooglePay == true) {
            // With an empty product id nothing happens, and the early return still skips order
            // creation.
            if (!item.iapProductId.isNullOrEmpty()) {
                viewModel.startGooglePay(
                    this@WalletUI,
                    type,
                    item.iapProductId.toString(),
                    item.id.toString(),
                    item.couponId,
                    item.specialPriceId.toString(),
                    keyParam
                )
            }
            return
        }

        selectedChannel = channel
        // Only items of type 5 send their coupon id with the order; every other type sends null.
        val couponId = if (item.type == 5) item.couponId else null
        // Web-pay channels need confirmation first. The negative button only closes the dialog;
        // the recharge starts from the positive button.
        if (PayBean.matchGoogleWebPay(channel?.channel?.channelName, channel?.channel?.subChannelName)) {
            val dialog = ConfirmDialog.Builder().setTitle(getString(R.string.he))
                .setNegativeButton(getString(R.string.u4)) {
                    it.dismissAllowingStateLoss()
                }.setPositiveButton(getString(R.string.uf)) {
                    viewModel.createOrder(
                        type,
                        item.id.toString(),
                        channel?.channel?.id.toString(),
                        keyParam,
                        item.specialPriceId,
                        couponId,
                        {
                            showPayChannelDialog(type, item, channel?.channel, couponId)
                        },
                        {
                            dismissPayDialog()
                        }
                    )
                    it.dismissAllowingStateLoss()
                }.build()
            dialog.showDialog(supportFragmentManager)
            return
        }

        // The two callbacks let the view model open the countdown dialog or close it, depending on
        // the order outcome.
        viewModel.createOrder(
            type,
            item.id.toString(),
            channel?.channel?.id.toString(),
            keyParam,
            item.specialPriceId,
            couponId,
            {
                showPayChannelDialog(type, item, channel?.channel, couponId)
            },
            {
                dismissPayDialog()
            }
        )
    }

    /**
     * Returns true only when it shows the countdown dialog: the channel name must contain
     * "livpay_IN" and the sub-channel name must be set. For any other channel it shows nothing and
     * returns false.
     */
    fun showPayChannelDialog(
        type: OrderType,
        item: RechargeItemBean,
        channel: ChannelXBean?,
        couponId: String? = null,
        specialPriceId: String? = null
    ) : Boolean {
        if (channel?.channelName?.contains("livpay_IN") == true && channel.subChannelName != null) {
            val dialog = CountdownDialog()
            // When the countdown ends, the payment status is checked; retry places the order again
            // on the channel without a sub-channel.
            dialog.setOnFinished {
                onCountdownFinished()
            }
            dialog.setOnRetry {
                retryPayment(item, type, couponId)
            }
            dialog.showDialog(supportFragmentManager)
            return true
        }
        return false
    }

    /**
     * 倒计时完成后的处理
     */
    private fun onCountdownFinished() {
        NSLogUtils.log("倒计时完成")
        viewModel.checkPayStatus()
    }

    /**
     * 重试支付
     */
    private fun retryPayment(item: RechargeItemBean, type: OrderType, couponId: String?) {
        // 获取没有 subChannelName 的渠道ID
        val targetChannel = item.channelList?.find { channel ->
            channel.channel?.channelName?.contains("livpay_IN") == true &&
                    channel.channel?.subChannelName == null
        }
        if (targetChannel != null) {
            NSLogUtils.log("重试支付")
            viewModel.createOrder(
                type,
                item.id.toString(),
                targetChannel.channel?.id.toString(),
                keyParam,
                item.specialPriceId,
                couponId
            )
        }
    }

    /**
     * Looks up the fragment tagged with CountdownDialog's simple name and dismisses it only if it
     * is a CountdownDialog; a missing tag is ignored.
     */
    private fun dismissPayDialog() {
        supportFragmentManager.findFragmentByTag(CountdownDialog::class.simpleName)
            .let {
                if (it is CountdownDialog) {
                    it.dismiss()
                }
            }
    }

    override fun onClick(view: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is applied before super.onCreate builds the layout, so the inset listener
        // gets the system-bar sizes.
        applyEdgeToEdge(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapter releases its data before the activity goes away.
        binding.rvWalletRecharge.adapter = null
        WindowStateUtils.getInstance().detach(this)
    }

    override fun onResume() {
        super.onResume()
        // After returning from an external payment, poll the order unless its type is "app".
        // Example: type "h5" with paymentId 42 calls checkPayStatus("42"); a null paymentId
        // becomes 0 and is skipped.
        payData?.let {
            if (it.type != "app") {
                if ((payData?.paymentId ?: 0L) > 0L) {
                    payData?.paymentId?.let { paymentId ->
                        viewModel.checkPayStatus(paymentId.toString())
                    }
                }
            }
        }
        // The balance is reloaded on every resume, whether or not an order is pending.
        viewModel.refreshWallet()
    }

    //应用在前台
    override fun onStart() {
        super.onStart()
        NSLogUtils.log("onStart")
        // Registering in onStart and removing only when finishing keeps the listener attached
        // while the screen sits in the background.
        WindowStateUtils.getInstance().attach(this)
    }

    //应用在后台
    override fun onStop() {
        super.onStop()
        NSLogUtils.log("onStop")
        if (isFinishing) {
            WindowStateUtils.getInstance().detach(this)
        }
    }
}
