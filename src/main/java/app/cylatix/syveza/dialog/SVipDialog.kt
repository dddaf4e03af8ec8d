/*
 * Shows a centered dialog that loads VIP tiers through VipVM, lets the user pick one, shows its
 * price and discount, and starts payment for it. initView registers the window listener and the
 * observers, reads the trace id from the arguments, builds the list and then requests the
 * products. The productList observer picks the default tier and calls updatePrice, and item clicks
 * change the selection. The confirm button calls purchase, which takes one of three routes, and
 * the payResult observer opens whatever payment link comes back. On dismiss the dialog unregisters
 * and reports the purchased flag to the bus and to the optional callback.
 */
package app.cylatix.syveza.dialog

import w7.BaseBindingAdapter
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
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.entity.base.PriceListResponse
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import app.dialog.PermissionDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.AdapterItemVipProductBinding
import com.syveza.app.databinding.DialogSvipBinding
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayBean.DataBeanX
import com.syveza.app.mvp.bean.RechargeBean.ChannelBean
import com.syveza.app.mvp.bean.RechargeBean.ChannelBean.ChannelXBean
import com.syveza.app.mvp.bean.RechargeBean.RechargeItemBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.example.common.base.ui.BaseUI
import com.google.gson.Gson
import java.util.Timer
import app.recharge.ui.VipProductAdapter
import widget.ItemDecorationBuilder
import click.click

/**
 * 超级VIP充值弹窗
 */
