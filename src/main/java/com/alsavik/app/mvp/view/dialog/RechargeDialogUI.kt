/*
 * Shows a coin-recharge screen in dialog form. It lists recharge prices and starts payment through
 * Google Pay, an external browser, an in-app web page or a deep link, then checks the order status
 * when the user comes back. WalletVM supplies prices, balance, order and status results as
 * LiveData that initObservers observes. Price clicks set up in initView go to startPay, which
 * starts the order directly or through a channel picker. payBean carries the pending order between
 * the order result, onResume's status check and reportPayReview, and finish restores app-wide
 * flags and posts the outcome.
 */
package com.alsavik.app.mvp.view.dialog

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.alsavik.tr.R
import com.blankj.utilcode.util.ToastUtils
import com.alsavik.app.base.TransparentStatusBar2UI
import com.alsavik.app.bus.LiveDataBus
import com.alsavik.app.dialog.MessageDialog
import com.alsavik.app.entity.PayLogParams
import com.alsavik.app.entity.RechargeDialogResultEntity
import com.alsavik.app.mvp.application.MyApplication
import com.alsavik.app.mvp.bean.PayBean
import com.alsavik.app.mvp.bean.RechargeBean
import com.alsavik.app.mvp.bean.UserConfigBean
import com.alsavik.app.mvp.ui.activity.WebActivity
import com.alsavik.app.mvvm.vm.WalletVM
import com.alsavik.app.util.BuyVipHelper
import com.google.gson.Gson
import i4.RechargeDialogBinding
import n5.clickWithTrigger
import r1.ItemBinding
import y3.WalletPriceAdapter

/**
 * 金币充值
 */
class RechargeDialogUI : TransparentStatusBar2UI<RechargeDialogBinding>(), View.OnClickListener {
    /**
     * Single source of prices, balance, order and status results; registered with the base class
     * in initObservers before any of its LiveData is observed.
     */
    private val walletVm by viewModels<WalletVM>()
    private lateinit var walletAdapter: WalletPriceAdapter;
    /**
     * Becomes true only after a confirmed status check or a successful Google Pay result; finish
     * posts it as the dialog's result.
     */
    private var paySuccess = false
    /**
     * Kept only for the multi-channel path so the success handlers can close the picker; stays
     * null when there are one or zero channels.
     */
    private var payTypeDialog: RechargePayTypeDialog? = null
    /**
     * Set on each price click and copied into the order and review logs, so those logs show the
     * most recently clicked price.
     */
    private var priceId: String? = null
    /**
     * Pending order from the last successful order result; onResume uses it to poll status, and
     * the status handler clears it.
     */
    private var payBean: PayBean.DataBeanX? = null
    /**
     * Passed unchanged into every createPayOrder and startGooglePay call; empty when the launching
     * intent has no such extra.
     */
    private var rechargeTrace: String = ""
    override fun initData() {
        // Starts the first fetch; until it answers, the list shows the cached items set in
        // initView.
        walletVm.loadData()
    }

