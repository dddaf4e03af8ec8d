/*
 * Shows the recharge item list as a dialog-style screen and carries a purchase from item tap to a
 * confirmed result. initView fills the adapter with cached items, and loadData asks walletVm for
 * the live list, which replaces them through the rechargeListData observer. A tap goes to
 * showRechargeOptions, which either starts the in-app purchase or calls createOrder. It may first
 * show a confirm dialog or a channel picker. The created order arrives in the payResult observer,
 * which opens the payment page and keeps it in payData so onResume can poll checkPayStatus. finish
 * reports paySuccess and requestCode on the "recharge_dialog_result" bus key.
 */
package com.syveza.app.mvp.view.dialog

import adapter.WalletAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.dialog.CountdownDialog
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.UiBuyGemsDialogBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayBean.DataBeanX
import com.syveza.app.mvp.bean.RechargeBean.ChannelBean
import com.syveza.app.mvp.bean.RechargeBean.ChannelBean.ChannelXBean
import com.syveza.app.mvp.bean.RechargeBean.RechargeItemBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.showImRechargeGuide
import com.syveza.app.mvp.ui.activity.WebActivity
import com.google.gson.Gson
import widget.ItemDecorationBuilder
import click.onSingleClick as setSafeClickListener

class BuyGemsDialogUI : SyveZaBaseUI<UiBuyGemsDialogBinding>(), WindowStateUtils.WindowStateListener {

    private val walletVm: WalletVM by viewModels()
    /**
     * Only assigned when an item offers more than one channel; the payment-status and bus success
     * paths dismiss it through this reference.
     */
    private var rechargePayTypeDialog: RechargePayTypeDialog? = null
    /**
     * Starts from the key_pay_success extra and becomes true on a confirmed status check or the
     * bus success event; finish reports whatever value it holds then.
     */
    private var paySuccess = false
    /**
     * The payment currently handed to a browser or another app; onResume polls its status while it
     * is set, and the payStatusResult observer clears it.
     */
    private var payData: DataBeanX? = null
    private lateinit var walletAdapter: WalletAdapter
    /**
     * Echoed back in the result entity posted by finish so the screen that opened this one can
     * tell which request the result belongs to.
     */
    private var requestCode: Int = 0
    private var traceId: String? = null
    /**
     * Read from the key_recharge_trace extra and sent with the list request, every order and every
     * in-app purchase.
     */
    private var rechargeTrace = ""

