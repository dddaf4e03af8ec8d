/*
 * Shows a centered VIP offer dialog that loads a recharge list through VipVM, displays the first
 * active item's price next to a struck-through doubled price, and starts payment for that item
 * when confirm is tapped. initView registers the dialog with the window-state manager, attaches
 * observers and then requests the list; onDismiss unregisters it. The confirm handler picks a path
 * by channel count and kind: Google in-app purchase, a confirmation before Google web pay, a
 * direct order, or a channel picker when there are several channels. Order results arrive through
 * payResult and open in a browser, an in-app web page or a deep link. A livpay_IN channel with a
 * sub-channel also gets a countdown that polls the payment status or retries the payment.
 */
package app.cylatix.syveza.dialog

import android.os.Bundle
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.dialog.PermissionDialogFragment
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import click.onClick
import com.base.common.util.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.DialogVipBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.example.common.base.ui.BaseUI
import java.math.BigDecimal

/**
 * rechargeTrace goes to every list load, purchase and order made here; traceId comes from the
 * arguments bundle and is only sent with list loads.
 */
class VipDialog(private val rechargeTrace: String) : PermissionDialogFragment<DialogVipBinding>(),
    WindowStateUtils.WindowStateListener {
    /**
     * Set by the rechargeData observer to the first active item. While it is null, a confirm tap
     * only reloads the list.
     */
    private var selectedItem: RechargeBean.RechargeItemBean? = null
    private val viewModel by viewModels<VipVM>()
    /**
     * Read from arguments in initView, so withTraceId has to run before initView for the value to
     * be used.
     */
    private var traceId: String? = null
    private var payTypeDialog: RechargePayTypeDialog? = null

    /**
     * The framework re-creates fragments through a no-argument constructor. After re-creation
     * rechargeTrace is empty, while traceId is still restored from the arguments bundle.
     */
    constructor() : this("")

    //============================= Dialog生命周期 =============================

    private var payData: PayBean.DataBeanX? = null

    override fun initView() {
        super.initView()
        // Paired with removeWindow in onDismiss; getWindowType reports this entry as a Recharge
        // window.
        WindowStateUtils.WindowStateManager.getInstance().addWindow(this)
        // Observers are attached before the first loadRechargeList call below, and this call also
        // registers the view model with the host activity.
        observeViewModel()

        traceId = arguments?.getString(key_trace_id)

        // 原价添加删除线
        viewBinding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG


        // 高亮显示关键词
        try {
            // Any exception while building the span is swallowed, and text3 keeps its previous
            // text.
            val priceColor = Color.parseColor("#EF3920")
            val keyWord = "5000"
            val fullText = "Check in for $keyWord Gems"
            // In "Check in for 5000 Gems" the keyword starts at index 13, so the span covers
            // indices 13 to 17 and colors only the digits. EXCLUSIVE_EXCLUSIVE keeps text inserted
            // at either edge uncolored.
            val start = fullText.indexOf(keyWord)
            val end = start + keyWord.length
            val spannable = SpannableStringBuilder(fullText)
            spannable.setSpan(
                ForegroundColorSpan(priceColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            viewBinding.text3.text = spannable
        } catch (e: Exception) {
        }


        // 初始化
        viewModel.loadRechargeList(traceId, rechargeTrace, 0)

        viewBinding.btnConfirm.onClick {

            // Users whose vipLevel is above zero get a toast, and no purchase or order is started.
            if (MyApplication.getCurrentUser().vipLevel > 0) {
                ToastUtils.showShort(R.string.iq)
                return@onClick
            }
            // With no active item loaded yet, the tap only re-requests the list; the user has to
            // tap again once rechargeData delivers an item.
            if (selectedItem == null) {
                viewModel.loadRechargeList(traceId, rechargeTrace, 0)
                return@onClick
            }

            // channelSize is null when channelList is null. That value matches neither 0 nor 1, so
            // it falls through to the picker branch below.
            val channelSize = selectedItem?.channelList?.size
            if (channelSize == 0) return@onClick // 支付通道无效
            if (channelSize == 1) {
                // A Google Pay channel goes through in-app purchase with iapProductId. If that id
                // is empty, nothing is started and the handler still returns.
                if (selectedItem!!.channelList?.get(0)?.channel?.isGooglePay == true) {
                    if (StringUtil.isNotEmpty(selectedItem!!.iapProductId)) {
                        viewModel.purchase(
                            requireActivity(),
                            OrderType.VIP,
                            selectedItem!!.iapProductId!!,
                            trace = rechargeTrace
                        )
                    }
                    return@onClick
                }

                // 只有一个支付渠道时判断是否为Google Pay
                val channelBean = selectedItem!!.channelList?.get(0)

                // Google web pay needs the user's consent in a ConfirmDialog first. The order is
                // created from the positive button, which then closes the confirmation.
                if (PayBean.matchGoogleWebPay(
                        channelBean?.channel?.channelName,
                        channelBean?.channel?.subChannelName
                    )
                ) {
                    ConfirmDialog.Builder()
                        .setMessage(getString(R.string.he))
                        .setNegativeButton(getString(R.string.u4)) { it.dismissAllowingStateLoss() }
                        .setPositiveButton(getString(R.string.uf)) {
                            // shouldCountdown shows a CountdownDialog only for a qualifying
                            // livpay_IN channel and reports whether it did. onCancel closes that
                            // countdown again.
                            viewModel.createOrder(
                                orderType = selectedItem!!.id.toString(),
                                channelId = channelBean?.channel?.id.toString(),
                                traceId = rechargeTrace ?: "",
                                shouldCountdown = {
                                    showCountdownIfLivpay(selectedItem!!, channelBean?.channel)
                                },
                                onCancel = {
                                    dismissCountdownDialog()
                                }
                            )
                            it.dismissAllowingStateLoss()
                        }
                        .build().showDialog(childFragmentManager)
                } else {


                    // Any other single channel creates the order at once, without a confirmation
                    // step.
                    viewModel.createOrder(
                        orderType = selectedItem!!.id.toString(),
                        channelId = channelBean?.channel?.id.toString(),
                        traceId = rechargeTrace ?: "",
                        shouldCountdown = {
                            showCountdownIfLivpay(selectedItem!!, channelBean?.channel)
                        },
                        onCancel = {
                            dismissCountdownDialog()
                        }
                    )
                }
                return@onClick
            } else {
                // With two or more channels the user picks one in RechargePayTypeDialog.
                // onChannelSelected then repeats the single-channel routing for the chosen
                // channel: in-app purchase, confirmed web pay, or a direct order.
                payTypeDialog = RechargePayTypeDialog(
                    OrderType.VIP,
                    selectedItem!!
                )

                payTypeDialog!!.setPayChannelListener(object :
                    RechargePayTypeDialog.PayChannelListener {
                    override fun onChannelSelected(channel: RechargeBean.ChannelBean) {
                        if (channel.channel?.isGooglePay == true) {
                            if (StringUtil.isNotEmpty(selectedItem!!.iapProductId)) {
                                viewModel.purchase(
                                    requireActivity(),
                                    OrderType.VIP,
                                    selectedItem!!.iapProductId!!,
                                    trace = rechargeTrace
                                )
                            }
                            return
                        }
                        //Google Web支付
                        if (PayBean.matchGoogleWebPay(
                                channel.channel?.channelName,
                                channel.channel?.subChannelName
                            )
                        ) {
                            ConfirmDialog.Builder()
                                .setMessage(getString(R.string.he))
                                .setNegativeButton(getString(R.string.u4)) { it.dismissAllowingStateLoss() }
                                .setPositiveButton(getString(R.string.uf)) {
                                    viewModel.createOrder(
                                        orderType = selectedItem!!.id.toString(),
                                        channelId = channel?.channel?.id.toString(),
                                        traceId = rechargeTrace ?: "",
                                        shouldCountdown = {
                                            showCountdownIfLivpay(
                                                selectedItem!!,
                                                channel.channel
                                            )
                                        },
                                        onCancel = {
                                            dismissCountdownDialog()
                                        }
                                    )
                                    it.dismissAllowingStateLoss()
                                }
                                .build().showDialog(childFragmentManager)
                            return
                        }

                        viewModel.createOrder(
                            orderType = selectedItem!!.id.toString(),
                            channelId = channel.channel?.id.toString(),
                            traceId = rechargeTrace ?: "",
                            shouldCountdown = {
                                showCountdownIfLivpay(selectedItem!!, channel.channel)
                            },
                            onCancel = {
                                dismissCountdownDialog()
                            }
                        )
                    }
                })

                // Shown through childFragmentManager, so the picker belongs to this dialog's
                // fragment manager.
                payTypeDialog!!.showDialog(childFragmentManager)
            }


        }
        // Back presses are not set to close this dialog (see shouldCloseOnBack), so this icon is
        // the close action wired here.
        viewBinding.ivClose.onClick {
            dismiss()
        }

    }
    /**
     * Looks the countdown up only under the CountdownDialog simple-name tag. If no such dialog is
     * showing, the call does nothing.
     */
    private fun dismissCountdownDialog() {
        // 关闭对应 Tag 的对话框
        (childFragmentManager.findFragmentByTag(CountdownDialog::class.simpleName) as? CountdownDialog)?.dismiss()
    }

    override fun getWindowType(): WindowStateUtils.WindowType {
        return WindowStateUtils.WindowType.Recharge
    }

    override fun getGravity(): Int = Gravity.CENTER
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Both supertypes supply getPageName, so Kotlin requires an override. This one picks the
     * WindowStateListener version; getPageId below does the same.
     */
    override fun getPageName(): String {
        return super<WindowStateUtils.WindowStateListener>.getPageName()
    }

    override fun getPageId(): String {
        return super<WindowStateUtils.WindowStateListener>.getPageId()
    }

    /**
     * Returns false, so the base dialog is told that back presses should not close it.
     */
    override fun shouldCloseOnBack(): Boolean = false
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes the entry added in initView, so the manager no longer counts this dialog once it
        // is dismissed.
        WindowStateUtils.WindowStateManager.getInstance().removeWindow(this)
    }

    /**
     * 观察ViewModel数据变化
     */
    private fun observeViewModel() {
        // BaseUI is checked first, so a host of both types registers only through addViewModel. A
        // host of neither type registers nothing.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).addViewModel(viewModel)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).registerViewModel(viewModel)
        }


        viewModel.rechargeData.observe(this) { data ->
            try {
                // Scans the list in order and keeps the first item whose isActive is set. If no
                // item is active, selectedItem keeps its earlier value.
                if (!data.list.isNullOrEmpty()) {

                    val size = data.list?.size
                    if (size != null) {
                        for (i in 0 until size) {
                            val bean: RechargeBean.RechargeItemBean = data.list!![i]
                            if (bean.isActive) {

                                selectedItem = bean
                                break
                            }
                        }
                    }

                    selectedItem?.let {
                        // The price comes from the item's first channel. An empty or null
                        // channelList throws here, and the surrounding catch then leaves both
                        // price views unchanged.
                        val channelBean = it.channelList!!.first()

                        viewBinding.tvPrice.text =
                            getString(
                                R.string.fc,
                                channelBean.price?.symbol + channelBean.price?.money?.toPlainString()
                            )

                        if (channelBean.price?.money != null) {
                            // The struck-through original price is twice the current money: 9.99
                            // shows as 19.98. toPlainString keeps BigDecimal out of exponent
                            // notation. This line is skipped when money is null.
                            viewBinding.tvOriginalPrice.text =
                                getString(
                                    R.string.fc,
                                    channelBean.price!!.symbol + channelBean.price!!.money!!.multiply(
                                        BigDecimal("2")
                                    ).toPlainString()
                                )
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }


        // Any event posted under this bus key shows the success toast and closes the dialog.
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            ToastUtils.showShort(R.string.yz)
            dismiss()
        }

        viewModel.payResult.observe(this) { result ->
            if (result.isSuccess) {

                // Kept in a field, so the branches below read the type, channel names and payInfo
                // of the latest successful order.
                payData = result.data as PayBean.DataBeanX?

                if ("h5" == payData?.type) {
                    // h5 results for Google web pay open in an external browser; other h5 results
                    // open in the in-app WebActivity.
                    if (PayBean.matchGoogleWebPay(
                            payData?.channelName,
                            payData?.subChannelName
                        )
                    ) {
                        var intent: Intent

                        //如果有chrome浏览器 优先使用chrome打开
                        try {
                            val uri: Uri = Uri.parse(payData?.data?.payInfo)
                            intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // setPackage limits the intent to Chrome. If Chrome is missing,
                            // startActivity throws, the catch retries with any browsable handler,
                            // and a toast is shown if that also fails.
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            try {
                                val uri: Uri = Uri.parse(payData?.data?.payInfo)
                                intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                            } catch (e: java.lang.Exception) {
                                ToastUtils.showShort(R.string.ha)
                            }

                        }
                    } else {

                        // payInfo is passed as the "url" extra, and a string resource is passed as
                        // the page title.
                        startActivity(Intent(context, WebActivity::class.java).apply {
                            putExtra("url", payData?.data?.payInfo)
                            putExtra("title", getString(R.string.yp))
                        })
                    }

                } else if ("deeplink" == payData?.type) {
                    // A deeplink result hands payInfo to whatever app handles ACTION_VIEW for that
                    // URI. A toast is shown if none can be started.
                    try {
                        val uri: Uri = Uri.parse(payData?.data?.payInfo)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: java.lang.Exception) {
                        ToastUtils.showShort(R.string.ha)
                    }
                } else {
                    // Results of any other type only show a toast.
                    ToastUtils.showShort(R.string.ha)
                }


            } else {
                // Failed results show the message supplied with the result.
                ToastUtils.showShort(result.msg)
            }
        }


    }


    /**
     * Shows the countdown only when channelName contains "livpay_IN" and subChannelName is
     * non-null, and returns true in that case and false otherwise. This Boolean is what each
     * createOrder call's shouldCountdown lambda yields.
     */
    private fun showCountdownIfLivpay(
        bean: RechargeBean.RechargeItemBean,
        channelBean: RechargeBean.ChannelBean.ChannelXBean?
    ): Boolean {
        if (channelBean?.channelName?.contains("livpay_IN") == true && channelBean.subChannelName != null) {
            CountdownDialog().apply {
                setOnFinished {
                    NSLogUtils.d("倒计时完成")
                    // When the countdown ends, the view model is asked for the payment status. The
                    // answer is not handled in this function.
                    viewModel.queryPayStatus()
                }
                setOnRetry {
                    // Retry scans the item's channels in order for the first livpay_IN channel
                    // without a sub-channel and orders through it with no countdown callbacks. If
                    // no channel matches, retry does nothing.
                    if (bean.channelList.isNullOrEmpty()) return@setOnRetry
                    for (bean1 in bean.channelList) {
                        val channel = bean1.channel?.channelName ?: continue
                        if (channel.contains("livpay_IN") && bean1.channel?.subChannelName == null) {
                            NSLogUtils.d("重试支付")
                            viewModel.createOrder(
                                orderType = selectedItem!!.id.toString(),
                                channelId = bean1.channel?.id.toString(),
                                traceId = rechargeTrace ?: ""
                            )
                            return@setOnRetry
                        }
                    }
                }
            }.showDialog(childFragmentManager)
            return true
        }
        return false
    }

    companion object {
        private const val key_trace_id = "key_trace_id"
    }

    /**
     * Stores a non-empty traceId in the arguments bundle, creating the bundle if needed, and
     * returns this for chaining. Null or empty ids leave the arguments as they were.
     */
    fun withTraceId(traceId: String?): VipDialog {
        if (!traceId.isNullOrEmpty()) {
            if (arguments != null) {
                requireArguments().putString(key_trace_id, traceId)
            } else {
                val bundle = Bundle()
                bundle.putString(key_trace_id, traceId)
                arguments = bundle
            }
        }
        return this
    }

}
