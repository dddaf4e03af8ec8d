/*
 * Shows a bottom sheet that lists payment channels for one recharge item and hands the channel the
 * user picks to payChannelListener. initView fills the header from orderType and starts
 * PayTypeAdapter with the item's channelList. It also wires the "more" button to a channel request
 * on WalletVM (coin, coupon) or VipVM (VIP, SVIP), and the results that come back through their
 * LiveData are merged into the same adapter. Coin and coupon report a channel on a single tap,
 * while VIP and SVIP first mark a row and wait for the confirm button. The listener can be set in
 * three shapes, and each is wrapped into a PayChannelListener.
 */
package com.syveza.app.mvp.view.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.alsavik.tr.R
import app.dialog.PermissionDialogFragment
import w7.BaseBindingAdapter
import click.onSingleClick
import com.base.common.util.DimenUtil
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.databinding.DialogRechargePayTypeBinding
import com.syveza.app.databinding.ItemRechargePayTypeBinding
import com.syveza.app.mvp.bean.RechargeBean
import com.example.common.base.ui.BaseUI
import com.google.gson.Gson
import payadapter.PayTypeAdapter

/**
 * 充值 选择支付方式弹窗
 */
class RechargePayTypeDialog(type: OrderType, item: RechargeBean.RechargeItemBean) :
    PermissionDialogFragment<DialogRechargePayTypeBinding>() {

    /**
     * Chooses the header, which request the "more" button sends, and whether a tap reports at once
     * or needs confirmation.
     */
    private var orderType: OrderType = type
    private val rechargeItem: RechargeBean.RechargeItemBean = item

    /**
     * Both view models are scoped to this fragment by viewModels(), and their LiveData is observed
     * with the fragment as owner.
     */
    private val walletViewModel by viewModels<WalletVM>()
    private val vipVm by viewModels<VipVM>()
    private lateinit var rechargePayTypeAdapter: PayTypeAdapter

    /**
     * Receives the chosen channel; onDestroyView sets it back to null, so it has to be set again
     * for a rebuilt view.
     */
    var payChannelListener: PayChannelListener? = null

    /**
     * Android recreates fragments through this no-argument constructor. A recreated dialog has
     * lost the order it was opened with and its listener, so it closes at once (onCreate).
     */
    constructor() : this(OrderType.COIN, RechargeBean.RechargeItemBean())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowHeight(): Int {
        // The height is 70% of ScreenUtils.getScreenHeight(), truncated. For example, 2000 gives
        // 1400 and 1999 gives 1399.
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The wallet observer skips null, so a rebuilt view on the same view model does not get
        // the old list appended again; the VIP result is not reset here.
        walletViewModel.walletLiveData.value = null
        payChannelListener = null
    }

    override fun initView() {
        when (orderType) {
            OrderType.COIN -> {
                viewBinding.ivRechargePayType.setImageResource(R.mipmap.lz)
                viewBinding.tvRechargePayType.paint.isFakeBoldText = false
                viewBinding.tvRechargePayType.text = rechargeItem.goldResult.toString()

            }
            OrderType.COUPON -> {
                viewBinding.tvRechargePayType.visibility = View.GONE
                viewBinding.ivRechargePayType.visibility = View.INVISIBLE
                // Coupon count and price are filled only when the item has at least one channel,
                // and the price comes from the first one. For example, symbol "$" and couponMoney
                // 9.90 give "$9.90", and couponAmount 3 gives "X3"; toPlainString keeps the amount
                // out of exponent notation.
                rechargeItem.channelList?.firstOrNull()?.let {
                    viewBinding.tvCouponNum.text = "X${rechargeItem.couponAmount}"
                    viewBinding.tvCouponPrice.text = "${it.price?.symbol}${it.price?.couponMoney?.toPlainString()}"
                }
                viewBinding.tvCouponPrice.visibility = View.VISIBLE
                viewBinding.tvCouponNum.visibility = View.VISIBLE
            }
            OrderType.VIP, OrderType.SVIP -> {
                viewBinding.ivRechargePayType.setImageResource(R.mipmap.m0)
                viewBinding.tvRechargePayType.paint.isFakeBoldText = true
                viewBinding.tvRechargePayType.text = "VIP"
            }
        }

        // The button only sends a request; the extra channels arrive later through the two
        // observers below.
        viewBinding.morePay.onSingleClick({
            when (orderType) {
                OrderType.COIN -> {
                    walletViewModel.getPayChannels("recharge", rechargeItem.money.toString())
                }

                OrderType.COUPON -> {
                    // Coupon orders also send the original and coupon amounts as plain decimal
                    // strings.
                    walletViewModel.getCouponPayChannels(
                        "coupons", rechargeItem.money.toString(),
                        rechargeItem.originalMoney.toPlainString(),
                        rechargeItem.couponMoney.toPlainString()
                    )
                }

                OrderType.VIP -> {
                    vipVm.getVipPayChannels(rechargeItem.money.toString())
                }

                OrderType.SVIP -> {
                    vipVm.getSvipPayChannels(rechargeItem.money.toString(),rechargeItem.month.toString())
                }
            }
        })

        viewBinding.rvRechargePayType.layoutManager = LinearLayoutManager(context)
        // Adds 16 dp below every row, converted to pixels for the current context.
        viewBinding.rvRechargePayType.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(0, 0, 0, DimenUtil.dp2px(requireContext(), 16F))

            }
        })

        rechargePayTypeAdapter = PayTypeAdapter()
        // Only VIP and SVIP lists keep a selected row; coin and coupon taps go straight to the
        // listener.
        rechargePayTypeAdapter.vipSelectable(orderType == OrderType.VIP || orderType == OrderType.SVIP)
        rechargePayTypeAdapter.setIapProductId(rechargeItem.iapProductId)
        // The starting list is a copy of the item's channelList, or null when the item has none.
        rechargePayTypeAdapter.setList(rechargeItem.channelList?.toMutableList())
        viewBinding.rvRechargePayType.adapter = rechargePayTypeAdapter

        rechargePayTypeAdapter.setClickListener(object :
            BaseBindingAdapter.OnItemClickListener<ItemRechargePayTypeBinding, RechargeBean.ChannelBean> {
            override fun onItemClick(
                view: View,
                data: RechargeBean.ChannelBean,
                position: Int,
                binding: ItemRechargePayTypeBinding
            ) {
                // Logs the tapped channel as JSON.
                NSLogUtils.log("点击支付渠道", Gson().toJson(data))
                when(orderType){
                    OrderType.COUPON,OrderType.COIN->{
                        payChannelListener?.onChannelSelected(data)
                    }
                    OrderType.VIP,OrderType.SVIP->{
                        // notifyDataSetChanged redraws every row so the new selection shows, and
                        // the confirm button appears once any row is picked.
                        rechargePayTypeAdapter.setSelected(position)
                        rechargePayTypeAdapter.notifyDataSetChanged()
                        viewBinding.btnConfirm.visibility = View.VISIBLE
                    }
                }
            }
        })

        // BaseUI is checked first, so an activity that is both gets only observeViewModel; an
        // activity of neither type registers neither view model.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).observeViewModel(walletViewModel)
            (requireActivity() as BaseUI).observeViewModel(vipVm)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).registerViewModel(walletViewModel)
            (requireActivity() as BaseActivity<*>).registerViewModel(vipVm)
        }

        // An empty adapter takes the result as its whole list; otherwise the channels are appended
        // and the list scrolls to the first new row. Example: with 2 rows, size is 2, so position
        // 2 is shown. The "more" button is hidden after any non-null result.
        walletViewModel.walletLiveData.observe(this) {
            it?.let { listBean ->
                if (rechargePayTypeAdapter.getDataList().isNullOrEmpty()) {
                    rechargePayTypeAdapter.refreshData(listBean.list?.toMutableList())
                } else {
                    val size = rechargePayTypeAdapter.getDataList()!!.size
                    rechargePayTypeAdapter.addData(listBean.list?.toMutableList(), false)
                    viewBinding.rvRechargePayType.scrollToPosition(size)
                }
                viewBinding.morePay.visibility = View.GONE
            }
        }

        // Same merge as the wallet result, applied to VIP and SVIP channels.
        vipVm.vipPayChannelLiveData.observe(this) { bean ->
            bean?.let { listBean ->
                if (rechargePayTypeAdapter.getDataList().isNullOrEmpty()) {
                    rechargePayTypeAdapter.refreshData(listBean.list?.toMutableList())
                } else {
                    val size = rechargePayTypeAdapter.getDataList()!!.size
                    rechargePayTypeAdapter.addData(listBean.list?.toMutableList(), false)
                    viewBinding.rvRechargePayType.scrollToPosition(size)
                }
                viewBinding.morePay.visibility = View.GONE
            }
        }

        viewBinding.btnConfirm.onSingleClick({
            // -1 means no row is selected, so a confirm tap does nothing until a channel is
            // picked.
            if (rechargePayTypeAdapter.getSelectedPosition() != -1) {
                payChannelListener?.onChannelSelected(
                    rechargePayTypeAdapter.getDataList()!![rechargePayTypeAdapter.getSelectedPosition()]
                )
            }
        })
    }


    /**
     * The single callback that both a direct tap and the confirm button report the chosen channel
     * through.
     */
    interface PayChannelListener {
        fun onChannelSelected(channelBean: RechargeBean.ChannelBean)
    }

    /** The callers' other listener shapes: (type, item, channel), or the channel alone. */
    fun interface PayTypeCallback {
        fun onPay(type: OrderType, item: RechargeBean.RechargeItemBean, channel: RechargeBean.ChannelBean)
    }

    /**
     * The var payChannelListener already generates a setter with this signature on the JVM, so
     * JvmName gives this overload a different name to avoid the clash.
     */
    @JvmName("setChannelListener")
    fun setPayChannelListener(listener: PayChannelListener?) {
        payChannelListener = listener
    }

    /**
     * Adds this dialog's order type and recharge item to each channel the callback receives.
     */
    fun setPayChannelListener(callback: PayTypeCallback) = setPayChannelListener(object : PayChannelListener {
        override fun onChannelSelected(channelBean: RechargeBean.ChannelBean) = callback.onPay(orderType, rechargeItem, channelBean)
    })

    /**
     * Passes only the channel to a Kotlin lambda.
     */
    fun setPayChannelListener(listener: (RechargeBean.ChannelBean) -> Unit) = setPayChannelListener(object : PayChannelListener {
        override fun onChannelSelected(channelBean: RechargeBean.ChannelBean) = listener(channelBean)
    })
}