    override fun loadData() {
        // Depends on traceId and rechargeTrace, which initView reads from the intent; before that
        // they are still null and empty.
        walletVm.loadRechargeList(traceId, rechargeTrace, 0)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        bindViewModel(walletVm)
        // On success, the order's type picks how payInfo is opened: "h5" opens a web page,
        // "deeplink" hands it to another app, and anything else only shows an error toast. A
        // failed request shows the server message.
        walletVm.payResult.observe(this) { resultData ->
            if (resultData.isSuccess) {
                payData = resultData.data
                if (payData?.type == "h5") {
                    // 检查是否调用Google浏览器
                    if (PayBean.matchGoogleWebPay(payData?.channelName, payData?.subChannelName)) {
                        try {
                            val builder = Uri.parse(payData?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, builder)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // setPackage limits resolution to that one package, so startActivity
                            // throws when it is not installed, which is what sends control to the
                            // fallback below.
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                            NSLogUtils.log("Google浏览器打开")
                        } catch (e: Exception) {
                            NSLogUtils.log(e.message)
                            try {
                                val builder = Uri.parse(payData?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, builder)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                                NSLogUtils.log("系统浏览器打开")
                            } catch (e: Exception) {
                                NSLogUtils.log(e.message)
                                ToastUtils.showShort(R.string.ha)
                            }
                        }
                    } else {
                        // All other h5 channels load payInfo inside WebActivity, which reads the
                        // "url" and "title" extras.
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtra("url", payData?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.yp))
                        startActivity(intent)
                        NSLogUtils.log("APP浏览器打开")
                    }
                } else if ("deeplink" == payData?.type) {
                    try {
                        val builder = Uri.parse(payData?.data?.payInfo)
                        // If no installed app handles the URI, startActivity throws and the catch
                        // below shows the error toast.
                        startActivity(Intent(Intent.ACTION_VIEW, builder))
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
                NSLogUtils.log(resultData.msg)
                ToastUtils.showShort(resultData.msg)
            }
        }

        // A payment counts as done only when the request succeeds and data.success is true. A
        // failed request shows a toast, and a successful request with an unpaid result changes
        // nothing visible.
        walletVm.payStatusResult.observe(this) { resultData ->
            if (resultData.isSuccess) {
                if (resultData.data?.success == true) {
                    walletVm.refreshWallet()
                    rechargePayTypeDialog?.dismiss()
                    ToastUtils.showShort(R.string.yt)
                    paySuccess = true
                }
            } else {
                ToastUtils.showShort(R.string.hd)
            }
            // Cleared in every case, so onResume stops polling after the first answer, even one
            // that reports the payment as not yet paid.
            payData = null
        }

        walletVm.rechargeListData.observe(this) { list ->
            walletAdapter.setDatas(list)
            walletAdapter.notifyDataSetChanged()
        }

        // 支付成功
        LiveDataBus.with("NIM/payment/success")
            .observe(this) {
                // Payment success arriving on this bus event closes the screen at once; finish
                // then posts isSuccess = true.
                rechargePayTypeDialog?.dismiss()
                paySuccess = true
                ToastUtils.showShort(R.string.yt)
                finish()
            }
    }

    override fun initView() {
        NSLogUtils.log("initView--start")
        paySuccess = intent.getBooleanExtra("key_pay_success", false)
        traceId = intent.getStringExtra("key_trace_id")
        requestCode = intent.getIntExtra("key_request_code", 0)
        // Falls back to "" so rechargeTrace is never null when passed to the view model.
        rechargeTrace = intent.getStringExtra("key_recharge_trace") ?: ""
        viewBinding.rvRechargeV2.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        walletAdapter = WalletAdapter()
        // The list first shows the cached recharge items. The channel list loaded later replaces
        // them in the rechargeListData observer.
        walletAdapter.setDatas(MyApplication.instance.rechargeItems)
        NSLogUtils.log("缓存数据", Gson().toJson(MyApplication.instance.rechargeItems))
        viewBinding.rvRechargeV2.adapter = walletAdapter
        viewBinding.rvRechargeV2.addItemDecoration(
            ItemDecorationBuilder()
                .build(10F),
        )
        walletAdapter.setOnItemClickListener(object : WalletAdapter.OnPriceClickListener {
            override fun onItemClick(
                view: View,
                data: RechargeItemBean,
                layoutPosition: Int,
                binding: ViewBinding,
            ) {
                NSLogUtils.log("点击价格", Gson().toJson(data))
                // Only items with type -9999 are ordered as OrderType.COUPON; every other type,
                // including 5, is ordered as COIN.
                val type = if (data.type == -9999) OrderType.COUPON else OrderType.COIN
                showRechargeOptions(type, data)
            }
        })
        // 点击空间, 关闭窗口
        viewBinding.emptyView.setSafeClickListener({
            NSLogUtils.log("点击空白区域关闭")
            finish()
        })
        // 点击关闭按钮区域, 关闭窗口
        viewBinding.ivClose.setSafeClickListener({
            NSLogUtils.log("点击关闭按钮区域关闭")
            finish()
        })
        // Gives both tip texts a white glow of 2dp, converted to pixels inside applyTextShadow.
        applyTextShadow(viewBinding.ivTips1, Color.WHITE, 2F)
        applyTextShadow(viewBinding.ivTips2, Color.WHITE, 2F)
        getString(R.string.a58)
        getString(R.string.a59)
        NSLogUtils.log("initView--end")
    }

    /**
     * Dispatches on the number of channels the item offers: 0 does nothing, 1 pays straight away
     * with that channel, and more shows the picker. A null channelList has a null size and also
     * lands in the else branch.
     */
    private fun showRechargeOptions(
        type: OrderType,
        data: RechargeItemBean?,
    ) {
        data ?: return
        // The coupon id goes to createOrder only for type 5 items; the in-app purchase path below
        // passes data.couponId for every type.
        val couponId = if (data.type == 5) data.couponId else null
        val channelList = data.channelList
        when (channelList?.size) {
            0 -> {
                // 没有可用的充值渠道
            }

            1 -> {
                // 没有展示充值方式的对话框
                val channel = channelList[0].channel
                // The in-app purchase needs a non-empty iapProductId; without one the tap has no
                // effect.
                if (channelList[0].channel?.isGooglePay == true) {
                    val iapProductId = data.iapProductId
                    if (!iapProductId.isNullOrEmpty()) {
                        walletVm.startGooglePay(
                            this,
                            type,
                            iapProductId,
                            data.id.toString(),
                            data.couponId,
                            data.specialPriceId.toString(),
                            rechargeTrace,
                        )
                    }
                } else if (PayBean.matchGoogleWebPay(channel?.channelName, channel?.subChannelName)) {
                    // Web-pay channels need the user's confirmation first. Only the positive
                    // button creates the order, and both buttons close the dialog.
                    ConfirmDialog.Builder().setMessage(getString(R.string.he))
                        .setNegativeButton(getString(R.string.u4)) {
                            it.dismissAllowingStateLoss()
                        }.setPositiveButton(getString(R.string.uf)) {
                            // onSuccess may open the countdown for livpay_IN sub-channels, and
                            // onClose removes that countdown again.
                            walletVm.createOrder(
                                type,
                                data.id.toString(),
                                (channel?.id).toString(),
                                rechargeTrace,
                                data.specialPriceId,
                                couponId,
                                onSuccess = {
                                    showLivpayDialog(type, data, channel, couponId)
                                },
                                onClose = {
                                    dismissPayDialog()
                                },
                            )
                            it.dismissAllowingStateLoss()
                        }.build().showDialog(supportFragmentManager)
                } else {
                    // Channels that are neither in-app purchase nor web pay create the order
                    // without asking.
                    walletVm.createOrder(
                        type,
                        data.id.toString(),
                        (channel?.id).toString(),
                        rechargeTrace,
                        data.specialPriceId,
                        couponId,
                        onSuccess = {
                            showLivpayDialog(type, data, channel, couponId)
                        },
                        onClose = {
                            dismissPayDialog()
                        },
                    )
                }
            }

            else -> {
                // 显示充值对话框
                rechargePayTypeDialog = RechargePayTypeDialog(type, data).apply {
                    // The picked channel goes through the same three-way routing as the
                    // single-channel case, using channelX.channel in place of
                    // channelList[0].channel.
                    setPayChannelListener(object : RechargePayTypeDialog.PayChannelListener {
                        override fun onChannelSelected(channelX: ChannelBean) {
                            if (channelX.channel?.isGooglePay == true) {
                                val iapProductId = data.iapProductId
                                if (!iapProductId.isNullOrEmpty()) {
                                    walletVm.startGooglePay(
                                        this@BuyGemsDialogUI,
                                        type,
                                        iapProductId,
                                        data.id.toString(),
                                        data.couponId,
                                        data.specialPriceId.toString(),
                                        rechargeTrace,
                                    )
                                }
                            } else if (PayBean.matchGoogleWebPay(
                                    channelX.channel?.channelName,
                                    channelX.channel?.subChannelName,
                                )
                            ) {
                                ConfirmDialog.Builder().setMessage(this@BuyGemsDialogUI.getString(R.string.he))
                                    .setNegativeButton(this@BuyGemsDialogUI.getString(R.string.u4)) {
                                        it.dismissAllowingStateLoss()
                                    }.setPositiveButton(this@BuyGemsDialogUI.getString(R.string.uf)) {
                                        walletVm.createOrder(
                                            type,
                                            data.id.toString(),
                                            (channelX.channel?.id).toString(),
                                            rechargeTrace,
                                            data.specialPriceId,
                                            couponId,
                                            onSuccess = {
                                                showLivpayDialog(type, data, channelX.channel, couponId)
                                            },
                                            onClose = {
                                                dismissPayDialog()
                                            },
                                        )
                                        it.dismissAllowingStateLoss()
                                    }.build().showDialog(supportFragmentManager)
                            } else {
                                walletVm.createOrder(
                                    type,
                                    data.id.toString(),
                                    (channelX.channel?.id).toString(),
                                    rechargeTrace,
                                    data.specialPriceId,
                                    couponId,
                                    onSuccess = {
                                        showLivpayDialog(type, data, channelX.channel, couponId)
                                    },
                                    onClose = {
                                        dismissPayDialog()
                                    },
                                )
                            }
                        }
                    })
                }
                // Non-null here because the statement just above assigned it.
                rechargePayTypeDialog!!.showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Shows the countdown only when the channel name contains "livpay_IN" (case-sensitive) and a
     * sub-channel name is set; it returns true then and false otherwise. The specialPriceId
     * parameter is not read.
     */
    private fun showLivpayDialog(
        type: OrderType,
        data: RechargeItemBean,
        channel: ChannelXBean?,
        couponId: String? = null,
        specialPriceId: String? = null,
    ): Boolean {
        if (channel?.channelName?.contains("livpay_IN", ignoreCase = false) == true) {
            if (channel.subChannelName != null) {
                CountdownDialog().apply {
                    setOnFinished {
                        NSLogUtils.log("倒计时完成")
                        // Letting the countdown run out asks the server whether the payment in progress went through.
                        walletVm.checkPayStatus()
                    }
                    setOnRetry {
                        // Retry creates a new order on the item's first livpay_IN channel that has
                        // no sub-channel name, without onSuccess or onClose. For example, with
                        // [livpay_IN with sub "a", livpay_IN with no sub], the second is used; if
                        // none matches, nothing happens.
                        for (item in data.channelList ?: emptyList()) {
                            item.channel?.channelName?.let {
                                if (it.contains("livpay_IN", ignoreCase = false)) {
                                    if (item.channel?.subChannelName == null) {
                                        NSLogUtils.log("重试支付")
                                        walletVm.createOrder(
                                            type,
                                            data.id.toString(),
                                            item.channel?.id.toString(),
                                            rechargeTrace,
                                            data.specialPriceId,
                                            couponId,
                                        )
                                        // Stops at the first match so only one new order is
                                        // created per retry.
                                        return@setOnRetry
                                    }
                                }
                            }
                        }
                    }
                }.showDialog(supportFragmentManager)
                return true
            }
        }
        return false
    }

    /**
     * Looks up the fragment tagged with CountdownDialog's simple name and dismisses it only if it
     * is a CountdownDialog; when none is found this does nothing.
     */
    private fun dismissPayDialog() {
        (supportFragmentManager.findFragmentByTag(CountdownDialog::class.simpleName))?.let {
            if (it is CountdownDialog) {
                it.dismiss()
            }
        }
    }

    override fun getWindowType(): WindowStateUtils.WindowType {
        // Identifies this screen as the recharge window to the WindowStateManager it registers
        // with in onStart.
        return WindowStateUtils.WindowType.Recharge
    }

    /**
     * Runs for every way of closing (blank area, close button, bus success), so the caller always
     * gets one result post per finish call.
     */
    override fun finish() {
        super.finish()
        // Detaching the adapter makes the RecyclerView drop its reference to it while the activity
        // is going away.
        viewBinding.rvRechargeV2.adapter = null
        LiveDataBus.with("recharge_dialog_result")
            .postValue(
                RechargeDialogResultEntity(
                    isSuccess = paySuccess,
                    requestCode = requestCode,
                ),
            )
    }

    fun isSticky(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        WindowStateUtils.WindowStateManager.getInstance().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // Registration starts here but is only undone in onStop when finishing, so the screen
        // stays registered while the user is away paying in a browser or another app.
        WindowStateUtils.WindowStateManager.getInstance().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            WindowStateUtils.WindowStateManager.getInstance().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from an external payment page triggers a status check when a non-"app" order
        // is pending with a positive paymentId. A missing or 0 id skips the check, while the
        // wallet is refreshed on every resume.
        if (payData != null && payData?.type != "app") {
            if ((payData?.paymentId ?: 0L) > 0L) {
                payData?.let {
                    walletVm.checkPayStatus(it.paymentId.toString())
                }
            }
        }
        walletVm.refreshWallet()
    }

    /**
     * The shadow radius dx is in dp and is scaled by the screen density, with zero offsets so the
     * glow falls evenly on all sides. For example, 2 at density 3.0 gives a 6px radius. The view
     * is switched to a software layer before the shadow is set.
     */
    fun applyTextShadow(textView: TextView, c: Int, dx: Float) {
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val scale = resources.displayMetrics.density
        val dxPx = dx * scale
        textView.paint.setShadowLayer(dxPx, 0f, 0f, c)
    }

    companion object {

        /**
         * Lives in the companion, so it is shared by every instance for the whole process; it
         * starts at 0, so the first check always passes the interval test.
         */
        private var lastGuideShowTime = 0L

        /**
         * Elapsed time is whole seconds (integer division), and the interval is 45 when no user
         * config is cached. For example, with the last show at 100000 ms, a call at 146000 ms
         * gives 46 > 45 and shows the guide, but 145999 ms gives 45 and does not.
         */
        fun showRechargeGuideIfNeeded(activity: Activity) {
            val currentTime = System.currentTimeMillis()
            val showConfig = LiveDataBus.with("user_config", UserConfigBean::class.java)
                .value as UserConfigBean?
            val timeSinceLastShow = (currentTime - lastGuideShowTime) / 1000L
            val guideIntervalSec = showConfig?.data?.imRechargeGuideInterval ?: 45
            val showGuide = showConfig.showImRechargeGuide()
            if (timeSinceLastShow > guideIntervalSec && showGuide) {
                AppNavigator.showRechargeGuide(activity)
                // Updated only when the guide is actually shown, so skipped calls don't restart
                // the interval.
                lastGuideShowTime = currentTime
            }
        }
    }
}
