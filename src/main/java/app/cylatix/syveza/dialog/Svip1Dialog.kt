/*
 * Shows a non-cancelable SVIP offer. It loads one recharge item through VipVM, shows its price and
 * sends a purchase down one of three paths: an in-app purchase, an order whose pay response is
 * opened in a browser, WebActivity or another app, or an order followed by a countdown dialog for
 * matching channels. The dialog registers with WindowStateUtils in onInitViews and unregisters in
 * onDismiss, which also hands resultCallback the purchased flag. Trace values must be set with
 * withRechargeTrace and withTraceId before the views are built, because onInitViews reads the
 * arguments only once.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R

import app.dialog.PermissionDialogFragment
import click.onSingleClick

import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.DialogSvip1Binding
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.example.common.base.ui.BaseUI

import java.math.BigDecimal

class Svip1Dialog : PermissionDialogFragment<DialogSvip1Binding>(), WindowStateUtils.WindowStateListener {

    /**
     * Set only by bindPrice. While it is null, the recharge button does nothing.
     */
    var selectedItem : RechargeBean.RechargeItemBean? = null
    /**
     * Only onPurchaseSuccess sets this to true, so closing through ConfirmDialog or a failed load
     * reports false.
     */
    private var purchased = false
    /**
     * Set to null in onDestroyView. onDismiss invokes it only if it is still set.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    var traceId : String? = null
    var rechargeTrace : String? = null


    private val vipViewModel by viewModels<VipVM>()

    /**
     * Looks up the CountdownDialog whose tag is its class's simple name and does nothing if none
     * is attached.
     */
    private fun dismissRetryDialog() {
        (childFragmentManager.findFragmentByTag(CountdownDialog::class.simpleName) as? CountdownDialog)?.dismiss()
    }

    override fun onInitViews() {
        super.onInitViews()
        WindowStateUtils.instance.addWindow(this)
        // Back presses cannot close the dialog. It closes only through the close confirmation, a
        // failed item load or a purchase success.
        isCancelable = false
        // BaseUI is checked first, and a host of neither type does not observe this view model.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).observeViewModel(vipViewModel)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).observeViewModel(vipViewModel)
        }
        // Null when the builder methods never stored a value, so loadInfo and placeOrder receive
        // an empty string instead.
        rechargeTrace = arguments?.getString("key_recharge_trace")
        traceId = arguments?.getString("key_trace_id")

        //为ui绑定点击事件
        viewBinding.btnRecharge.onSingleClick({ onRechargeClick(it) })
        // 原价加删除线（Paint.STRIKE_THRU_TEXT_FLAG）
        viewBinding.tvOriginalPrice.paintFlags = viewBinding.tvOriginalPrice.paintFlags or 16
        viewBinding.ivClose.onSingleClick({ onCloseClick(it) })

        vipViewModel.loadInfo(traceId, rechargeTrace ?: "", 0)
        // 监听充值项
        vipViewModel.observe(this) { onRechargeItemLoaded(it) }
        // 监听订单事件后是否浏览器打开，或者跳转app
        vipViewModel.payResult.observe(this) { handlePayResponse(it) }
        // 支付成功
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) { onPurchaseSuccess(it) }
    }

    private fun onRechargeClick(view: View) {
        // Opens the pay-type chooser only after an item has loaded. The chosen channel comes back
        // through onChannelSelected.
        selectedItem?.let {
            RechargePayTypeDialog(OrderType.SVIP, it).also {
                it.setPayChannelListener { channel ->
                    onChannelSelected(channel)
                }
            }.showDialog(childFragmentManager)
        }
    }

    /**
     * A non-null channel that reports isGooglePay takes the purchase path. Otherwise the channel
     * is checked for web pay, which shows a tip dialog before placing the order, and all other
     * channels place the order directly. A null bean also reaches the web-pay check, with null
     * names.
     */
    private fun onChannelSelected(bean : RechargeBean.ChannelBean?) {
        if (bean != null) {
            val channel = bean.channel
            if (channel != null && channel.isGooglePay) {
                if (!selectedItem!!.iapProductId.isNullOrEmpty()) {
                    vipViewModel.purchase(
                        requireActivity(),
                        OrderType.SVIP,
                        selectedItem!!.iapProductId.toString(),
                        selectedItem!!.id.toString(),
                        rechargeTrace
                    )
                }
                // This returns even when iapProductId is empty, so an in-app channel never falls
                // through to placing an order.
                return
            }
        }
        // Google网页支付先弹出提示
        if (PayBean.matchGoogleWebPay(bean?.channel?.channelName, bean?.channel?.subChannelName)) {
            CommonTipDialog.Builder()
                .setTitle(getString(R.string.he))
                .setCancelButton(getString(R.string.u4)) { it.dismissAllowingStateLoss() }
                .setConfirmButton(getString(R.string.uf)) {
                    // The first callback may show the countdown dialog, and the second closes it
                    // through dismissRetryDialog.
                    vipViewModel.placeOrder(
                        selectedItem!!.id.toString(),
                        bean!!.channel?.id.toString(),
                        rechargeTrace ?: "",
                        { showCountdownIfNeeded(selectedItem!!, bean?.channel) },
                        { dismissRetryDialog() }
                    )
                    it.dismissAllowingStateLoss()
                }
                .build()
                .showDialog(childFragmentManager)
            return
        }
        vipViewModel.placeOrder(
            selectedItem!!.id.toString(),
            bean!!.channel?.id.toString(),
            rechargeTrace ?: "",
            { showCountdownIfNeeded(selectedItem!!, bean?.channel) },
            { dismissRetryDialog() }
        )
    }

    /**
     * The positive button closes this dialog. The negative button acts as a tap on the recharge
     * button, so the user returns to the pay flow.
     */
    private fun onCloseClick(view: View) {
        ConfirmDialog().apply {
            setPositive {
                dismissDialog()
            }
            setNegative {
                clickRechargeButton()
            }
        }.showDialog(childFragmentManager)
    }

    private fun dismissDialog() { dismiss() }
    private fun clickRechargeButton() { viewBinding.btnRecharge.performClick() }

    /**
     * A null or empty trace leaves the arguments untouched. An existing bundle is added to rather
     * than replaced, so withTraceId("a").withRechargeTrace("b") keeps both keys in whichever order
     * the calls are made.
     */
    fun withRechargeTrace(trace: String?): Svip1Dialog {
        if (!trace.isNullOrEmpty()) {
            if (arguments != null) {
                requireArguments().putString("key_recharge_trace", trace)
                return this
            }
            val bundle = Bundle()
            bundle.putString("key_recharge_trace", trace)
            arguments = bundle
        }
        return this
    }

    /**
     * Works like withRechargeTrace but stores the value under key_trace_id.
     */
    fun withTraceId(id: String?): Svip1Dialog {
        if (!id.isNullOrEmpty()) {
            if (arguments != null) {
                requireArguments().putString("key_trace_id", id)
                return this
            }
            val bundle = Bundle()
            bundle.putString("key_trace_id", id)
            arguments = bundle
        }
        return this
    }

    override fun getWindowType(): WindowStateUtils.WindowType = WindowStateUtils.WindowType.Recharge

    // Gravity.CENTER
    override fun getGravity(): Int = 17

    // ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getWindowHeight(): Int = -2

    /**
     * Declares no override, so nothing in this file calls it.
     */
    fun canceledOnTouchOutside(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        resultCallback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unregisters the window that onInitViews added, then reports the result.
        WindowStateUtils.instance.removeWindow(this)
        resultCallback?.invoke(purchased)
    }





    //绑定界面的金币价格数据
    private fun bindPrice(item: RechargeBean.RechargeItemBean?) {
        // The item becomes selected even if it has no channels. In that case the price texts stay
        // as they were.
        selectedItem = item
        val channel = item?.channelList?.firstOrNull()
        // 绑对价格
        if (channel != null){
            // For example, a money value of 4.99 with the symbol "$" shows "$4.99" and an original
            // price of "$9.98". toPlainString keeps the text out of exponent notation.
            val money = channel.price!!.money
            viewBinding.tvPrice.text = channel.price?.currencySymbol + money.toPlainString()
            viewBinding.tvOriginalPrice.text = channel.price?.currencySymbol + money.multiply(BigDecimal(2)).toPlainString()
        }
    }

    private fun onRechargeItemLoaded(it : DataResponse<*>){
        // A failed response or null data closes the dialog, because nothing could be offered.
        if (it.isSuccess && it.data != null){
            bindPrice(it.data as RechargeBean.RechargeItemBean)
        } else{
            dismiss()
        }
    }

    /**
     * Branches on the DataBeanX type. An "h5" response that matches web pay opens in an external
     * browser. Any other "h5" response opens in WebActivity, a "deeplink" response opens in any
     * app that handles the URI, and all other types show a toast. A failed response shows its msg.
     */
    private fun handlePayResponse(it: DataResponse<*>) {
        if (it.isSuccess){
            if ("h5" == (it.data as? PayBean.DataBeanX)?.type && PayBean.matchGoogleWebPay((it.data as? PayBean.DataBeanX)?.channelName, (it.data as? PayBean.DataBeanX)?.subChannelName)) {
                try {
                    val uri =
                        Uri.parse((it.data as? PayBean.DataBeanX)?.data?.payInfo)
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        uri
                    )
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Pins the intent to one browser package. If that package is missing,
                    // startActivity throws and the catch retries without a package.
                    intent.setPackage("com.android.chrome")
                    this@Svip1Dialog.startActivity(intent)
                    NSLogUtils.log("Google浏览器打开")
                } catch (e: Exception) {
                    NSLogUtils.log(e.message)
                    //没有Google 浏览器
                    try {
                        val uri =
                            Uri.parse((it.data as? PayBean.DataBeanX)?.data?.payInfo)
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            uri
                        )
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // With no package set, the system picks any browsable activity. If none
                        // exists, a toast is shown.
                        this@Svip1Dialog.startActivity(intent)
                        NSLogUtils.log("系统浏览器打开")
                    } catch (e: Exception) {
                        NSLogUtils.log(e.message)
                        ToastUtils.showShort(R.string.ha)
                    }
                }
            } else if ("h5" == (it.data as? PayBean.DataBeanX)?.type) {
                val intent =
                    Intent(requireContext(), WebActivity::class.java)
                // WebActivity reads the pay URL from the "url" extra and the page title from
                // "title".
                intent.putExtra(
                    "url",
                    (it.data as? PayBean.DataBeanX)?.data?.payInfo
                )
                intent.putExtra(
                    "title",
                    getString(R.string.yp)
                )
                this@Svip1Dialog.startActivity(intent)
                NSLogUtils.log("APP浏览器打开")
            } else if ("deeplink" == (it.data as? PayBean.DataBeanX)?.type) {
                //外部应用打开
                try {
                    // A null payInfo makes Uri.parse throw, which is caught and shown as the same
                    // failure toast.
                    val uri =
                        Uri.parse((it.data as? PayBean.DataBeanX)?.data?.payInfo)
                    this@Svip1Dialog.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            uri
                        )
                    )
                    NSLogUtils.log("跳转到外部应用")
                } catch (e: Exception) {
                    NSLogUtils.log(e.message)
                    ToastUtils.showShort(R.string.ha)
                }
            } else {
                //没有找到打开方式
                NSLogUtils.log("没有找到打开方式")
                ToastUtils.showShort(R.string.ha)
            }
        }else{
            NSLogUtils.log(it.msg)
            ToastUtils.showShort(it.msg)
        }
    }
    // 支付成功后自动关闭
    private fun onPurchaseSuccess(it: Any?) {
        // Set before dismiss so that onDismiss passes true to resultCallback.
        purchased = true
        ToastUtils.showShort(R.string.yz)
        dismiss()
    }

    // livpay_IN 渠道需要倒计时弹窗，返回是否已弹出
    private fun showCountdownIfNeeded(bean: RechargeBean.RechargeItemBean, channel: RechargeBean.ChannelBean.ChannelXBean?): Boolean {
        // Shows the countdown only when channelName contains livpay_IN and subChannelName is
        // non-null. It returns true only in that case.
        if (channel != null) {
            val channelName = channel.channelName
            if (channelName != null && channelName.contains("livpay_IN") && channel.subChannelName != null) {
                CountdownDialog().apply {
                    setOnFinished { onCountdownFinished() }
                    // Retry receives the whole item so it can look through every channel in it.
                    setOnRetry { retryPayment(bean) }
                }.showDialog(childFragmentManager)
                return true
            }
        }
        return false
    }

    //倒计时调用
    private fun onCountdownFinished() {
        NSLogUtils.log("倒计时完成")
        // When the countdown ends, the view model queries the order's pay status.
        vipViewModel.queryPayStatus()
    }





    // 重试支付
    private fun retryPayment(it: RechargeBean.RechargeItemBean) {
        // Places a new order on the first channel whose name contains livpay_IN and whose
        // subChannelName is null. It uses the three-argument placeOrder, so no countdown callback
        // is passed. An absent channel id is sent as the text "null".
        it.channelList?.takeIf { it.isNotEmpty() }?.let { channels ->
            for (channel in channels) {
                if (channel.channel?.channelName?.contains("livpay_IN") == true && channel.channel.subChannelName == null) {
                    NSLogUtils.log("重试支付")
                    vipViewModel.placeOrder(it.id.toString(),
                        channel.channel?.id?.toString()?:"null", rechargeTrace?:"")
                    break
                }
            }
        }
    }
}
