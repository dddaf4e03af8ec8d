/*
 * Shows a recharge sheet with purchase items in a two-column grid and sends a tapped item to one
 * of three paths: Google in-app billing, a confirmed web payment, or a direct order. The payment
 * link that comes back opens in Chrome, the system browser, an in-app web page or another app.
 * WalletVM creates orders, checks payment status and refreshes the balance, and VipVM prices the
 * VIP button for users who are not VIP. payData holds the last successful order response so
 * onResume can poll its status once the user comes back. paySuccess and requestCode are posted on
 * the bus from finish, and the window registers with WindowStateManager in onStart and unregisters
 * in onStop (when finishing) or in onDestroy.
 */
package com.syveza.app.mvp.view.dialog

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.dialog.CountdownDialog
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R
import adapter.WalletAdapter
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.databinding.UiRechargeDialogBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.google.gson.Gson
import androidx.viewbinding.ViewBinding
import widget.SpaceDecorationBuilder
import click.setOnSingleClick

/**
 *
 *  充值弹窗
 */
class RechargeDialogUI : SyveZaBaseUI<UiRechargeDialogBinding>(), WindowStateUtils.WindowStateListener {

    /**
     * Scoped to this activity and reached through getWalletVm(); every order, status poll, wallet
     * refresh and list reload in this class goes through it.
     */
    private val walletViewModel by viewModels<WalletVM>()
    private val vipViewModel by viewModels<VipVM>()

    /**
     * Public accessor; initView uses it to load the VIP price list and to observe it.
     */
    fun getVipVm() = vipViewModel
    /**
     * Assigned in initView; the rechargeListData observer calls setDatas on it, so it must exist
     * by the time that observer fires.
     */
    lateinit var walletAdapter: WalletAdapter
    /**
     * Set only when a tapped item has a channel list that is not of size 0 or 1; the status-check
     * and payment-success paths dismiss whichever chooser was last stored here.
     */
    private var payTypeDialog: RechargePayTypeDialog? = null;

    /**
     * Set from a successful payResult and read in onResume to poll status; payStatusResult clears
     * it, so each order is polled until one status result arrives.
     */
    private var payData: PayBean.DataBeanX? = null
    /**
     * Starts from the key_pay_success extra (false if absent) and becomes true after a confirmed
     * payment; finish posts it in the result entity.
     */
    var paySuccess = false
    /**
     * Read from key_request_code (0 if absent) and returned unchanged in the result posted from
     * finish.
     */
    var requestCode = 0


    /**
     * Passed as the first argument of every loadRechargeList call; null when the extra is missing.
     */
    var traceId: String? = null;

    /**
     * These three overrides identify this window to WindowStateUtils as type Recharge, with tag
     * and trace id left to the base class.
     */
    override val windowTag get() = super.windowTag
    override fun getWindowType() = WindowStateUtils.WindowType.Recharge
    override fun getWindowTraceId() = super.getWindowTraceId()


    /**
     * Empty string when key_recharge_trace is missing; passed along to every createOrder,
     * startGooglePay and loadRechargeList call.
     */
    var rechargeTrace = "";