    override fun initObservers() {
        super.initObservers()
        registerViewModels(walletVm)
        //VIP购买成功后刷新价格并更新页面
        LiveDataBus.with("vip_buy_success", Boolean::class.java).observe(this) {
            if (it) {
                walletVm.refreshPrices()
                //已经是VIP，则隐藏赠送金币提示
                mViewBinding.rechargeBonusTip.isVisible = false
                updateBuyVipView()
            }
        }

        //根据是否可以赠送金币，展示 赠送金币提示
        LiveDataBus.with("user_config", UserConfigBean::class.java).value?.let {
            mViewBinding.rechargeBonusTip.isVisible = it.data?.canPayCheckIn == true
        }
        //根据是否可以赠送金币，展示 赠送金币提示
        LiveDataBus.with("user_config", UserConfigBean::class.java).observe(this) {
            mViewBinding.rechargeBonusTip.isVisible = it.data?.canPayCheckIn == true
            // A config without data leaves the prices as they are.
            if (it.data?.showFirstRechargePrompt == false)
                walletVm.refreshPrices()
        }

        walletVm.walletInfo().observe(this) { bean ->
            mViewBinding.tvRechargeV2DialogGold.text = bean.wallet?.gold?.toString()
        }

        // Routes a created order by its type. "h5" opens a browser for web-pay channels and
        // WebActivity otherwise. "deeplink" fires ACTION_VIEW, and any other type is logged as
        // failed. Exactly one log is reported at the end of every branch.
        walletVm.payOrderResult().observe(this) { response -> // 预支付信息
            val payLogParams = PayLogParams()
            payLogParams.userId = (MyApplication.currentUser.id.toString())
            payLogParams.type = ("recharge")
            payLogParams.priceId = (priceId)
            if (response.isSuccess) {
                // Stored before launching so that onResume, after the user returns from the
                // external page, can query this order's status.
                payBean = response.data
                payLogParams.paymentId = (this.payBean?.paymentId.toString())
                payLogParams.channelName = (this.payBean?.channelName)
                payLogParams.subChannelName = (this.payBean?.subChannelName)
                payLogParams.name = ("eve_payment_start")
                payLogParams.uri = (this.payBean?.data?.payInfo)
                if ("h5" == this.payBean?.type) {
                    // Tries Chrome by package first. If Chrome is missing, startActivity throws
                    // and the catch retries with any browser that handles the URI. A toast and a
                    // failed log appear only when both attempts throw.
                    if (PayBean.matchGoogleWebPay(this.payBean?.channelName, this.payBean?.subChannelName)) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payBean?.data?.payInfo))
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.`package` = "com.android.chrome"
                            startActivity(intent)
                            payLogParams.target = ("chrome")
                            payLogParams.state = ("success")
                            // Called after payBean is set, so the review log carries this order's
                            // payment id and URI.
                            reportPayReview("chrome")
                        } catch (e: Exception) {
                            reportPayReview("default_browser")
                            payLogParams.target = ("default_browser")
                            try {
                                val defaultBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(payBean?.data?.payInfo))
                                defaultBrowserIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(defaultBrowserIntent)
                                payLogParams.state = ("success")
                            } catch (ex: Exception) {
                                ToastUtils.jhjkyity(R.string.wi)
                                payLogParams.state = ("failed")
                                payLogParams.message = (ex.toString())
                            }
                        }
                    } else {
                        val h5Intent = Intent(this, WebActivity::class.java)
                        h5Intent.putExtra("url", this.payBean?.data?.payInfo)
                        h5Intent.putExtra("title", getString(R.string.a_5))
                        startActivity(h5Intent)
                        payLogParams.target = ("webview") // chrome, default_browser, webview
                        payLogParams.state = ("success")
                    }
                } else if ("deeplink" == this.payBean?.type) {
                    payLogParams.target = ("deeplink")
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(this.payBean?.data?.payInfo))
                        startActivity(intent)
                        payLogParams.state = ("success")
                    } catch (e: Exception) {
                        payLogParams.state = ("failed")
                        payLogParams.message = (e.toString())
                        ToastUtils.jhjkyity(R.string.wi)
                    }
                } else {
                    payLogParams.state = ("failed")
                    payLogParams.message = getString(R.string.wi)
                    ToastUtils.jhjkyity(R.string.wi)
                }
            } else {
                // On an unsuccessful response the event name is "eve_payment_created", not
                // "eve_payment_start", and the whole response is serialized into the message.
                ToastUtils.jyukiyui(response.msg)
                payLogParams.name = ("eve_payment_created")
                payLogParams.message = Gson().toJson(response)
            }
            walletVm.reportPayLog(payLogParams)
        }

        // A successful response whose data.success is not true leaves the state unset. The log is
        // still reported, and payBean is still cleared below, so onResume will not poll this order
        // again.
        walletVm.payStatusResult().observe(this) { response ->
            val payLogParams = PayLogParams()
            payLogParams.userId = MyApplication.currentUser.id.toString()
            payLogParams.name = ("eve_payment_state_check")
            payLogParams.type = ("recharge")
            payLogParams.paymentId = (this.payBean?.paymentId.toString())
            payLogParams.channelName = (this.payBean?.channelName)
            payLogParams.subChannelName = (this.payBean?.subChannelName)
            payLogParams.uri = (this.payBean?.data?.payInfo)

            if (response.isSuccess) {
                if (response.data?.success == true) {
                    payLogParams.state = "success"
                    payLogParams.message = response.msg
                    // Refreshes the balance and closes the picker before marking success,
                    // mirroring the Google Pay handler below.
                    walletVm.refreshWallet()
                    payTypeDialog?.dismiss()
                    ToastUtils.jhjkyity(R.string.a_9)
                    paySuccess = true
                }
            } else {
                payLogParams.state = "failed"
                payLogParams.message = response.msg
                ToastUtils.jhjkyity(R.string.wl)
            }
            walletVm.reportPayLog(payLogParams)
            payBean = null  // 支付完成后清空payBean
        }

        walletVm.googlePayResult().observe(this) { b ->
            if (b == true) {
                ToastUtils.jhjkyity(R.string.a_9)
                walletVm.refreshWallet()
                payTypeDialog?.dismiss()
                paySuccess = true
            } else {
                ToastUtils.jhjkyity(R.string.a_6)
            }
        }

        walletVm.rechargePrices().observe(this) { bean ->
            walletAdapter.setDatas(bean?.list)
            walletAdapter.notifyDataSetChanged()
        }

        walletVm.vipPrices().observe(this) { bean ->
            try {
                // Uses the first channel of the first VIP price. A null or empty list throws, and
                // the empty catch then leaves the previous text.
                val item = bean.list!!.first().channelList!!.first()
                // The price is the symbol followed by the amount. For example, symbol "$" and
                // amount 4.99 give "$4.99". toPlainString keeps the amount out of exponent
                // notation.
                val price = getString(R.string.ej, "${item.price?.symbol}${item.price?.money?.toPlainString()}")
                val textColor = Color.parseColor("#FFF500")
                val vip = SpannableString(getString(R.string.wh, price))
                // Each found text gets the same color: "VIP" covers 3 characters, "8000" covers 4,
                // and the price covers its own length. If any text is absent, indexOf returns -1,
                // setSpan throws and the catch skips the update.
                val serviceVIPColorStart = vip.indexOf("VIP")
                val serviceVIPColorStart8000 = vip.indexOf("8000")
                val serviceVIPContentStart = vip.indexOf(price)
                vip.setSpan(ForegroundColorSpan(textColor), serviceVIPColorStart, serviceVIPColorStart + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                vip.setSpan(ForegroundColorSpan(textColor), serviceVIPColorStart8000, serviceVIPColorStart8000 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                vip.setSpan(ForegroundColorSpan(textColor), serviceVIPContentStart, serviceVIPContentStart + price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mViewBinding.tvVipContent.text = vip
            } catch (e: Exception) {
            }
        }

        // On a payment-success push, resets the title to the default string and refetches prices.
        LiveDataBus.with("ws/payment/success").observe(this) {
            mViewBinding.tvCoinTitle.text = (getString(R.string.a5w))
            walletVm.refreshPrices()
        }
    }

    override fun initView() {
        val type = intent.getIntExtra("key_type", 0)
        // A key_type of 1 selects the alternate title; a missing extra reads as 0 and gives the
        // default title.
        if (type == 1) {
            mViewBinding.tvCoinTitle.text = (getString(R.string.dm))
        } else {
            mViewBinding.tvCoinTitle.text = (getString(R.string.a5w))
        }

        MyApplication.getInstance().apply {
            // Paired with the reset in finish, so other parts of the app can tell while this
            // screen is open.
            isRechargeDialogShowing = true
        }

        rechargeTrace = intent.getStringExtra("rechargeTrace") ?: ""

        mViewBinding.rvRechargeV2.layoutManager = LinearLayoutManager(this)
        walletAdapter = WalletPriceAdapter()
        // Seeds the list from the application's cached items so it is not empty while loadData is
        // running.
        walletAdapter.setDatas(MyApplication.getInstance().rechargeItems)
        mViewBinding.rvRechargeV2.adapter = walletAdapter
        walletAdapter.setOnItemClickListener(object : WalletPriceAdapter.OnItemClickListener {
            override fun onItemClick(view: View, data: RechargeBean.RechargeItemBean, pos: Int, itemBinding: ItemBinding) {
                // Stored before startPay so that later order and review logs carry this price id.
                priceId = data.id.toString()
                val payLogParams = PayLogParams()
                payLogParams.userId = MyApplication.currentUser.id.toString()
                payLogParams.name = ("eve_price_click")
                payLogParams.type = ("recharge")
                payLogParams.priceId = (data.id.toString())
                walletVm.reportPayLog(payLogParams)
                startPay(data)
            }
        })

        // Tapping the empty area closes the screen through finish, so the app-wide flags are
        // restored.
        mViewBinding.emptyView.clickWithTrigger({ finish() })
        // onClick reacts only to the R.id.ed view.
        mViewBinding.btnGetVip.clickWithTrigger(this)
        updateBuyVipView()
    }

    private fun updateBuyVipView() {
        // Hidden for VIP users. It is called again after a VIP purchase so the banner disappears
        // without reopening the screen.
        mViewBinding.buyVipView.isVisible = !MyApplication.currentUser.isVip
    }

    override fun onResume() {
        super.onResume()
        // Blocks other popups while this screen is in front; finish turns them back on.
        MyApplication.getInstance().allowPopup = (false)
        // Checks only pending orders that went out through an external page or deep link ("app"
        // type excluded). A missing or non-positive paymentId reads as 0 and skips the query.
        if (payBean != null && payBean?.type != "app") {
            if((payBean?.paymentId?:0L)>0L){
                walletVm.queryPayStatus(payBean!!.paymentId.toString())
            }
        }
    }

    private fun startPay(bean: RechargeBean.RechargeItemBean?) {
        // A null item is ignored, so nothing is logged.
        bean ?: return
        val payLogParams = PayLogParams()
        payLogParams.userId = MyApplication.currentUser.id.toString()
        payLogParams.name = ("eve_payment_click")
        payLogParams.type = ("recharge")
        payLogParams.priceId = (bean.id.toString())

        // Zero channels does nothing. A null channelList fails both size checks and falls to the
        // picker branch.
        if (bean.channelList?.size == 0) {

        } else if (bean.channelList?.size == 1) {
            payLogParams.channelName = bean.channelList?.get(0)?.channel?.channelName
            payLogParams.subChannelName = bean.channelList?.get(0)?.channel?.subChannelName
            // 提交日志
            walletVm.reportPayLog(payLogParams)
            // Google Pay starts only when the item has an IAP product id. Otherwise the click is
            // logged but no payment starts.
            if (bean.channelList?.get(0)?.channel?.isGooglePay == true) {
                if (!bean.iapProductId.isNullOrEmpty()) {
                    walletVm.startGooglePay(this, bean.iapProductId ?: "", bean.id, bean.specialPriceId, rechargeTrace)
                }
            } else {
                if (PayBean.matchGoogleWebPay(bean.channelList?.get(0)?.channel?.channelName, bean.channelList?.get(0)?.channel?.subChannelName)) {
                    // For web-pay channels a confirmation dialog shows first. Either button
                    // creates the same order and closes the dialog, so the order starts after any
                    // choice.
                    MessageDialog.Builder().setTitle(getString(R.string.wm)).setPositiveButton(getString(R.string.a5l)) {
                        walletVm.createPayOrder(bean.id.toString(), bean.channelList?.get(0)?.channel?.id.toString(), rechargeTrace, bean.specialPriceId)
                        it.dismissAllowingStateLoss()
                    }.setNegativeButton(getString(R.string.a5x)) {
                        walletVm.createPayOrder(bean.id.toString(), bean.channelList?.get(0)?.channel?.id.toString(), rechargeTrace, bean.specialPriceId)
                        it.dismissAllowingStateLoss()
                    }.build().show(supportFragmentManager)
                } else {
                    walletVm.createPayOrder(bean.id.toString(), bean.channelList?.get(0)?.channel?.id.toString(), rechargeTrace, bean.specialPriceId)
                }
            }
        } else {
            // With several channels the user picks one. The log object captured above is reused,
            // so a second selection overwrites the channel names and is reported again.
            payTypeDialog = RechargePayTypeDialog(0, bean)
            payTypeDialog!!.setOnChannelSelectedListener(object : RechargePayTypeDialog.OnChannelSelectedListener {
                override fun onChannelSelected(channel: RechargeBean.ChannelBean) {
                    payLogParams.channelName = channel.channel?.channelName
                    payLogParams.subChannelName = channel.channel?.subChannelName
                    // 提交日志
                    walletVm.reportPayLog(payLogParams)
                    if (channel.channel?.isGooglePay == true) {
                        if (!bean.iapProductId.isNullOrEmpty()) {
                            // Same rules as the single-channel path: Google Pay needs an IAP
                            // product id, and web-pay channels show the same confirmation first.
                            walletVm.startGooglePay(this@RechargeDialogUI, bean.iapProductId ?: "", bean.id, bean.specialPriceId, rechargeTrace)
                        }
                    } else {
                        if (PayBean.matchGoogleWebPay(channel.channel?.channelName, channel.channel?.subChannelName)) {
                            MessageDialog.Builder().setTitle(getString(R.string.wm)).setPositiveButton(getString(R.string.a5l)) {
                                walletVm.createPayOrder(bean.id.toString(), channel.channel?.id.toString(), rechargeTrace, bean.specialPriceId)
                                it.dismissAllowingStateLoss()
                            }.setNegativeButton(getString(R.string.a5x)) {
                                walletVm.createPayOrder(bean.id.toString(), channel.channel?.id.toString(), rechargeTrace, bean.specialPriceId)
                                it.dismissAllowingStateLoss()
                            }.build().show(supportFragmentManager)
                        } else {
                            walletVm.createPayOrder(bean.id.toString(), channel.channel?.id.toString(), rechargeTrace, bean.specialPriceId)
                        }
                    }
                }
            })
            // Shown with the activity's fragment manager and kept in payTypeDialog so the success
            // handlers can dismiss it.
            payTypeDialog!!.show(supportFragmentManager)
        }
    }

    override fun finish() {
        super.finish()
        // Detaches the adapter once the screen is closing.
        mViewBinding.rvRechargeV2.adapter = null
        MyApplication.getInstance().apply {
            allowPopup = (true)
            isRechargeDialogShowing = (false)
        }
        MyApplication.enableSound = (true)
        // Listeners learn whether a payment succeeded during this session, as paySuccess records
        // it.
        LiveDataBus.with("recharge_dialog_result").postValue(RechargeDialogResultEntity(paySuccess))
    }

    /**
     * Logs how a web-pay URI was handed off. The state reflects only whether the URI has a scheme
     * or a host, not whether the page loaded.
     */
    private fun reportPayReview(target: String?) {
        val payLogParams = PayLogParams()
        payLogParams.userId = MyApplication.currentUser.id.toString()
        payLogParams.name = ("eve_payment_review")
        payLogParams.type = ("recharge")
        payLogParams.priceId = (priceId)
        payLogParams.channelName = (payBean?.channelName)
        payLogParams.subChannelName = (payBean?.subChannelName)
        payLogParams.paymentId = (payBean?.paymentId.toString())
        payLogParams.uri = (payBean?.data?.payInfo)
        payLogParams.target = (target)

        val payInfo = payBean?.data?.payInfo
        val uri = Uri.parse(payInfo)
        val scheme = uri.scheme
        if (scheme.isNullOrEmpty()) {
            val host = uri.host
            if (host.isNullOrEmpty()) {
                payLogParams.state = ("failed")
            } else {
                payLogParams.state = ("success")
            }
        } else {
            payLogParams.state = ("success")
        }
        walletVm.reportPayLog(payLogParams)
    }

    override fun onClick(v: View) {
        // Opens the VIP purchase flow with this screen's tag; clicks from any other view are
        // ignored.
        if (v.id == R.id.ed) {
            BuyVipHelper.show(this, supportFragmentManager, "RechargeDialogUI")
        }
    }
}
