/*
 * Shows a bottom-anchored purchase dialog for the SVIP order type. On setup it asks VipVM to load
 * recharge info for the trace arguments, binds the returned item's channels into a list, and sends
 * a tapped channel either to an in-app purchase or to placeOrder. Order results come back through
 * vipVM.payResult and are opened as a browser page, an in-app web page or a deeplink. Success
 * arrives separately on a LiveDataBus key and sets isPaySuccess. withRechargeTrace and withTraceId
 * must run before the dialog is shown, because initView reads their values from arguments.
 */
package app.cylatix.syveza.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R

import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemBuyCouponChannelBinding
import com.syveza.app.databinding.DialogBuySvipBinding
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.example.common.base.ui.BaseUI

import adapter.ChannelAdapter
import w7.BaseBindingAdapter
import app.dialog.PermissionDialogFragment
import widget.ItemDecorationBuilder
import click.onSingleClick

class BuySvipDialog : PermissionDialogFragment<DialogBuySvipBinding>(), WindowStateUtils.WindowStateListener {

    private val vipVM by viewModels<VipVM>()
    /**
     * Stays null until bindRechargeItem runs; channel taps before that dismiss the dialog instead
     * of ordering, and later paths dereference it with !!.
     */
    private var rechargeItem: RechargeBean.RechargeItemBean? = null
    private var rechargeTrace: String? = null
    /**
     * Set to null after super.onDestroyView() returns, so the callback is not held past the view's
     * lifetime.
     */
    private var onDismissCallback: ((Boolean) -> Unit)? = null
    private lateinit var channelAdapter: ChannelAdapter
    private var traceId: String? = null
    /**
     * Set to true only in onPurchaseSuccess; onDismiss passes this value to the dismiss callback.
     */
    private var isPaySuccess = false

    override fun onDestroyView() {
        super.onDestroyView()
        onDismissCallback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with the add in initView, so this instance does not stay registered after the
        // dialog closes.
        WindowStateUtils.instance.remove(this)
        onDismissCallback?.invoke(isPaySuccess)
    }


    override fun initView() {
        super.initView()
        WindowStateUtils.instance.add(this)
        // Back presses and outside taps cannot close it; closing goes through dismiss() calls such
        // as the close icon, a failed load or purchase success.
        isCancelable = false
        // The view model is bound to whichever of the two host base types the activity is; if
        // neither matches, no binding happens.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).bindViewModel(vipVM)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).bindViewModel(vipVM)
        }

        // These values are written by withRechargeTrace and withTraceId; they are absent when
        // those methods received null or empty strings.
        rechargeTrace = arguments?.getString("key_recharge_trace")
        traceId = arguments?.getString("key_trace_id")

        channelAdapter = ChannelAdapter()
        channelAdapter.setOnItemClickListener(object :
            BaseBindingAdapter.BindingClickListener<AdapterItemBuyCouponChannelBinding, RechargeBean.ChannelBean> {
            override fun onItemClick(
                view: View,
                data: RechargeBean.ChannelBean,
                position: Int,
                binding: AdapterItemBuyCouponChannelBinding
            ) {
                // A tap that arrives before recharge info has been bound closes the dialog rather
                // than placing an order with no item.
                if (rechargeItem == null) {
                    dismiss()
                    return
                }
                onChannelClicked(data)
            }
        })
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = channelAdapter
        viewBinding.recyclerView.addItemDecoration(
            ItemDecorationBuilder().build(10f)
        )


        viewBinding.ivClose.onSingleClick({
            closeDialog(it)
        })

        // rechargeTrace falls back to an empty string, while traceId may be passed as null.
        vipVM.loadInfo(traceId, rechargeTrace ?: "", 0)

        vipVM.observe(this) {
            handleRechargeInfo(it)
        }

        vipVM.payResult.observe(this, Observer {
            handlePayResponse(it)
        })