    override fun initView() {
        NSLogUtils.log("initView--start")
        paySuccess = intent.getBooleanExtra("key_pay_success", false)
        traceId = intent.getStringExtra("key_trace_id")
        requestCode = intent.getIntExtra("key_request_code", 0)
        rechargeTrace = intent.getStringExtra("key_recharge_trace") ?: ""

        //填充数据
        getBinding().rvRechargeV2.layoutManager = GridLayoutManager(this, 2)
        // The grid is filled at once from the item list cached on the application, and
        // rechargeListData replaces it later.
        walletAdapter = WalletAdapter().apply {
            setDatas(MyApplication.getInstance().rechargeItems)
        }
        NSLogUtils.log("缓存数据",Gson().toJson(MyApplication.getInstance().rechargeItems))
        getBinding().rvRechargeV2.adapter = walletAdapter
        // Adds 10f spacing between cells in the two-column grid.
        getBinding().rvRechargeV2.addItemDecoration(SpaceDecorationBuilder().build(10f, 10f))

        walletAdapter.setOnItemClickListener(object : WalletAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                data: RechargeBean.RechargeItemBean,
                position: Int,
                binding: ViewBinding
            ) {
                NSLogUtils.log("点击价格", Gson().toJson(data))
                // Only type -9999 is ordered as a coupon; every other item, including type 5
                // coupon items, is ordered as COIN.
                val type = if (data.type == -9999) OrderType.COUPON else OrderType.COIN
                startRecharge(type, data)
            }
        })

        //点击空白区域关闭
        getBinding().emptyView.setOnSingleClick {
            // Closing through finish() also posts the recharge result on the bus.
            NSLogUtils.log("点击空白区域关闭")
            finish()
        }

        // The VIP entry is set up only for users who are not VIP: span text, visible group,
        // looping finger animation, and a button whose label is priced from VipVM.
        if (!MyApplication.getCurrentUser().isVip) {
            // setForegroundColor applies to the append just before it, so only " 5000 " is drawn
            // in red.
            SpanUtils.with(getBinding().tvVipDesc).append("VIP Exclusive:") .append("\n")
                .append("Check in for") .append(" 5000 ") .setForegroundColor(
                    Color.parseColor("#EF3920")
                ) .append ("Gems ") .create()

            //显示vip入口
            getBinding().vipGroup.isVisible = true
            startFingerAnimation()
            getBinding().btnGetVip.setOnSingleClick {
                VipDialog("from=RechargeDialogUI").showDialog(supportFragmentManager)
            }
            // The request is sent first; the observer below then receives the list when VipVM
            // posts it, and later updates as well.
            getVipVm().loadRechargeList(traceId, rechargeTrace, 0)
            // Takes the first item whose isActive is true and labels the button with that item's
            // first channel price, e.g. symbol "$" plus money 4.99 gives "$4.99"; toPlainString
            // avoids exponent notation.
            getVipVm().rechargeData.observe(this) {
                try {
                    if (it.list?.isNotEmpty() == true) {
                        // 取第一个可用的充值项
                        val bestRecharge = it.list?.size?.let { size ->
                            var found: RechargeBean.RechargeItemBean? = null
                            for (index in 0 until size) {
                                val item = it.list[index] as RechargeBean.RechargeItemBean?
                                if (item?.isActive == true) {
                                    found = item;
                                    break;
                                }
                            }
                            found
                        }

                        bestRecharge?.let {
                            // A null or empty channelList throws here, and the surrounding catch
                            // swallows it, so the button keeps its previous text.
                            val bestChannel = it.channelList!!.first();
                            getBinding().btnGetVip.text = bestChannel.price?.symbol + bestChannel.price?.money?.toPlainString();
                        }
                    }
                } catch (ex: Exception) {

                }
            }
        }
        getString(R.string.a58)
        getString(R.string.a59)

        NSLogUtils.log("initView--end")
    }


    /**
     * 开始充值 Start Recharge
     */
    private fun startRecharge(
        type: OrderType,
        bean: RechargeBean.RechargeItemBean?
    ) {
        // A null item does nothing.
        bean?.let { rechargeItemBean ->
            val couponType = if (rechargeItemBean.type == 5) rechargeItemBean.couponId else null
            val specialListSize = rechargeItemBean.channelList?.size
            // The channel count picks the path: 0 does nothing, 1 pays through that channel
            // directly, and any other value, including a null list, opens the channel chooser.
            when {
                specialListSize == 0 -> {
                }

                specialListSize == 1 -> {
                    val channelBean = rechargeItemBean.channelList[0]?.channel
                    val channelItem = rechargeItemBean.channelList[0]?.channel
                    // Google billing starts only when iapProductId is non-empty; otherwise the tap
                    // does nothing.
                    if (channelItem?.isGooglePay == true) {
                        rechargeItemBean.iapProductId.takeIf { !it.isNullOrEmpty() }?.let {
                            getWalletVm().startGooglePay(
                                this,
                                type,
                                rechargeItemBean.iapProductId!!,
                                rechargeItemBean.id.toString(),
                                rechargeItemBean.couponId,
                                rechargeItemBean.specialPriceId.toString(),
                                rechargeTrace
                            )
                        }
                    } else {
                        //判断是否是谷歌网页支付
                        if (PayBean.matchGoogleWebPay(
                                channelBean?.channelName,
                                channelBean?.subChannelName
                            )
                        ) {
                            // For Google web payment the user confirms first; the positive button
                            // creates the order and then dismisses the confirm dialog, and the
                            // negative button only dismisses it.
                            ConfirmDialog.Builder()
                                .setMessage(getString(R.string.he))
                                .setNegativeButton(getString(R.string.u4)) { it.dismissAllowingStateLoss() }
                                .setPositiveButton(getString(R.string.uf)) {
                                    // The first lambda calls showLivPayCountdown and the trailing
                                    // one calls dismissCountdownDialog; when WalletVM invokes each
                                    // of them is decided inside createOrder.
                                    getWalletVm().createOrder(
                                        type,
                                        rechargeItemBean.id.toString(),
                                        channelBean?.id.toString(),
                                        rechargeTrace,
                                        rechargeItemBean.specialPriceId,
                                        couponType,
                                        {
                                            showLivPayCountdown(
                                                type,
                                                rechargeItemBean,
                                                channelBean,
                                                couponType
                                            )
                                        }) {
                                        dismissCountdownDialog()
                                    }
                                    it.dismissAllowingStateLoss()
                                }
                                .build().showDialog(supportFragmentManager)
                        } else {
                            // Other channels create the order straight away, with no confirmation.
                            getWalletVm().createOrder(
                                type,
                                rechargeItemBean.id.toString(),
                                channelBean?.id.toString(),
                                rechargeTrace,
                                rechargeItemBean.specialPriceId,
                                couponType,
                                { showLivPayCountdown(type, rechargeItemBean, channelBean, couponType) }
                            ) { dismissCountdownDialog() }
                        }
                    }
                }
                else -> {
                    // The chooser repeats the same three-way routing (billing, confirmed web
                    // order, direct order) for the channel the user selects.
                    payTypeDialog = RechargePayTypeDialog(type, rechargeItemBean)
                    payTypeDialog?.apply {
                        setPayChannelListener(object : RechargePayTypeDialog.PayChannelListener {
                            override fun onChannelSelected(channel: RechargeBean.ChannelBean) {
                                if (channel.channel?.isGooglePay == true) {
                                    rechargeItemBean.iapProductId.takeIf { !it.isNullOrEmpty() }
                                        ?.let {
                                            getWalletVm().startGooglePay(
                                                this@RechargeDialogUI,
                                                type,
                                                rechargeItemBean.iapProductId!!,
                                                rechargeItemBean.id.toString(),
                                                rechargeItemBean.couponId,
                                                rechargeItemBean.specialPriceId.toString(),
                                                rechargeTrace
                                            )
                                        }
                                } else {
                                    //判断是否是谷歌网页支付
                                    if (PayBean.matchGoogleWebPay(
                                            channel.channel?.channelName,
                                            channel.channel?.subChannelName
                                        )
                                    ) {
                                        ConfirmDialog.Builder()
                                            .setMessage(this@RechargeDialogUI.getString(R.string.he))
                                            .setNegativeButton(this@RechargeDialogUI.getString(R.string.u4)) {
                                                it.dismissAllowingStateLoss()
                                            }
                                            .setPositiveButton(this@RechargeDialogUI.getString(R.string.uf)) {
                                                getWalletVm().createOrder(
                                                    type,
                                                    rechargeItemBean.id.toString(),
                                                    channel.channel?.id.toString(),
                                                    rechargeTrace,
                                                    rechargeItemBean.specialPriceId,
                                                    couponType,
                                                    {
                                                        showLivPayCountdown(
                                                            type,
                                                            rechargeItemBean,
                                                            channel.channel,
                                                            couponType
                                                        )
                                                    }) {
                                                    dismissCountdownDialog()
                                                }
                                                it.dismissAllowingStateLoss()
                                            }
                                            .build().showDialog(this@RechargeDialogUI.supportFragmentManager)
                                    } else {
                                        getWalletVm().createOrder(
                                            type,
                                            rechargeItemBean.id.toString(),
                                            channel.channel?.id.toString(),
                                            rechargeTrace,
                                            rechargeItemBean.specialPriceId,
                                            couponType,
                                            {
                                                showLivPayCountdown(
                                                    type,
                                                    rechargeItemBean,
                                                    channel.channel,
                                                    couponType
                                                )
                                            }) {
                                            dismissCountdownDialog()
                                        }
                                    }
                                }
                            }
                        })
                    }
                    payTypeDialog?.showDialog(supportFragmentManager)
                }
            }
        }
    }

    // 显示 LivPay 倒计时对话框
    private fun showLivPayCountdown(
        type: OrderType,
        rechargeItemBean: RechargeBean.RechargeItemBean,
        channelBean: RechargeBean.ChannelBean.ChannelXBean?,
        couponType: String? = null,
        rechargeTrace: String? = null
    ): Boolean {
        // The countdown appears only for channels whose name starts with livpay_IN and that have a
        // subChannelName; it returns true when shown and false when the order proceeds without it.
        if (channelBean?.channelName?.startsWith("livpay_IN") == true && channelBean.subChannelName != null) {
            CountdownDialog().apply {
                setOnFinished {
                    NSLogUtils.log("倒计时完成")
                    // When the countdown ends, the status is polled with no payment id, unlike
                    // onResume, which passes paymentId.
                    getWalletVm().checkPayStatus()
                }

                setOnRetry {
                    // Retry scans the item's channels for the first livpay_IN channel with no
                    // subChannelName and orders again through it. For example, with one livpay_IN
                    // channel that has a subChannelName and one that has none, the retry uses the
                    // second.
                    if (!rechargeItemBean.channelList.isNullOrEmpty()) {
                        for (channel in rechargeItemBean.channelList) {
                            if (channel.channel?.channelName?.startsWith("livpay_IN") == true &&
                                channel.channel.subChannelName == null
                            ) {
                                NSLogUtils.log("重试支付")
                                getWalletVm().createOrder(
                                    type,
                                    rechargeItemBean.id.toString(),
                                    channel.channel.id.toString(),
                                    this@RechargeDialogUI.rechargeTrace,
                                    rechargeItemBean.specialPriceId,
                                    couponType
                                )
                                break
                            }
                        }
                    }
                }
            }.showDialog(supportFragmentManager)
            return true
        }
        return false
    }

    // 关闭倒计时对话框
    private fun dismissCountdownDialog() {
        // The dialog is looked up by its class's simple name as tag; if no fragment is found under
        // that tag, nothing is dismissed.
        val dialog = supportFragmentManager.findFragmentByTag(CountdownDialog::class.simpleName) as? CountdownDialog
        dialog?.dismiss()
    }


    /**
     * The finger moves from -10 px to +20 px on Y over 500 ms, then back in reverse, forever: 30
     * px of travel and a 1000 ms round trip.
     */
    fun startFingerAnimation() {
        // 清除之前的动画
        getBinding().ivVipFinger.clearAnimation()

        // 创建上下往返移动的动画
        val animation = TranslateAnimation(
            0f,      // fromXDelta（X轴起始）
            0f,              // toXDelta（X轴结束，不动）
            -10f,             // fromYDelta（Y轴起始）
            20f
        )

        // 设置循环次数（-1表示无限循环）
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE  // 反向播放（上下往返）
        animation.duration = 500  // 动画时长（毫秒）

        // 应用动画（只对手指图标生效）
        getBinding().ivVipFinger.startAnimation(animation)
    }

    /**
     * After super.finish(), the adapter is detached and a RechargeDialogResultEntity(paySuccess,
     * requestCode) is posted on "recharge_dialog_result"; postValue delivers it on the main
     * thread.
     */
    override fun finish() {
        super.finish()
        //清理 RecyclerView
        getBinding().rvRechargeV2.adapter = null
        //发送充值结果
        LiveDataBus.with("recharge_dialog_result")
            .postValue(RechargeDialogResultEntity(paySuccess,requestCode))
    }

    /**
     * Tells the base UI that this activity is not drawn full screen.
     */
    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * Single access point for the wallet ViewModel within this class.
     */
    private fun getWalletVm() = walletViewModel

    override fun onDestroy() {
        super.onDestroy()
        // The animation is infinite, so it is stopped explicitly when the activity is destroyed.
        getBinding().ivVipFinger.clearAnimation()
        // Finished while stopped (a new recharge page replaces it), onStop has not removed it.
        WindowStateUtils.WindowStateManager.getInstance().removeWindow(this)
    }

    override fun onResume() {
        super.onResume()
        // On return from a browser or another app, the status is polled for a pending order whose
        // type is not "app" and whose paymentId is above 0; the wallet refreshes on every resume.
        payData?.let {
            if (it.type != "app") {
                if (it.paymentId > 0) {
                    getWalletVm().checkPayStatus(it.paymentId.toString())
                }
            }
        }
        getWalletVm().refreshWallet()
    }


    override fun onStart() {
        super.onStart()
        //我正在打开这个页面
        WindowStateUtils.WindowStateManager.getInstance().addWindow(this)
    }

    /**
     * When WindowStateUtils asks for a status query, this window reloads the recharge list rather
     * than checking a single payment.
     */
    override fun queryPayStatus() {
        getWalletVm().loadRechargeList(traceId, rechargeTrace, 0)
    }

    override fun onStop() {
        super.onStop()
        //我已经关闭这个页面
        if (isFinishing) {
            WindowStateUtils.WindowStateManager.getInstance().removeWindow(this)
        }
    }
    override fun observeViewModels() {
        super.observeViewModels()
        // Registers the wallet ViewModel with the base UI before its LiveData fields are observed
        // below.
        registerViewModel(getWalletVm())

        // A VIP purchase event hides the VIP entry and stops its animation.
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            getBinding().ivVipFinger.clearAnimation()
            getBinding().vipGroup.isVisible = false

        }

        getWalletVm().walletData.observe(this, Observer<MyWalletBean.DataBean> {
            // Shows the gold balance; a null wallet or gold sets null text, which a TextView shows
            // as empty.
            getBinding().tvCoin.text  = it.wallet?.gold?.toString()
        })

        // On success the order response is routed by type: "h5" opens a browser or WebActivity,
        // "deeplink" opens an external app, and any other type shows a toast; on failure the
        // server message is toasted.
        getWalletVm().payResult.observe(this) {
            if (it.isSuccess) {
                payData = it.data
                if (("h5" == payData?.type)) {
                    if (PayBean.matchGoogleWebPay(
                            payData?.channelName,
                            payData?.subChannelName
                        )
                    ) {
                        //直接拉起谷歌浏览器
                        try {
                            // Forcing the Chrome package throws if Chrome cannot handle the
                            // intent, and the catch then retries without a package so any browser
                            // can open the link.
                            val uri = Uri.parse(payData?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                                .addCategory(Intent.CATEGORY_BROWSABLE)
                                .setPackage("com.android.chrome")
                            startActivity(intent)
                            NSLogUtils.log("Google浏览器打开")
                        } catch (e: Exception) {
                            NSLogUtils.log(e.message)

                            try {
                                val uri = Uri.parse(payData?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                    .addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                                NSLogUtils.log("系统浏览器打开")
                            } catch (e: Exception) {
                                NSLogUtils.log(e.message)
                                // Neither Chrome nor any other browser could open the link.
                                ToastUtils.showShort(R.string.ha)
                            }

                        }
                    } else {
                        // Other h5 payments load payInfo inside the app's WebActivity under a
                        // fixed title.
                        var intent = Intent(this, WebActivity::class.java)
                        intent.putExtra("url", payData?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.yp))
                        startActivity(intent)
                        NSLogUtils.log("APP浏览器打开")
                    }
                } else if ("deeplink" == payData?.type) {
                    try {
                        // A deeplink hands payInfo to whatever app handles that URI, and a failure
                        // falls back to a toast.
                        val uri = Uri.parse(payData?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                        NSLogUtils.log("跳转到外部应用")
                    } catch (e: Exception) {
                        NSLogUtils.log( e.message)
                        ToastUtils.showShort(R.string.ha)
                    }
                } else {
                    NSLogUtils.log( "没有找到打开方式")
                    ToastUtils.showShort(R.string.ha)
                }
            } else {
                NSLogUtils.log( it.msg)
                ToastUtils.showShort(it.msg)
            }
        }
        getWalletVm().payStatusResult.observe(this) {
            if (it.isSuccess) {
                // Payment counts as done only when the response succeeds and data.success is true;
                // a successful response with success false changes nothing but payData.
                val data = it.data as PayStatusBean.DataBean?
                if (data != null && data.success) {
                    getWalletVm().refreshWallet()
                    // Closes the channel chooser if one is open, then marks the payment successful
                    // for the result that finish posts.
                    payTypeDialog?.dismiss()
                    ToastUtils.showShort(R.string.yt)
                    paySuccess = true


                }
            } else {
                ToastUtils.showShort(R.string.hd)
            }
            // Cleared after every status result, so onResume does not poll the same payment again.
            payData = null
        }
        getWalletVm().rechargeListData.observe(this) {
            // Replaces the grid data completely, and notifyDataSetChanged redraws every cell.
            walletAdapter.setDatas(it)
            walletAdapter.notifyDataSetChanged()
        }

        // A payment-success bus event closes the chooser, marks success, and reloads both the list
        // and the wallet.
        LiveDataBus.with("NIM/payment/success").observe(this) {
            payTypeDialog?.dismiss();
            paySuccess = true;
            getWalletVm().loadRechargeList(traceId, rechargeTrace, 0)
            getWalletVm().refreshWallet()
            ToastUtils.showShort(R.string.yt)
        }
    }
}
