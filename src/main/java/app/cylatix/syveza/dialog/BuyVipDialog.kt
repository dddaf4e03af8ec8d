package app.cylatix.syveza.dialog

import adapter.ChannelAdapter
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import app.dialog.PermissionDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemBuyCouponChannelBinding
import com.syveza.app.databinding.DialogBuyVipBinding
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean.ChannelBean
import com.syveza.app.mvp.bean.RechargeBean.RechargeItemBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.example.common.base.ui.BaseUI
import w7.BaseBindingAdapter
import widget.ItemDecorationBuilder
import click.onSingleClick as setOnSafeClick

class BuyVipDialog : PermissionDialogFragment<DialogBuyVipBinding>(),
    WindowStateUtils.WindowStateListener {

    private lateinit var channelAdapter: ChannelAdapter
    private var traceId: String? = null
    private var selectedItem: RechargeItemBean? = null
    private val vipVm: VipVM by viewModels()
    private var dismissCallback: ((Boolean) -> Unit)? = null
    private var paymentSucceeded: Boolean = false
    private var rechargeTrace: String? = null

    fun setDismissCallback(cb: ((Boolean) -> Unit)?) {
        this.dismissCallback = cb
    }

    override fun getWindowType(): WindowStateUtils.WindowType {
        return WindowStateUtils.WindowType.Recharge
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }


    // Java-like fluent setters
    fun setRechargeTrace(rechargeTrace: String?): BuyVipDialog {
        // Null or empty values are skipped and keep any earlier value. The arguments bundle is
        // created on first use.
        if (!rechargeTrace.isNullOrEmpty()) {
            if (arguments == null) {
                arguments = Bundle().apply {
                    putString("key_recharge_trace", rechargeTrace)
                }
            } else {
                requireArguments().putString("key_recharge_trace", rechargeTrace)
            }
        }
        return this
    }

    fun setTraceId(traceId: String?): BuyVipDialog {
        if (!traceId.isNullOrEmpty()) {
            if (arguments == null) {
                arguments = Bundle().apply {
                    putString("key_trace_id", traceId)
                }
            } else {
                requireArguments().putString("key_trace_id", traceId)
            }
        }
        return this
    }

    fun setAvatar(avatar: String?): BuyVipDialog {
        if (!avatar.isNullOrEmpty()) {
            if (arguments == null) {
                arguments = Bundle().apply {
                    putString("key_avatar", avatar)
                }
            } else {
                requireArguments().putString("key_avatar", avatar)
            }
        }
        return this
    }


    fun setDesc(desc: String?): BuyVipDialog {
        if (!desc.isNullOrEmpty()) {
            if (arguments == null) {
                arguments = Bundle().apply {
                    putString("key_desc", desc)
                }
            } else {
                requireArguments().putString("key_desc", desc)
            }
        }
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, a later onDismiss invokes no callback.
        this.dismissCallback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        WindowStateUtils.WindowStateManager.getInstance().unregister(this)
        // Reports false unless the purchase success event arrived before dismissal.
        dismissCallback?.invoke(paymentSucceeded)
    }
    override fun initView() {
        super.initView()
        WindowStateUtils.WindowStateManager.getInstance().register(this)
        // Back press and outside taps do not close the dialog. Only the close button, a tap with
        // no item bound, or a purchase success event do.
        isCancelable = false

        // A host that is neither BaseUI nor BaseActivity gets no view model registration.
        if (requireActivity() is BaseUI) {
            val ui = requireActivity() as BaseUI
            ui.registerViewModel(vipVm)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).attachVm(vipVm)
        }

        // Arguments are read only here, so the setters must run before the dialog is shown.
        this.rechargeTrace = arguments?.getString("key_recharge_trace")
        this.traceId = arguments?.getString("key_trace_id")

        this.channelAdapter = ChannelAdapter().apply {
            setOnItemClickListener(object :
                BaseBindingAdapter.BindingClickListener<AdapterItemBuyCouponChannelBinding, ChannelBean> {
                override fun onItemClick(
                    view: View,
                    data: ChannelBean,
                    position: Int,
                    binding: AdapterItemBuyCouponChannelBinding
                ) {
                    // With no active recharge item bound, a channel tap closes the dialog, because
                    // onChannelPay dereferences selectedItem with !!.
                    if (selectedItem == null) {
                        dismiss()
                        return
                    }
                    onChannelPay(data)
                }
            })
        }

        viewBinding.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = channelAdapter
            recyclerView.addItemDecoration(ItemDecorationBuilder().build(10f))
            ivClose.setOnSafeClick({ dismiss() })
        }


        vipVm.loadRechargeList(traceId, rechargeTrace, 0)
        vipVm.rechargeData.observe(this) {
            // Only the first item with isActive is bound. A null or empty list, or one with no
            // active item, leaves selectedItem null and the channel list empty.
            it.list?.takeIf { it.isNotEmpty() }?.run {
                for (rechargeItemBean in this) {
                    if (rechargeItemBean.isActive) {
                        bindItem(rechargeItemBean)
                        break
                    }
                }
            }

        }

        vipVm.payResult.observe(this) {
            // A failed result shows its message and nothing is opened.
            if (!it.isSuccess) {
                ToastUtils.showShort(it.msg)
                return@observe
            }
            val payBean = it.data as PayBean.DataBeanX?
            if ("h5" == payBean?.type) {
                if (PayBean.matchGoogleWebPay(payBean?.channelName, payBean?.subChannelName)) {
                    try {
                        val uri = Uri.parse(payBean?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // 优先打开Chrome
                        intent.setPackage("com.android.chrome")
                        // Throws if Chrome is not installed. The catch then retries without a
                        // package.
                        startActivity(intent)
                    } catch (e: Exception) {
                        // 如果Chrome不存在，使用默认浏览器
                        try {
                            val uri = Uri.parse(payBean?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            startActivity(intent)
                        } catch (e2: Exception) {
                            // Neither Chrome nor any browser could open the pay link.
                            ToastUtils.showShort(R.string.ha)
                        }
                    }
                } else {
                    // Other h5 payments open inside WebActivity.
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("url", payBean?.data?.payInfo)
                    intent.putExtra("title", getString(R.string.yp))
                    startActivity(intent)
                }
            } else if ("deeplink" == payBean?.type) {
                try {
                    val uri = Uri.parse(payBean?.data?.payInfo)
                    // Deeplink payments open whatever app handles the URI. A missing handler falls
                    // to the toast.
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    ToastUtils.showShort(R.string.ha)
                }
            } else {
                // Any other pay type is shown as a failure.
                ToastUtils.showShort(R.string.ha)
            }
        }

        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            // Set before dismiss() so onDismiss reports true.
            this.paymentSucceeded = true
            ToastUtils.showShort(R.string.yz)
            dismiss()
        }
    }


    private fun bindItem(rechargeItemBean: RechargeItemBean) {
        this.selectedItem = rechargeItemBean
        rechargeItemBean.channelList?.firstOrNull()?.run {
            viewBinding.run {
                // Price comes from the first channel, for example symbol "$" and money 4.99 give
                // "Only $4.99". toPlainString keeps plain digits with no exponent.
                tvPrice.text = "Only ${price?.symbol}${price?.money?.toPlainString()}"
            }
        }
        channelAdapter.productId = rechargeItemBean.iapProductId
        // toList hands the adapter a new list rather than the bean's own.
        channelAdapter.setItems(rechargeItemBean.channelList?.toList())
    }

    private fun onChannelPay(channel: ChannelBean?) {
        if (channel?.channel?.isGooglePay == true) {
            // Google Pay starts only with a non-empty iapProductId. Otherwise the tap does
            // nothing.
            selectedItem!!.iapProductId?.takeIf { !it.isNullOrEmpty() }?.let {
                vipVm.purchase(
                    requireActivity(),
                    OrderType.VIP,
                    selectedItem!!.iapProductId!!,
                    trace = rechargeTrace
                )
            }
            return
        }

        // Google web-pay channels need confirmation first. The negative button only closes the
        // confirm dialog.
        if (PayBean.matchGoogleWebPay(channel?.channel?.channelName, channel?.channel?.subChannelName)) {
            val warn = ConfirmDialog.Builder()
                .setTitle(getString(R.string.he))
                .setNegativeButton(getString(R.string.u4)) { it.dismissAllowingStateLoss() }
                .setPositiveButton(getString(R.string.uf)) { dialog ->
                    vipVm.createOrder(
                        selectedItem!!.id.toString(), channel?.channel?.id.toString(),
                        rechargeTrace.orEmpty(),
                        shouldCountdown = {
                            val rechargeItemBean = selectedItem!!
                            showLivpayRetry(rechargeItemBean, channel?.channel)
                        },
                        onCancel = {
                            dismissRetryDialog()
                        }
                    )
                    // The confirm dialog closes right after the payment request starts.
                    dialog.dismissAllowingStateLoss()
                }
                .build()
            warn.showDialog(childFragmentManager)
            return
        }

        // All other channels are charged at once without confirmation.
        vipVm.createOrder(
            selectedItem!!.id.toString(),
            channel?.channel?.id.toString(),
            rechargeTrace.orEmpty(),
            shouldCountdown = {
                val rechargeItemBean = selectedItem!!
                showLivpayRetry(rechargeItemBean, channel?.channel)
            },
            onCancel = {
                dismissRetryDialog()
            }
        )
    }

    private fun showLivpayRetry(
        rechargeItemBean: RechargeItemBean,
        channelBean: ChannelBean.ChannelXBean?
    ): Boolean {
        // Retry is offered only for a channel whose name contains "livpay_IN" and that has a
        // subChannelName. Returns true when the countdown dialog was shown.
        val isNeedRetry =
            channelBean?.channelName?.contains("livpay_IN") == true && channelBean.subChannelName != null
        if (isNeedRetry) {
            CountdownDialog().run {
                setOnFinished {
                    NSLogUtils.logger.log("倒计时完成")
                    // The view model is told when the countdown runs out.
                    vipVm.queryPayStatus()
                }
                setOnRetry { retryPayment(rechargeItemBean) }
                showDialog(this@BuyVipDialog.childFragmentManager)
            }
            return true
        }
        return false
    }

    /**
     * Finds the countdown under the tag it was shown with (its simple class name). Otherwise
     * nothing is dismissed.
     */
    private fun dismissRetryDialog() {
        (childFragmentManager.findFragmentByTag(CountdownDialog::class.simpleName) as? CountdownDialog)?.dismiss()
    }

    private fun retryPayment(rechargeItemBean: RechargeItemBean) {
        rechargeItemBean.channelList?.takeIf { it.isNotEmpty() }?.run {
            for (channelBean in this) {
                // Retries through the first channel whose name contains "livpay_IN" and whose
                // subChannelName is null, the counterpart of the one that triggered the countdown.
                // Later matches are ignored.
                if (channelBean.channel?.channelName?.contains("livpay_IN") == true && channelBean.channel.subChannelName == null) {
                    NSLogUtils.logger.log("重试支付")
                    vipVm.createOrder(
                        rechargeItemBean.id.toString(),
                        channelBean.channel?.id.toString(),    // channelId
                        rechargeTrace.orEmpty()
                    )
                    break
                }
            }
        }
    }
}