        // Purchase success is read from this bus key, not from payResult; payResult only decides
        // how the payment page is opened.
        LiveDataBus.with("NIM/vip/purchase/success").observe(this, Observer<Any?> {
            onPurchaseSuccess(it)
        })
    }

    /**
     * Must be set before the dialog closes; it receives true only if the success event arrived
     * first.
     */
    fun setOnDismissCallback(resp: ((Boolean) -> Unit)?) {
        onDismissCallback = resp
    }

    /**
     * Chooses by data.type. "h5" with a channel pair accepted by matchGoogleWebPay opens payInfo
     * in an external browser, and any other "h5" opens WebActivity. "deeplink" fires a plain VIEW
     * intent, and any other type shows the R.string.ha toast. A failed response shows its msg
     * instead.
     */
    private fun handlePayResponse(resp: DataResponse<*>) {
        if (resp.isSuccess) {
            if ("h5" == (resp.data as PayBean.DataBeanX?)?.type) {
                val chn = (resp.data as PayBean.DataBeanX?)?.channelName
                val subChannel = (resp.data as PayBean.DataBeanX?)?.subChannelName
                if (PayBean.matchGoogleWebPay(chn, subChannel)) {
                    // Tries a fixed browser package first; if that app is missing, startActivity
                    // throws and the catch retries without a package, so the system can pick any
                    // BROWSABLE handler.
                    try {
                        val url = (resp.data as PayBean.DataBeanX?)?.data?.payInfo
                        val uri = Uri.parse(url)
                        val googleIntent = Intent(Intent.ACTION_VIEW, uri)
                        googleIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                        googleIntent.setPackage("com.android.chrome")
                        startActivity(googleIntent)
                        NSLogUtils.log("Google浏览器打开")
                    } catch (e: Exception) {
                        NSLogUtils.log(e.message)
                        try {
                            val url = (resp.data as PayBean.DataBeanX?)?.data?.payInfo
                            val uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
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
                        val url = (resp.data as PayBean.DataBeanX?)?.data?.payInfo
                        putExtra("url", url)
                        putExtra("title", getString(R.string.yp))
                    })
                    NSLogUtils.log("APP浏览器打开")
                }


            } else if ("deeplink" == (resp.data as PayBean.DataBeanX?)?.type) {
                // Any app registered for the URI's scheme may handle it; if none is, the exception
                // leads to the same toast as an unknown type.
                try {
                    val url = (resp.data as PayBean.DataBeanX?)?.data?.payInfo
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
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
            NSLogUtils.log(resp.msg)
            ToastUtils.showShort(resp.msg)
        }
    }

    private fun onPurchaseSuccess(it: Any?) {
        // Set before dismiss() so that onDismiss hands true to the callback.
        isPaySuccess = true
        ToastUtils.showShort(R.string.yz)
        dismiss()

    }

    private fun handleRechargeInfo(it: DataResponse<*>) {
        // A success flag with null data is treated as a failure and closes the dialog.
        if (it.isSuccess && it.data != null) {
            bindRechargeItem(it.data as RechargeBean.RechargeItemBean)
            return
        }
        dismiss()

    }

    @SuppressLint("SetTextI18n")
    private fun bindRechargeItem(it: RechargeBean.RechargeItemBean) {
        rechargeItem = it
        // The price label uses only the first channel; for example, symbol "$" and money 4.99 give
        // "Only $4.99", and toPlainString keeps the amount out of exponent form.
        val channel = it.channelList?.firstOrNull()
        if (channel != null) {
            viewBinding.tvPrice.text = "Only " + channel.price?.symbol + channel.price?.money?.toPlainString()
        }

        // The adapter receives the IAP product id before the list data.
        channelAdapter.setIapProductId(it.iapProductId)

        // toList hands the adapter a new list, so later changes to channelList do not reach it.
        channelAdapter.setData(it.channelList?.toList())
    }

    private fun closeDialog(it: View) {
        dismiss()
    }

    /**
     * Writes into the existing arguments bundle if there is one, otherwise creates a bundle; a
     * null or empty value leaves arguments untouched and keeps any earlier value. Returns this so
     * calls can be chained.
     */
    fun withRechargeTrace(rechargeTrace: String?): BuySvipDialog {
        if (rechargeTrace?.isNotEmpty() == true) {
            if (arguments != null) {
                requireArguments().putString("key_recharge_trace", rechargeTrace)
            } else {
                arguments = Bundle().apply { putString("key_recharge_trace", rechargeTrace) }
            }
        }
        return this
    }

    /**
     * Same rule as withRechargeTrace, but under key_trace_id.
     */
    fun withTraceId(traceId: String?): BuySvipDialog {
        if (traceId?.isNotEmpty() == true) {
            if (arguments != null) {
                requireArguments().putString("key_trace_id", traceId)
            } else {
                arguments = Bundle().apply { putString("key_trace_id", traceId) }
            }
        }
        return this
    }

    /**
     * isGooglePay channels call vipVM.purchase with the item's iapProductId and id, and do nothing
     * if that product id is null or empty. Other channels place a server order. When
     * matchGoogleWebPay accepts their channel pair, a ConfirmDialog must be confirmed first, and
     * cancelling only closes it.
     */
    fun onChannelClicked(channel: RechargeBean.ChannelBean?) {
        if (channel?.channel?.isGooglePay == true) {
            if (rechargeItem!!.iapProductId?.isNotEmpty() == true) {
                vipVM.purchase(
                    requireActivity(),
                    OrderType.SVIP,
                    rechargeItem!!.iapProductId.toString(),
                    rechargeItem!!.id.toString(),
                    rechargeTrace
                )
            }
        } else {
            val channelName = channel?.channel?.channelName
            val subChannelName = channel?.channel?.subChannelName
            if (PayBean.matchGoogleWebPay(channelName, subChannelName)) {
                ConfirmDialog.Builder().setMessage(getString(R.string.he))
                    .setNegativeButton(getString(R.string.u4)) { dialog -> onRetryCancelled(dialog) }
                    .setPositiveButton(getString(R.string.uf)) {
                        // placeOrder gets two callbacks: one that may show the livpay_IN countdown
                        // and one that dismisses any open countdown.
                        vipVM.placeOrder(
                            rechargeItem!!.id.toString(),
                            channel!!.channel?.id?.toString() ?: "null",
                            rechargeTrace ?: "",
                            {
                                showLivpayCountdown(rechargeItem!!, channel?.channel)

                            }, {
                                dismissCountdownDialog()
                            }
                        )
                        // Closes the confirm dialog after the order request is issued, with state
                        // loss allowed.
                        it.dismissAllowingStateLoss()
                    }
                    .build().showDialog(childFragmentManager)
            } else {
                vipVM.placeOrder(
                    rechargeItem!!.id.toString(),
                    channel!!.channel?.id?.toString() ?: "null",
                    rechargeTrace ?: "",
                    {
                        showLivpayCountdown(rechargeItem!!, channel?.channel)

                    }, {
                        dismissCountdownDialog()
                    }
                )
            }
        }
    }


    /**
     * Shows CountdownDialog and returns true only when channelName contains "livpay_IN" and
     * subChannelName is set; otherwise it returns false. When the countdown finishes, pay status
     * is queried; when it is cancelled, payment is retried.
     */
    private fun showLivpayCountdown(
        rechargeItem: RechargeBean.RechargeItemBean,
        channel: RechargeBean.ChannelBean.ChannelXBean?
    ): Boolean {
        if (channel != null && channel.channelName?.contains("livpay_IN") == true && channel.subChannelName != null) {
            val countdownDialog = CountdownDialog()
            countdownDialog.setOnFinished {
                onCountdownFinished()
            }
            countdownDialog.setOnCancelled {
                retryPayment(rechargeItem)
            }
            countdownDialog.showDialog(childFragmentManager)

            return true
        }
        return false
    }

    private fun onCountdownFinished() {
        NSLogUtils.log("倒计时完成")
        // Polls the order outcome through the view model once the countdown has run out.
        vipVM.queryPayStatus()
    }

    /**
     * Places a plain order for the first livpay_IN channel that has no subChannelName and then
     * stops; if none matches, nothing happens. No callbacks are passed, so no new countdown
     * follows.
     */
    private fun retryPayment(rechargeItem: RechargeBean.RechargeItemBean) {

        if (rechargeItem.channelList?.isNotEmpty() == true) {
            rechargeItem.channelList?.forEach { channel ->
                if (
                    channel.channel?.channelName?.contains("livpay_IN") == true &&
                    channel.channel?.subChannelName == null

                ) {
                    NSLogUtils.log("重试支付")
                    vipVM.placeOrder(
                        rechargeItem.id.toString(),
                        channel.channel?.id?.toString() ?: "null",
                        rechargeTrace ?: ""
                    )
                    return
                }
            }
        }
    }

    private fun onRetryCancelled(dialog: ConfirmDialog) {
        dialog.dismissAllowingStateLoss()
    }


    private fun dismissCountdownDialog() {
        // Looks up the dialog with the class's simple name as its tag; if no CountdownDialog is
        // found under that tag, nothing is dismissed.
        val dialog = childFragmentManager.findFragmentByTag(CountdownDialog::class.simpleName)
        if (dialog is CountdownDialog) {
            dialog.dismiss()
        }
    }

    /**
     * The dialog is anchored at the bottom, uses wrap-content height and registers under the
     * Recharge window type.
     */
    override fun getGravity(): Int =
        Gravity.BOTTOM
    override fun getWindowHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getWindowType(): WindowStateUtils.WindowType =
        WindowStateUtils.WindowType.Recharge

    val isTransparentBackground: Boolean
        get() = false
}
