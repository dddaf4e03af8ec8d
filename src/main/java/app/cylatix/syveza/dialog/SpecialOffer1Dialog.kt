/*
 * Shows one discounted coin recharge item in a centered, non-cancelable dialog, with a persisted
 * countdown, and runs its payment. initView registers WalletVM with the host activity, reads trace
 * values from arguments and picks an item (type 3, else type 1), first from the app's cached list
 * and then from vm.rechargeListData. The recharge button opens RechargePayTypeDialog, whose
 * callback leads to pay, which goes to Google Play billing, a confirm dialog for Google web pay,
 * or createOrder directly. vm.payResult then opens a browser, WebActivity or deeplink, and a
 * payment-success bus event sets paid and dismisses the dialog, so onDismiss reports the outcome
 * to the callback.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import app.dialog.PermissionDialogFragment
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.FmSpecialOffer1Binding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.example.common.base.ui.BaseUI
import click.throttleClick
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

class SpecialOffer1Dialog : PermissionDialogFragment<FmSpecialOffer1Binding>(), WindowStateUtils.WindowStateListener {
    /**
     * The lazy is kept separately; vm resolves the fragment-scoped WalletVM on first access.
     */
    private val walletVmLazy = viewModels<WalletVM>()
    private val vm get() = walletVmLazy.value

    private var traceId: String? = null
    private var rechargeTrace: String? = null
    /**
     * Set only by onPaymentSuccess; onDismiss passes it to the result callback.
     */
    private var paid = false
    private var callback: ((Boolean) -> Unit)? = null
    private var selectedItem: RechargeBean.RechargeItemBean? = null

    /**
     * Remaining offer time in milliseconds; written to SP in onDestroyView and read back in
     * startCountdown, so the countdown continues across shows.
     */
    private var countdownMillis = 0L
    private var timer: Timer? = null

    fun setOnResult(handler: ((Boolean) -> Unit)?) {
        callback = handler
    }

    /**
     * A null or empty value is ignored and leaves any earlier value in place; otherwise it is
     * added to the existing arguments or to a new Bundle. Returns this so the calls can be chained
     * before the dialog is shown.
     */
    fun withRechargeTrace(rechargeTrace: String?): SpecialOffer1Dialog {
        if (!rechargeTrace.isNullOrEmpty()) {
            if (arguments != null) {
                requireArguments().putString("key_recharge_trace", rechargeTrace)
            } else {
                val args = Bundle()
                args.putString("key_recharge_trace", rechargeTrace)
                arguments = args
            }
        }
        return this
    }

    /**
     * Same pattern as withRechargeTrace, under key_trace_id; initView reads it and passes it to
     * loadRechargeList.
     */
    fun withTraceId(traceId: String?): SpecialOffer1Dialog {
        if (!traceId.isNullOrEmpty()) {
            if (arguments != null) {
                requireArguments().putString("key_trace_id", traceId)
            } else {
                val args = Bundle()
                args.putString("key_trace_id", traceId)
                arguments = args
            }
        }
        return this
    }

    override fun getWindowType(): WindowStateUtils.WindowType {
        return WindowStateUtils.WindowType.Recharge
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Together with isCancelable = false, only the close button or a successful payment closes the
     * dialog.
     */
    override fun shouldDismissOnBack(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saves the remaining time before the timer is cancelled, so the next show resumes from
        // this value.
        SPUtils.getInstance().put("SPECIAL_OFFER_TIME_MILLIS", countdownMillis)
        timer?.cancel()
        timer = null
        callback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with addWindow in initView.
        WindowStateUtils.getInstance().removeWindow(this)
        callback?.invoke(paid)
    }

    override fun initView() {
        super.initView()
        WindowStateUtils.getInstance().addWindow(this)
        isCancelable = false

        // The ViewModel is registered with whichever of the two base host types the activity is;
        // any other host gets no registration.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).registerViewModel(vm)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).addViewModel(vm)
        }
        rechargeTrace = arguments?.getString("key_recharge_trace")
        traceId = arguments?.getString("key_trace_id")

        vbinding.btnRecharge.throttleClick(click = { onRechargeClick(it) })
        // Adds strike-through to the flag bits already set instead of replacing them.
        vbinding.tvOriginalPrice.paintFlags = vbinding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        vbinding.ivClose.throttleClick(click = { onCloseClick(it) })
        startCountdown()

        vm.payResult.observe(this) { handlePayResponse(it) }

        // The cached list lets an item show at once; the network result later goes through
        // onRechargeItems and may replace it.
        var firstItem: RechargeBean.RechargeItemBean? = null
        MyApplication.getInstance().rechargeItems?.let { list ->
            firstItem = list.firstOrNull { it.type == 3 }
            if (firstItem == null) firstItem = list.firstOrNull { it.type == 1 }
            firstItem?.let { showItem(it) }
        }
        vm.loadRechargeList(traceId, rechargeTrace, 0)
        vm.rechargeListData.observe(this) { onRechargeItems(it) }
        // Observed with the fragment as owner, so a success event is delivered only while the
        // dialog is active.
        LiveDataBus.with("NIM/payment/success", String::class.java)
            .observe(this) { onPaymentSuccess(it) }
    }

    /**
     * Each call raises SPECIAL_OFFER_1_SHOW_COUNT by one, so one opening that gets both the cached
     * and the loaded item counts twice. Prices come from the first channel only. For example,
     * money 4.99 shows "4.99 " and the struck-through price "9.98", because the original is money
     * times 2. price!! throws if that channel has no price.
     */
    private fun showItem(item: RechargeBean.RechargeItemBean) {
        selectedItem = item
        val times = SPUtils.getInstance().getInt("SPECIAL_OFFER_1_SHOW_COUNT", 0)
        SPUtils.getInstance().put("SPECIAL_OFFER_1_SHOW_COUNT", times + 1)
        vbinding.tvCoin.text = "+${item.goldResult} "
        val channel = item.channelList?.firstOrNull()
        channel?.let {
            val money = it.price!!.money
            vbinding.tvPrice.text = "${channel.price?.currencySymbol}${money.toPlainString()} "
            vbinding.tvOriginalPrice.text = "${channel.price?.currencySymbol}${money.multiply(BigDecimal(2)).toPlainString()}"
        }
    }

    private fun onRechargeClick(view: View) {
        // Does nothing until showItem has selected an item.
        selectedItem?.let {
            RechargePayTypeDialog(
                OrderType.COIN, it
            ).apply {
                setPayChannelListener(RechargePayTypeDialog.PayTypeCallback { type, item, channel ->
                    pay(type, item, channel)
                })
                showDialog(this@SpecialOffer1Dialog.childFragmentManager)
            }
        }
    }

    /**
     * Runs when the livpay retry countdown finishes, and asks the ViewModel to check the order's
     * payment status.
     */
    private fun onCountdownFinish() {
        NSLogUtils.log("倒计时完成")
        vm.checkPayStatus()
    }

    /**
     * Uses the first channel whose name contains livpay_IN and has no sub-channel, and creates the
     * order with no callbacks. If no channel matches, nothing happens.
     */
    private fun retryPay(
        item: RechargeBean.RechargeItemBean, type: OrderType, couponId: String?
    ) {
        val channelList = item.channelList
        if (!channelList.isNullOrEmpty()) {
            for (channelBean in channelList) {
                if (channelBean.channel
                        ?.channelName?.contains("livpay_IN") == true && channelBean.channel?.subChannelName == null
                ) {
                    NSLogUtils.log("重试支付")
                    vm.createOrder(
                        type,
                        item.id.toString(),
                        channelBean.channel.id.toString(),
                        rechargeTrace ?: "",
                        item.specialPriceId,
                        couponId
                    )
                    break
                }
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * On success, routing is by data.type. For h5 with Google web pay it tries Chrome, then any
     * browser, then a toast. For other h5 it uses WebActivity. For deeplink it uses ACTION_VIEW.
     * Any other type shows a toast. On failure the server message is toasted.
     */
    private fun handlePayResponse(it: DataResponse<PayBean.DataBeanX>) {
        if (it.isSuccess) {
            if ("h5" == it.data?.type) {
                if (PayBean.matchGoogleWebPay(it.data?.channelName, it.data?.subChannelName)) {
                    // Google H5链接处理 - 尝试多种方式在Google浏览器中打开
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.data?.data?.payInfo))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // If Chrome is not installed, startActivity throws
                        // ActivityNotFoundException, so the fallback without a package runs.
                        intent.setPackage("com.android.chrome")
                        startActivity(intent)
                        NSLogUtils.log("Google浏览器打开")
                    } catch (e: Exception) {
                        NSLogUtils.log(e.message)
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.data?.data?.payInfo))
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            startActivity(intent)
                            NSLogUtils.log("系统浏览器打开")
                        } catch (e: Exception) {
                            NSLogUtils.log(e.message)
                            ToastUtils.showShort(R.string.ha)
                        }
                    }
                } else {
                    startActivity(Intent(requireContext(), WebActivity::class.java).apply {
                        putExtra("url", it.data?.data?.payInfo)
                        putExtra("title", getString(R.string.yp))
                    })
                    NSLogUtils.log("APP浏览器打开")
                }
            } else if ("deeplink" == it.data?.type) {
                // 深度链接处理，跳转到外部App
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.data?.data?.payInfo))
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
            NSLogUtils.log(it.msg)
            ToastUtils.showShort(it.msg)
        }
    }

    /**
     * Uses the same preference as initView. If the list has neither type, the current item stays.
     */
    private fun onRechargeItems(datas: List<RechargeBean.RechargeItemBean>) {
        var firstItem: RechargeBean.RechargeItemBean? = null
        firstItem = datas.firstOrNull { it.type == 3 }
        if (firstItem == null) firstItem = datas.firstOrNull { it.type == 1 }
        firstItem?.let { showItem(it) }
    }

    private fun onPaymentSuccess(eventData: String) {
        // Set before dismiss so that onDismiss reports true.
        paid = true
        ToastUtils.showShort(R.string.yt)
        dismiss()
    }

    private fun showLivpayRetry(
        type: OrderType,
        item: RechargeBean.RechargeItemBean,
        channel: RechargeBean.ChannelBean.ChannelXBean?,
        couponId: String?
    ): Boolean {
        // Only a livpay_IN channel with a sub-channel gets the countdown dialog. The Boolean tells
        // createOrder whether it was shown.
        if (channel?.channelName?.contains("livpay_IN") == true && channel.subChannelName != null) {
            CountdownDialog().apply {
                setOnFinished {
                    onCountdownFinish()
                }
                setOnRetry {
                    retryPay(item, type, couponId)
                }
            }.showDialog(childFragmentManager)
            return true
        }
        return false
    }

    private fun dismissCountdown() {
        (childFragmentManager.findFragmentByTag(CountdownDialog::class.simpleName))?.let { fragment ->
            if (fragment is CountdownDialog) {
                fragment.dismiss()
            }
        }
    }

    private fun startCountdown() {
        timer?.cancel()
        timer = Timer()

        // Get remaining time from SP
        countdownMillis =
            SPUtils.getInstance().getLong("SPECIAL_OFFER_TIME_MILLIS", 0L)
        // A stored value of zero or less starts a fresh hour, so an offer that ran out restarts at
        // 60:00 on the next show.
        if (countdownMillis <= 0) countdownMillis = 60 * 60 * 1000L  // Default to one hour

        // The delay of 0 makes the first tick run at once, so the first display is already one
        // second less than the stored value.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's thread, so the decrement and view updates are
                // posted to the main thread. The value is clamped at zero, but the timer keeps
                // running.
                vbinding.root.post {
                    countdownMillis = maxOf(0L, countdownMillis - 1000)
                    try {
                        // Example: 3,724,000 ms gives 1 hour, 2 minutes (124,000 / 60,000) and 4
                        // seconds (4,000 / 1,000), shown as 01, 02, 04.
                        val hours = countdownMillis / (1000 * 60 * 60)
                        val minutes = (countdownMillis % (1000 * 60 * 60)) / (1000 * 60)
                        val seconds = (countdownMillis % (1000 * 60)) / 1000

                        // Update UI
                        vbinding.tvHour.text = if (hours < 10) "0$hours" else hours.toString()
                        vbinding.tvMinute.text =
                            if (minutes < 10) "0$minutes" else minutes.toString()
                        vbinding.tvSecond.text =
                            if (seconds < 10) "0$seconds" else seconds.toString()
                    } catch (e: Exception) {
                        NSLogUtils.log(e.message)
                    }
                }
            }
        }, 0, 1000)
    }

    private fun pay(
        type: OrderType,
        item: RechargeBean.RechargeItemBean,
        channelX: RechargeBean.ChannelBean?
    ) {
        // Google Play billing runs only when the item has an IAP product id; without one the click
        // has no effect. This path passes item.couponId for any item type.
        if (channelX?.channel?.isGooglePay == true) {
            if (!item.iapProductId.isNullOrEmpty()) {
                vm.startGooglePay(
                    requireActivity(),
                    type,
                    item.iapProductId.toString(),
                    item.id.toString(),
                    item.couponId,
                    item.specialPriceId.toString(),
                    rechargeTrace
                )
            }
        } else {
            // Outside Google Play, a coupon is sent only for type 5 items.
            val couponId = if (item.type == 5) item.couponId else null
            if (PayBean.matchGoogleWebPay(
                    channelX?.channel?.channelName, channelX?.channel?.subChannelName
                )
            ) {
                ConfirmDialog.Builder().setTitle(getString(R.string.he))
                    .setNegativeButton(getString(R.string.u4)) {
                        it.dismissAllowingStateLoss()
                    }
                    .setPositiveButton(getString(R.string.uf)) {
                        confirmPay(type, item, channelX, couponId, it)
                    }.build().showDialog(childFragmentManager)
            } else {
                // The first callback may show the livpay retry countdown, and the second closes
                // it.
                vm.createOrder(
                    type,
                    item.id.toString(),
                    channelX?.channel?.id.toString(),
                    rechargeTrace ?: "",
                    item.specialPriceId,
                    couponId,
                    {
                        showLivpayRetry(type, item, channelX?.channel, couponId)
                    },
                    {
                        dismissCountdown()
                    }
                )
            }
        }
    }

    /**
     * Creates the order with the same callbacks as the direct path in pay, then closes the confirm
     * dialog with dismissAllowingStateLoss.
     */
    private fun confirmPay(
        type: OrderType,
        item: RechargeBean.RechargeItemBean,
        channelX: RechargeBean.ChannelBean?,
        couponId: String?,
        it: ConfirmDialog
    ) {
        vm.createOrder(
            type,
            item.id.toString(),
            channelX?.channel?.id.toString(),
            rechargeTrace ?: "",
            item.specialPriceId,
            couponId,
            {
                showLivpayRetry(
                    type,
                    item,
                    channelX?.channel,
                    couponId
                )
            },
            {
                dismissCountdown()
            }
        )
        it.dismissAllowingStateLoss()
    }
}