class SVipDialog @JvmOverloads constructor(
    private val rechargeTrace: String = ""
) : PermissionDialogFragment<DialogSvipBinding>(), WindowStateUtils.WindowStateListener {

    /**
     * Argument key that withTraceId writes and initView reads back into traceId.
     */
    companion object {
        private const val KEY_TRACE_ID = "key_trace_id"
    }

    /**
     * Assigned in initView; both the click listener and the productList observer read and set its
     * selectedPosition.
     */
    private lateinit var vipProductAdapter: VipProductAdapter
    private val vipViewModel by viewModels<VipVM>()

    /**
     * Tier whose price is on screen, set by the productList observer or by a row click; null means
     * no tiers have loaded, so confirm reloads instead of buying.
     */
    private var selectedItem: RechargeItemBean? = null

    /**
     * Latest successful payment response; its type decides how payInfo is opened.
     */
    private var payData: DataBeanX? = null
    private var payTypeDialog: RechargePayTypeDialog? = null
    private var timer: Timer? = null
    private var traceId: String? = null

    // 购买标识（关闭时透传）
    private var purchased: Boolean = false

    // 关闭回调（可选）
    private var onDismissCallback: ((Boolean) -> Unit)? = null

    /**
     * Stores the trace id in the fragment arguments rather than a field, so it is read back in
     * initView; a null or empty id leaves the arguments unchanged, and the returned instance
     * allows chaining before the dialog is shown.
     */
    fun withTraceId(traceId: String?): SVipDialog {
        if (!traceId.isNullOrEmpty()) {
            // Reuses an existing bundle so other arguments already set are kept.
            if (arguments != null) {
                requireArguments().putString(KEY_TRACE_ID, traceId)
            } else {
                val bundle = Bundle()
                bundle.putString(KEY_TRACE_ID, traceId)
                arguments = bundle
            }
        }
        return this
    }


    override fun getGravity(): Int = Gravity.CENTER

    override fun getWindowType(): WindowStateUtils.WindowType = WindowStateUtils.WindowType.Recharge

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isFullScreen(): Boolean = false


    /**
     * 更新显示的价格和折扣信息
     */
    private fun updatePrice() {
        // Without a selection the price and discount labels keep their current text.
        val item = selectedItem ?: return

        // 从 channelList 中选择一个 channel
        // 如果有多个，选择第一个；如果只有一个，就选择它
        val channel = item.channelList?.firstOrNull()

        // 显示价格
        channel?.let {
            // Only the first channel's price is shown; for example, symbol "$" and money 4.99 give
            // "$4.99", and a null symbol or money prints as the text null.
            getViewBinding().tvPrice.text = "${it.price?.symbol}${it.price?.money?.toPlainString()}"
        }

        // 显示折扣信息
        item.discountInfo?.takeIf { it.isNotEmpty() }?.let { discountText ->
            getViewBinding().tvDiscount.text = discountText
            // A non-empty discount string is shown; a null or empty one hides the label, so a
            // previous tier's discount does not stay visible.
            getViewBinding().tvDiscount.visibility = View.VISIBLE
        } ?: run {
            getViewBinding().tvDiscount.visibility = View.GONE
        }
    }

    /**
     * The observers are attached before loadProducts runs and traceId is read before it, so the
     * product response is observed and the request carries the trace id.
     */
    override fun initView() {
        super.initView()
        NSLogUtils.log("initView--start")

        // 注册窗口状态监听器
        WindowStateUtils.WindowStateManager.getInstance().register(this)


        observeViewModel()
        // 取 traceId
        traceId = arguments?.getString(KEY_TRACE_ID)

        getViewBinding().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        vipProductAdapter = VipProductAdapter().apply {
            setOnItemClickListener(object : BaseBindingAdapter.BindingClickListener<AdapterItemVipProductBinding, RechargeItemBean> {
                override fun onItemClick(
                    view: View,
                    data: RechargeItemBean,
                    position: Int,
                    binding: AdapterItemVipProductBinding
                ) {
                    // Tapping the row that is already selected does nothing; otherwise the whole
                    // list rebinds so both the old and new rows redraw their highlight.
                    if (vipProductAdapter.selectedPosition != position) {
                        vipProductAdapter.selectedPosition = position
                        vipProductAdapter.notifyDataSetChanged()
                        selectedItem = data
                        updatePrice()
                    }
                }
            })
        }
        getViewBinding().recyclerView.adapter = vipProductAdapter
        getViewBinding().recyclerView.addItemDecoration(ItemDecorationBuilder().build(15f))

        getViewBinding().ivClose.click { dismiss() }

        vipViewModel.loadProducts(traceId, rechargeTrace, 0)

        getViewBinding().btnConfirm.click {
            val item = selectedItem
            // A null selection means the tiers never arrived, so the tap retries the product load
            // instead of buying.
            if (item == null) {
                NSLogUtils.log("价格为null")
                vipViewModel.loadProducts(traceId, rechargeTrace, 0)
                return@click
            }

            NSLogUtils.log("购买VIP档位", Gson().toJson(item))
            when (item.channelList?.size) {
                // With exactly one channel the purchase starts at once, and with zero channels the
                // tap does nothing.
                1 -> purchase(item, item.channelList?.get(0))
                0 -> {}
                else -> {
                    // With several channels a picker opens in this dialog's child fragment
                    // manager, and the chosen channel is passed to purchase with the same tier.
                    payTypeDialog = RechargePayTypeDialog(OrderType.SVIP, item).apply {
                        setPayChannelListener(object : RechargePayTypeDialog.PayChannelListener {
                            override fun onChannelSelected(channel: ChannelBean) {
                                purchase(item, channel)
                            }
                        })
                        showDialog(this@SVipDialog.childFragmentManager)
                    }
                }
            }
        }

        NSLogUtils.log("initView--end")
    }

    /**
     * Attaches the view model to the host activity through whichever base type it is, then
     * observes with this fragment as the lifecycle owner.
     */
    private fun observeViewModel() {
        // 绑定 ViewModel
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).bindViewModel(vipViewModel)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).attachViewModel(vipViewModel)
        }

        // 支付结果
        vipViewModel.payResult.observe(this) { dataResponse ->
            if (dataResponse.isSuccess) {
                payData = dataResponse.data
                // "h5" responses are web pages: links that match Google web pay go to an external
                // browser, and all others open in the in-app WebActivity.
                if ("h5" == payData?.type) {
                    if (payData?.let {
                            PayBean.matchGoogleWebPay(
                                it.channelName,
                                it.subChannelName
                            )
                        } == true) {
                        try {
                            val uri = Uri.parse(payData?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Pinning the package limits the intent to Chrome; if it cannot be
                            // started, the exception is caught and the same link is retried
                            // without a package, with a toast if that also fails.
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                            NSLogUtils.log("Google浏览器打开")
                        } catch (e: Exception) {
                            NSLogUtils.log(e.message)
                            try {
                                val uri = Uri.parse(payData?.data?.payInfo)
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
                        // The in-app page gets the payment URL and a title through the "url" and
                        // "title" extras.
                        startActivity(
                            Intent(context, WebActivity::class.java).apply {
                                putExtra("url", payData?.data?.payInfo)
                                putExtra("title", getString(R.string.yp))
                            }
                        )
                        NSLogUtils.log("APP浏览器打开")
                    }
                } else if ("deeplink" == payData?.type) {
                    // "deeplink" responses hand the payInfo URI to any app that accepts it, with a
                    // toast if none can be started.
                    try {
                        val uri = Uri.parse(payData?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                        NSLogUtils.log("跳转到外部应用")
                    } catch (e: Exception) {
                        NSLogUtils.log(e.message)
                        ToastUtils.showShort(R.string.ha)
                    }
                } else {
                    // Any other type, including null, only logs and shows the generic toast.
                    NSLogUtils.log("没有找到打开方式")
                    ToastUtils.showShort(R.string.ha)
                }
            } else {
                // A failed response shows the server's message as is.
                NSLogUtils.log(dataResponse.msg)
                ToastUtils.showShort(dataResponse.msg)
            }
        }

        // 购买成功事件
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            // Set before dismiss so onDismiss reports true to the bus and the callback.
            purchased = true
            ToastUtils.showShort(R.string.yz)
            dismiss()
        }

        // 档位
        vipViewModel.productList.observe(this) { dataResponse ->
            if (dataResponse.isSuccess) {
                val list = (dataResponse.data as PriceListResponse?)?.list?.toMutableList()
                if (!list.isNullOrEmpty()) {
                    // Defaults to the first tier, then the first tier flagged selected wins; for
                    // flags [false, true, true] index 1 is chosen and highlighted, and with no
                    // flag only selectedItem changes.
                    selectedItem = list.first()
                    for (i in list.indices) {
                        val item = list[i]
                        if (item.selected) {
                            vipProductAdapter.selectedPosition = i
                            selectedItem = item
                            break
                        }
                    }
                    // 更新价格显示
                    updatePrice()
                }
                // The list goes to the adapter even when it is null or empty, but the selection
                // and price stay as they were in that case.
                vipProductAdapter.submitData(list, true)
            }
        }
    }

    /**
     * Takes one of three routes: isGooglePay channels go to the view model's purchase, Google web
     * pay asks for confirmation first, and every other channel creates an order at once.
     */
    fun purchase(item: RechargeItemBean, channel: ChannelBean?) {
        // Google 内购
        if (channel?.channel?.isGooglePay == true) {
            // A missing in-app product id means nothing happens, and the early return skips the
            // order routes.
            if (!item.iapProductId.isNullOrEmpty()) {
                val act = requireActivity()
                vipViewModel.purchase(
                    act,
                    OrderType.SVIP,
                    item.iapProductId.toString(),
                    item.id.toString(),
                    rechargeTrace
                )
            }
            return
        }

        // 谷歌网页支付（弹确认框）
        val channelName = channel?.channel?.channelName
        val subChannelName = channel?.channel?.subChannelName
        if (PayBean.matchGoogleWebPay(channelName, subChannelName)) {
            // No order exists until the positive button is pressed; the negative button only
            // closes the prompt.
            ConfirmDialog.Builder()
                .setMessage(getString(R.string.he))
                .setNegativeButton(getString(R.string.u4)) { it.dismissAllowingStateLoss() }
                .setPositiveButton(getString(R.string.uf)) {
                    // The first lambda may show the countdown and the second closes it; both are
                    // handed to createOrder along with the tier id, the channel id and the trace.
                    vipViewModel.createOrder(
                        item.id.toString(),
                        channel?.channel?.id.toString(),
                        rechargeTrace,
                        {
                            showCountdownIfNeeded(
                                selectedItem!!,
                                channel?.channel
                            )
                        },
                        { dismissCountdownDialog() }
                    )
                    // The prompt closes right after the request is sent, without waiting for its
                    // result.
                    it.dismissAllowingStateLoss()
                }
                .build()
                .showDialog(childFragmentManager)
            return
        }

        // 其他方式
        vipViewModel.createOrder(
            item.id.toString(),
            channel?.channel?.id.toString(),
            rechargeTrace,
            { showCountdownIfNeeded(selectedItem!!, channel?.channel) },
            { dismissCountdownDialog() }
        )
    }

    /**
     * 仅当渠道名以 livpay_IN 开头且 subChannelName!=null 时显示倒计时弹窗；返回是否已弹
     */
    private fun showCountdownIfNeeded(item: RechargeItemBean, channel: ChannelXBean?): Boolean {
        val channelName = channel?.channelName
        // For example, a channel named livpay_IN_x with a non-null subChannelName shows the
        // countdown and returns true, while a null subChannelName or another prefix returns false.
        if (channelName?.startsWith("livpay_IN") == true && channel?.subChannelName != null) {
            CountdownDialog().apply {
                setOnFinished {
                    NSLogUtils.log("倒计时完成")
                    // When the countdown ends, the payment status is queried from the view model.
                    vipViewModel.queryPayStatus()
                }
                setOnRetry {
                    val channelList = item.channelList
                    channelList?.forEach { channelBean ->
                        val channelName = channelBean.channel?.channelName
                        val subChannelName = channelBean.channel?.subChannelName
                        // Retry picks the first channel of the same tier that has the livpay_IN
                        // prefix and a null subChannelName; if none matches, nothing is ordered.
                        if (channelName?.startsWith("livpay_IN") == true && subChannelName == null) {
                            NSLogUtils.log("重试支付")
                            vipViewModel.createOrder(
                                selectedItem!!.id.toString(),
                                channelBean.channel?.id.toString(),
                                rechargeTrace
                            )
                            return@setOnRetry
                        }
                    }
                }
                showDialog(this@SVipDialog.childFragmentManager)
            }
            return true
        }
        return false
    }

    private fun dismissCountdownDialog() {
        // Looks up the countdown by its class simple name as the tag and does nothing when no
        // fragment with that tag is present.
        childFragmentManager.findFragmentByTag(CountdownDialog::class.simpleName)?.let {
            (it as? CountdownDialog)?.dismiss()
        }
    }



    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Cancels any timer when the dialog leaves the foreground.
        timer?.cancel()
        timer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the caller's lambda once the view is destroyed.
        onDismissCallback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Pairs with the register call in initView.
        WindowStateUtils.WindowStateManager.getInstance().unregister(this)

        // 弹窗关闭结果透传
        LiveDataBus.with("recharge_dialog_result")
            .postValue(RechargeDialogResultEntity(purchased))
        // Both the bus event and the callback get false unless the purchase-success event arrived
        // first.
        onDismissCallback?.invoke(purchased)
    }


}
