/*
 * Shows a single coupon bundle for purchase and drives its payment. The bundle comes from the
 * application's cached recharge list or, failing that, from a price-list request on WalletVM, and
 * bindRechargeItem stores it and fills the price views. The recharge button opens a channel picker
 * whose choice reaches startPayment, which either starts an in-app purchase or creates an order.
 * The payResult observer then opens that order's pay info in a browser, an in-app web page or an
 * external app. A bus event marking the purchase as successful records the coupon amount and
 * closes the dialog, and onDismiss reports that outcome through resultCallback.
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

import app.dialog.PermissionDialogFragment
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R

import click.setDebouncedClick

import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.DialogBuyCouponBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean.ChannelBean
import com.syveza.app.mvp.bean.RechargeBean.RechargeItemBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.example.common.base.ui.BaseUI

import org.json.JSONObject

class BuyCouponDialog : PermissionDialogFragment<DialogBuyCouponBinding>(), WindowStateUtils.WindowStateListener {

    /**
     * Set only by bindRechargeItem; while it is null, the recharge button does nothing.
     */
    private var rechargeItem: RechargeItemBean? = null
    /**
     * Receives (couponPurchased, couponAmount) from onDismiss and is cleared in onDestroyView.
     */
    private var resultCallback: ((Boolean, Int) -> Unit)? = null
    private var couponPurchased = false
    /**
     * Stays 0 when the success event's JSON lacks data.couponAmount or cannot be parsed.
     */
    private var couponAmount = 0
    /**
     * Both traces are read from arguments in initView, so setTraceId and setRechargeTrace must be
     * called before the view is built to have any effect.
     */
    private var traceId: String? = null
    private var rechargeTrace: String? = null

    private val walletVm: WalletVM by viewModels()

    override fun initView() {
        super.initView()
        // Registered here and removed again in onDismiss.
        WindowStateUtils.WindowStateManager.getInstance().addListener(this)
        // The dialog closes only through the close button or the code paths below that call
        // dismiss.
        isCancelable = false

        // The view model is bound only when the host is one of these two types; any other host
        // leaves it unbound.
        when (val ac = requireActivity()) {
            is BaseUI -> ac.bindViewModel(walletVm)
            is BaseActivity<*> -> ac.bindViewModel(walletVm)
        }
        rechargeTrace = arguments?.getString("key_recharge_trace")
        traceId = arguments?.getString("key_trace_id")

        // Assigning flags replaces any paint flags already set, so the original price is drawn
        // struck through with anti-aliasing kept.
        viewBinding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        viewBinding.ivClose.setDebouncedClick { dismiss() }

        viewBinding.btnRecharge.setDebouncedClick {
            rechargeItem?.let { bean ->
                val payTypeDialog = RechargePayTypeDialog(OrderType.COUPON, bean)
                payTypeDialog.setPayChannelListener { type, itemBean, channel ->
                    startPayment(type, itemBean, channel)
                }
                payTypeDialog.showDialog(childFragmentManager)
            }
        }

        // With no cached item, the recharge list is requested instead, passing an empty string
        // when rechargeTrace is null.
        val localItem = MyApplication.getInstance().rechargeItemList?.firstOrNull()
        if (localItem != null) {
            bindRechargeItem(localItem)
        } else {
            walletVm.loadRechargeList(traceId, rechargeTrace ?: "", 0)
        }

        // A successful, non-empty price list rebinds its first entry, overwriting any cached item
        // bound above. A failed or empty response closes the dialog.
        walletVm.requestPriceList(this) { resp ->
            if (resp.isSuccess && !resp.data?.list.isNullOrEmpty()) {
                bindRechargeItem(resp.data?.list!!.first())
            } else {
                dismiss()
            }
        }

        walletVm.payResult.observe(this) { resp ->
            if (resp.isSuccess) {
                if ("h5" == resp.data?.type) {
                    // For channels matched by PayBean.matchGoogleWebPay, the pay URL is first
                    // opened in the com.android.chrome package. If that throws, for example
                    // because no such app is installed, any browsable handler is tried. A toast
                    // appears only if both attempts fail.
                    if (PayBean.matchGoogleWebPay(resp.data?.channelName, resp.data?.subChannelName)) {
                        try {
                            val uri = Uri.parse(resp.data?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                            NSLogUtils.log("Google浏览器打开")
                        } catch (e: Exception) {
                            NSLogUtils.log(e.message)
                            try {
                                val uri = Uri.parse(resp.data?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                                NSLogUtils.log("系统浏览器打开")
                            } catch (e2: Exception) {
                                NSLogUtils.log(e2.message)
                                ToastUtils.showShort(R.string.ha)
                            }
                        }
                    } else {
                        // Other h5 channels load the URL inside the app through WebActivity.
                        val intent = Intent(requireContext(), WebActivity::class.java)
                        intent.putExtra("url", resp.data?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.yp))
                        startActivity(intent)
                        NSLogUtils.log("APP浏览器打开")
                    }
                } else if ("deeplink" == resp.data?.type) {
                    // A deeplink goes to whichever app handles the URI; if no handler exists, the
                    // toast is shown.
                    try {
                        val uri = Uri.parse(resp.data?.data?.payInfo)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                        NSLogUtils.log("跳转到外部应用")
                    } catch (e: Exception) {
                        NSLogUtils.log(e.message)
                        ToastUtils.showShort(R.string.ha)
                    }
                } else {
                    // Any other type, including null data, is treated as having no way to open it.
                    NSLogUtils.log("没有找到打开方式")
                    ToastUtils.showShort(R.string.ha)
                }
            } else {
                // A failed response shows the server's message.
                NSLogUtils.log(resp.msg)
                ToastUtils.showShort(resp.msg)
            }
        }

        // The payload is read as {"data":{"couponAmount":n}}. A parse failure is swallowed, so the
        // purchase still counts as done and the amount keeps its previous value.
        LiveDataBus.with("NIM/rechargeCoupons/purchase/success", String::class.java).observe(this, { json ->
            try {
                val obj = JSONObject(json)
                couponAmount = obj.getJSONObject("data").getInt("couponAmount")
            } catch (ignored: Exception) {}
            couponPurchased = true
            ToastUtils.showShort(R.string.yt)
            dismiss()
        })
    }

    /**
     * Only the first channel's price is shown. With no channel, the price views keep their
     * previous text, and once a channel exists its price is dereferenced with !!.
     */
    private fun bindRechargeItem(item: RechargeItemBean) {
        rechargeItem = item
        val channel = item.channelList?.firstOrNull()
        viewBinding.tvCoin.text = "${item.worthGold} "
        viewBinding.tvCouponNum.text = "x${item.couponAmount}"
        if (channel != null) {
            viewBinding.tvPrice.text = "${channel.price?.currencySymbol}${channel.price!!.money.toPlainString()}"
            viewBinding.tvCouponPrice.text = "${channel.price?.currencySymbol}${channel.price!!.couponMoney.toPlainString()}"
            // toInt truncates, so an original price of 0.5 gives 0 and the struck-through price is
            // hidden, while 12.99 gives 12 and it is shown.
            if (channel.price!!.originalMoney.toInt() > 0) {
                viewBinding.tvOriginalPrice.text = "${channel.price?.currencySymbol}${channel.price!!.originalMoney.toPlainString()}"
                viewBinding.tvOriginalPrice.visibility = View.VISIBLE
            } else {
                viewBinding.tvOriginalPrice.visibility = View.GONE
            }
        }
    }

    /**
     * Channels flagged isGooglePay hand off to startGooglePay and return early. Without an
     * iapProductId, nothing happens at all.
     */
    private fun startPayment(type: OrderType, item: RechargeItemBean, channel: ChannelBean?) {
        if (channel?.channel?.isGooglePay == true) {
            if (!item.iapProductId.isNullOrEmpty()) {
                walletVm.startGooglePay(
                    requireActivity(), type,
                    item.iapProductId.toString(),
                    item.id.toString(),
                    item.couponId,
                    item.specialPriceId.toString(),
                    rechargeTrace
                )
            }
            return
        }

        // The coupon id is sent only for items of type 5; every other type sends null.
        val couponId = if (item.type == 5) item.couponId else null
        // These channels need the user's confirmation before the order is created. The
        // confirmation closes as soon as createOrder is called, not when it completes.
        if (PayBean.matchGoogleWebPay(channel?.channel?.channelName, channel?.channel?.subChannelName)) {
            val confirmDialog = ConfirmDialog.Builder()
                .setMessage(getString(R.string.he))
                .setNegativeButton(getString(R.string.u4)) { it.dismissAllowingStateLoss() }
                .setPositiveButton(getString(R.string.uf)) {
                    // The two lambdas passed here are what run showLivpayDialog and
                    // dismissLivpayDialog from inside createOrder.
                    walletVm.createOrder(type, item.id.toString(), channel?.channel?.id.toString(),
                        rechargeTrace ?: "", item.specialPriceId, couponId,
                        { showLivpayDialog(type, item, channel?.channel, couponId) },
                        { dismissLivpayDialog() }
                    )
                    it.dismissAllowingStateLoss()
                }.build()
            confirmDialog.showDialog(childFragmentManager)
        } else {
            walletVm.createOrder(type, item.id.toString(), channel?.channel?.id.toString(),
                rechargeTrace ?: "", item.specialPriceId, couponId,
                { showLivpayDialog(type, item, channel?.channel, couponId) },
                { dismissLivpayDialog() }
            )
        }
    }

    /**
     * Returns true only when it shows a countdown, which requires a channel name containing
     * "livpay_IN" and a non-null sub channel. Otherwise it shows nothing and returns false.
     */
    private fun showLivpayDialog(type: OrderType, item: RechargeItemBean, channel: ChannelBean.ChannelXBean?, couponId: String?): Boolean {
        if (channel?.channelName?.contains("livpay_IN") == true && channel.subChannelName != null) {
            val dialog = CountdownDialog()
            // When the countdown runs out, the server is asked whether the pending payment went through (unpaid, nothing is granted).
            dialog.setOnFinished {
                NSLogUtils.log("倒计时完成")
                walletVm.checkPayStatus()
            }
            dialog.setOnRetry {
                // Retry with the livpay_IN channel that has no sub channel
                val retryChannel = item.channelList?.firstOrNull { it.channel?.channelName?.contains("livpay_IN") == true && it.channel.subChannelName == null }
                // If the item has no such channel, retrying does nothing. This order is created
                // without the show and dismiss lambdas, so no new countdown is opened from it.
                if (retryChannel != null) {
                    NSLogUtils.log("重试支付")
                    walletVm.createOrder(type, item.id.toString(), retryChannel.channel.id.toString(),
                        rechargeTrace ?: "", item.specialPriceId, couponId)
                }
            }
            dialog.showDialog(childFragmentManager)
            return true
        }
        return false
    }

    private fun dismissLivpayDialog() {
        // Looks the countdown up by its simple class name, its tag; if it is absent or of
        // another type, nothing happens.
        childFragmentManager.findFragmentByTag(CountdownDialog::class.simpleName)
            .let { if (it is CountdownDialog) it.dismiss() }
    }

    fun setResultCallback(callback: ((Boolean, Int) -> Unit)?) {
        resultCallback = callback
    }

    /**
     * Writes into arguments, creating the bundle if needed. A null or empty trace leaves any
     * earlier value in place, and the method returns this for chaining.
     */
    fun setRechargeTrace(trace: String?): BuyCouponDialog {
        if (!trace.isNullOrEmpty()) {
            if (arguments != null) {
                requireArguments().putString("key_recharge_trace", trace)
            } else {
                arguments = Bundle().apply { putString("key_recharge_trace", trace) }
            }
        }
        return this
    }

    /**
     * Same pattern as setRechargeTrace, but for the trace id key.
     */
    fun setTraceId(id: String?): BuyCouponDialog {
        if (!id.isNullOrEmpty()) {
            if (arguments != null) {
                requireArguments().putString("key_trace_id", id)
            } else {
                arguments = Bundle().apply { putString("key_trace_id", id) }
            }
        }
        return this
    }

    /**
     * Centered, not full screen, with the height wrapping its content.
     */
    override fun getGravity(): Int = Gravity.CENTER
    override fun isFullScreen(): Boolean = false
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Classified as a Recharge window for WindowStateUtils.
     */
    override fun getWindowType(): WindowStateUtils.WindowType = WindowStateUtils.WindowType.Recharge

    override fun onDestroyView() {
        super.onDestroyView()
        resultCallback = null
    }

    /**
     * Reports on every dismissal path: false and 0 unless the success event arrived first.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        WindowStateUtils.WindowStateManager.getInstance().removeListener(this)
        resultCallback?.invoke(couponPurchased, couponAmount)
    }
}
