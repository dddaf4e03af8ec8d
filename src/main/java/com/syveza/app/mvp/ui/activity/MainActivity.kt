/*
 * Hosts the app's main screen, a five-page ViewPager2 with its own bottom bar, along with app-wide
 * listeners that stay active as long as this activity exists. initView builds the pager and the
 * nav clicks. bindObservers subscribes to view-model results and LiveDataBus topics. onPageShown
 * starts IM message observation and fetches the user config, whose result drives session cleanup,
 * the recharge sign-in prompts and whether the live tab is visible. Call, match, live-stream and
 * free-call topics use observeForever so they fire while other activities are in front, and
 * onDestroy removes each of them by hand. Incoming IM messages become short-lived banners on
 * whichever activity is on top, and a VIP-benefits dialog can wait through the shared
 * canShowDialog flag until an activity that allows popups resumes.
 */
package com.syveza.app.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.cylatix.syveza.base.BaseActivity
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.call.VideoCallUI
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.dialog.MonthSignInDialog
import app.cylatix.syveza.dialog.PermissionRequestDialog
import app.cylatix.syveza.dialog.RechargeSignInAwardDialog
import app.cylatix.syveza.dialog.SignInDialog
import app.cylatix.syveza.dialog.VipBenefitsDialog
import app.cylatix.syveza.entity.AppEventEntity
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.CallEventEntity
import app.cylatix.syveza.entity.VideoStreamWrap
import app.cylatix.syveza.fm.home.HomeFm
import app.cylatix.syveza.fm.home.HomeLiveFm
import app.cylatix.syveza.fm.message.MessageFm
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.repository.UserInfoRepository
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.mvvm.vm.RechargeSignInVM
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.ui.FakeVideoUI
import app.cylatix.syveza.ui.MatchGuideUI
import app.cylatix.syveza.ui.NewMatchingUI
import app.cylatix.syveza.util.UserRouter as AppNavigator
import app.cylatix.syveza.util.IdGenerator
import app.cylatix.syveza.util.NotificationMergeUtils
import app.cylatix.syveza.util.WindowStateUtils
import app.alsavik.tr.R

import api.service.AppApi

import com.android.billingclient.api.ProxyBillingActivity
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil
import com.base.common.view.CircleImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.NotificationUtils
import com.syveza.app.databinding.UiMainBinding
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.fragment.HomeDynamicFragment
import com.syveza.app.mvp.ui.fragment.MyFragment
import com.syveza.app.mvp.view.HeadCivImageView
import com.syveza.app.mvp.view.dialog.BuyGemsDialogUI
import com.syveza.app.mvp.view.dialog.RatingDialog
import com.syveza.app.mvp.view.dialog.RechargeDialogUI
import com.syveza.app.mvp.view.dialog.VipSignInDialog
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserService

import common.AppInitializer
import common.DateHelper
import prefs.SharedPrefsHolder
import util.ActivityHolder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MainActivity : SyveZaBaseUI<UiMainBinding>() {

    private val mainVM: MainVM by viewModels()
    private val walletVM: WalletVM by viewModels()
    private val rechargeSignInVM: RechargeSignInVM by viewModels()
    /**
     * Runs on the main thread and is cancelled first in onDestroy, so a call that
     * callRequestObserver launched is dropped once this activity is gone.
     */
    private val scope = MainScope()
    private var callEvents = ArrayList<CallEventEntity>()
    /**
     * Posted 180,000 ms (three minutes) after a config result when the check-in prompt was already
     * visited. It requests the sign-in dialog through the show_recharge_sign_in_dialog topic,
     * whose observer opens SignInDialog. When no check-in time is stored, the default is now,
     * which counts as today, so nothing is posted.
     */
    private val showRechargeSignInRunnable = Runnable {
        // 今天已签到过则不再弹框
        if (TimeUtils.isToday(
                SPUtils.getInstance(SharedPrefsHolder.spName())
                    .getLong("recharge_check_in_time", System.currentTimeMillis())
            )
        ) {
            return@Runnable
        }
        LiveDataBus.with("show_recharge_sign_in_dialog").postValue(true)
    }
    /**
     * Registered with observeForever so a purchase message reaches onVipPurchaseSuccess even while
     * another activity is on top; onDestroy removes it.
     */
    private val vipPurchaseObserver: Observer<Any> = Observer { onVipPurchaseSuccess(this, it) }

    /** 呼叫拨打监听 */
    private val callDialObserver = object : Observer<String> {
        // Two guards must both pass before the payload is parsed: the user must not be in a voice
        // chat room, and the window state must accept calls. Otherwise the dial is dropped with no
        // reply.
        override fun onChanged(body: String) {
            NSLogUtils.debug(body)

            // 防止语音房中触发通话
            if (!ChatRoomManager.getInstance().isNotInRoom()) {
                NSLogUtils.debug("语音房中")
                return
            }

            val windowContext = WindowStateUtils.getInstance().currentWindow()
            NSLogUtils.debug(windowContext?.getPage())
            if (WindowStateUtils.getInstance().canReceiveCall()) {
                // openVideoCall ignores a null bean, so a payload that parses to null opens
                // nothing.
                val dialBean = JsonUtils.fromJson(body, CallDialBean::class.java)
                openVideoCall(dialBean)
            }
        }
    }

    /** 呼叫请求监听 */
    private val callRequestObserver = object : Observer<String> {
        // Unlike callDialObserver, this path does not check the chat room or the window state
        // before starting the call.
        override fun onChanged(body: String) {
            NSLogUtils.info("收到NIM/call_eve/request")
            NSLogUtils.info(body)
            // 获取当前页面activity
            val currentActivity = ActivityUtils.getTopActivity()
            NSLogUtils.debug("当前页面:" + currentActivity.javaClass.kotlin.simpleName)
            try {
                val callEntity = Gson().fromJson(body, CallEntity::class.java)
                // Launched in the activity's MainScope, so it runs on the main thread and is
                // cancelled along with scope in onDestroy.
                scope.launch {
                    AppNavigator.startVideoCallWithPermission(this@MainActivity, 4, callEntity)
                }
            } catch (e: Exception) {
                NSLogUtils.debug(e.message)
            }
        }
    }

    /** 匹配接受监听 */
    private val matchAcceptObserver = object : Observer<String> {
        override fun onChanged(body: String) {
            NSLogUtils.info("收到NIM/match_eve/accept")
            NSLogUtils.info(body)

            // 获取当前页面activity
            val currentActivity = ActivityUtils.getTopActivity()
            NSLogUtils.debug("当前页面:" + currentActivity.javaClass.kotlin.simpleName)
            try {
                val callEntity = Gson().fromJson(body, CallEntity::class.java)
                // The tracking event is sent before the call starts. The safe calls let a null
                // entity or a missing eveRecord still produce an event with null fields instead of
                // throwing.
                AppEventEntity().apply {
                    name = "eve_im_receive"
                    userId = MyApplication.getCurrentUser().id.toString()
                    data = hashMapOf<String, Any?>().apply {
                        put("id", callEntity?.eveRecord?.id)
                        put("type", "match_eve/accept")
                        put("createdAt", callEntity?.eveRecord?.createdAt)
                        put("acceptTime", callEntity?.eveRecord?.acceptTime)
                        put("finishTime", callEntity?.eveRecord?.finishTime)
                    }
                    mainVM.trackEvent(this)
                }
                // Started directly rather than through scope, so cancelling scope does not affect
                // it.
                AppNavigator.startVideoCallWithPermission(this@MainActivity, 4, callEntity)
            } catch (e: Exception) {
                NSLogUtils.debug(e.message)
            }
        }
    }

    /** 直播间呼叫监听 */
    private val liveCallObserver = object : Observer<String> {
        // Logs the top activity first, then applies the same chat-room and window-state guards as
        // callDialObserver before opening the stream.
        override fun onChanged(value: String) {
            NSLogUtils.debug(value)
            // 获取当前页面activity
            val currentActivity = ActivityUtils.getTopActivity()
            NSLogUtils.debug("当前页面:" + currentActivity.javaClass.kotlin.simpleName)
            // 防止语音房中触发通话
            if (!ChatRoomManager.getInstance().isNotInRoom()) {
                NSLogUtils.debug("语音房中")
                return
            }
            val windowContext = WindowStateUtils.getInstance().currentWindow()
            NSLogUtils.debug(windowContext?.getPage())
            if (!WindowStateUtils.getInstance().canReceiveCall()) {
                return
            }
            val videoStreamWrap = JsonUtils.fromJson(value, VideoStreamWrap::class.java)
            AppNavigator.openVideoStream(this@MainActivity, 3, null, null, "Home_VideoStream", videoStreamWrap.data)
        }
    }

    /** 免费通话呼叫监听 */
    private val freeCallDialObserver = object : Observer<String> {
        // Every free-call dial gets a state report: BUSY plus a reject when calls cannot be
        // received, or IDLE plus the fake video screen otherwise.
        override fun onChanged(value: String) {
            NSLogUtils.debug(value)
            val callDial = JsonUtils.fromJson(value, CallDialBean::class.java)
            val windowContext = WindowStateUtils.getInstance().currentWindow()
            NSLogUtils.debug(windowContext?.getPage())
            // Falls back to the Normal window tag when no current window is recorded.
            val windowType = WindowStateUtils.getInstance().currentWindow()?.getType()?.tag
                ?: WindowStateUtils.WindowType.Normal.tag
            if (!WindowStateUtils.getInstance().canReceiveCall()) {
                // If data, call or id is null, the id passed is the string "null", because
                // Kotlin's toString on a null receiver returns that text.
                mainVM.reportCallState(callDial.data?.call?.id.toString(), "BUSY", windowType)
                mainVM.rejectCall(callDial.data?.call?.id.toString())
            } else {
                mainVM.reportCallState(callDial.data?.call?.id.toString(), "IDLE", windowType)
                AppNavigator.showFakeVideo(this@MainActivity, callDial)
            }
        }
    }

    /**
     * Written by activityCallback: true while the app is in the foreground and false in the
     * background.
     */
    private var notificationEnabled = true
    /**
     * In the foreground, NIM system notifications are switched off and messages appear only as
     * messageObserver's in-app banners. In the background, notifications follow
     * MyApplication.notifyImMessage.
     */
    private val activityCallback: Utils.OnAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity) {
            notificationEnabled = true
            NIMClient.toggleNotification(false)
        }

        override fun onBackground(activity: Activity) {
            notificationEnabled = false
            NIMClient.toggleNotification(MyApplication.notifyImMessage)
        }
    }
    /**
     * Fires on every activity resume in the app, not only this one. It re-queries purchases, and
     * when onVipPurchaseSuccess deferred the VIP dialog, it shows that dialog on the first resumed
     * FragmentActivity that isPopupAllowed accepts.
     */
    private val lifecycleCallback = object : Utils.ActivityLifecycleCallbacks() {
        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            GooglePayRepository.getInstance().queryPurchases()
            if (canShowDialog) {
                if (isPopupAllowed(activity) && activity is FragmentActivity) {
                    // Cleared before showing, so one deferred purchase produces one dialog.
                    canShowDialog = false
                    VipBenefitsDialog().showDialog(activity.supportFragmentManager)
                }
            }
        }
    }
    /**
     * Posted 180,000 ms after initView and removed in onDestroy, so the startup event is sent only
     * if this activity lives for three minutes.
     */
    private val startupEventRunnable = Runnable {
        sendStartupEvent()
    }

    /**
     * Observers registered with observe(this) stop with this activity's lifecycle. Those
     * registered with observeForever keep running in the background and are removed by hand in
     * onDestroy.
     */
    override fun bindObservers() {
        super.bindObservers()
        LiveDataBus.with("OPEN_MY_DYNAMIC").observe(this) {
            // Switches to page 1 from whatever page is current, including when page 1 is already
            // shown.
            selectTab(1, getBinding().viewPage.currentItem)
        }
        // The badge shows the count up to 99 and "99+" above that. For example, 5 shows "5", 150
        // shows "99+", and 0 or less hides the badge.
        mainVM.unreadCount().observe(this) { unReadCount ->
            if (unReadCount > 0) {
                if (unReadCount > 99) {
                    getBinding().tvMessageTips.text = "99+"
                } else {
                    getBinding().tvMessageTips.text = unReadCount.toString()
                }
                getBinding().tvMessageTips.setVisibility(View.VISIBLE)
            } else {
                getBinding().tvMessageTips.setVisibility(View.GONE)
            }
        }
        LiveDataBus.with("update_system_unread", Boolean::class.java).observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                // The payload is cast to Boolean, and only true triggers a refresh.
                if (value as Boolean) {
                    mainVM.refreshUnreadCount()
                }
            }
        })
        // Also posted by the session cleanup thread below after it deletes contacts, so the badge
        // updates once the cleanup finishes.
        LiveDataBus.with("refresh_conversation").observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                mainVM.refreshUnreadCount()
            }
        })
        LiveDataBus.with("NIM/command_tools/upload_logs").observeForever(uploadLogsObserver)
        LiveDataBus.with("NIM/vip/purchase/success", String::class.java).observeForever(vipPurchaseObserver)

        // 充值签到：获取配置结果
        rechargeSignInVM.configResult().observe(this) { entity ->
            if (entity.canCheckIn) {
                if (entity.todayCanCheckIn) {
                    rechargeSignInVM.checkIn()
                }
            } else {
                SignInDialog().showDialog(supportFragmentManager)
            }
        }
        // 充值签到开始
        LiveDataBus.with("NIM/checkIn/payUser/start").observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                rechargeSignInVM.checkIn()
            }
        })
        // 月度充值签到开始：打开月度充值签到弹框
        LiveDataBus.with("NIM/checkIn/largeRecharge/start").observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                // Changes the bean held by the user_config topic in place, setting both
                // large-recharge flags. If no bean has been posted yet, the safe calls skip this
                // step and the dialog still opens.
                var userConfigBean = LiveDataBus.with("user_config", UserConfigBean::class.java).value as UserConfigBean?
                userConfigBean?.data?.setLargeRechargeCanSign(true)
                userConfigBean?.data?.setLargeRechargeTodayCanSign(true)
                MonthSignInDialog().showDialog(supportFragmentManager)
            }
        })
        LiveDataBus.with("NIM/payment/success").observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                mainVM.onPaymentSuccess()
            }
        })
        // Stores the check-in time that showRechargeSignInRunnable and the config handler test
        // with isToday, so later prompts that day are skipped, and then shows the award.
        rechargeSignInVM.signInResult().observe(this) { entity ->
            SPUtils.getInstance(SharedPrefsHolder.spName()).put("recharge_check_in_time", System.currentTimeMillis())
            RechargeSignInAwardDialog().withData(entity).showDialog(supportFragmentManager)
        }
        // 用户配置结果
        mainVM.observeUserConfig(this) {
            if (it.isSuccess() && it.data != null) {
                val bean = UserConfigBean().apply { this.data = it.data }
                AppApi.userConfig = bean
                MyApplication.getInstance().userConfig = bean
                // The live tab button is visible only when level1 is true.
                getBinding().navLive.visibility = if (it.data.level1) View.VISIBLE else View.GONE
                LiveDataBus.with("user_config").postValue(bean)
                if (bean.data.imSessionExpiresIn > 0) {
                    // imSessionExpiresIn times 1000: a value of 86400 gives 86,400,000, which is
                    // compared with now - contact.time, where now is in milliseconds.
                    val expireSeconds = AppApi.userConfig.data.imSessionExpiresIn * 1000
                    // 清理超过会话有效期的最近联系人及聊天记录
                    Thread(Runnable {
                        val now = System.currentTimeMillis()
                        val service = NIMClient.getService(MsgService::class.java)
                        val contacts = service.queryRecentContactsBlock()
                        var cleared = false
                        if (contacts != null && contacts.isNotEmpty()) {
                            for (contact in contacts) {
                                // A contact is removed when it is not protected and its last time
                                // is at least the threshold old. With a 24-hour threshold, a
                                // contact last active 25 hours ago is deleted locally and remotely
                                // and its history cleared, while one active 23 hours ago is kept.
                                if (!UserInfoRepository.getInstance().isProtectedContact(contact.contactId)
                                    && now - contact.time >= expireSeconds
                                ) {
                                    service.deleteRecentContact(
                                        contact.contactId, contact.sessionType,
                                        DeleteTypeEnum.LOCAL_AND_REMOTE, true
                                    )
                                    service.clearChattingHistory(contact.contactId, contact.sessionType)
                                    cleared = true
                                }
                            }
                        }
                        // Posted once after the loop rather than once per contact, and only if
                        // something was deleted.
                        if (cleared) {
                            LiveDataBus.with("refresh_conversation").postValue(true)
                        }
                    }).start()
                }
                // If the prompt was visited, the sign-in dialog is scheduled three minutes later,
                // replacing any pending one. Otherwise the config is loaded only when the last
                // recorded check-in is not today, and a missing record counts as today.
                if (bean.data.canPayCheckIn) {
                    val hasVisited = SPUtils.getInstance(SharedPrefsHolder.spName()).getBoolean("recharge_check_in_prompt", false)
                    if (hasVisited) {
                        getBinding().root.removeCallbacks(showRechargeSignInRunnable)
                        getBinding().root.postDelayed(showRechargeSignInRunnable, 180_000)
                    } else {
                        val now = System.currentTimeMillis()
                        val lastTime = SPUtils.getInstance(SharedPrefsHolder.spName()).getLong("recharge_check_in_time", now)
                        val isSameDay = TimeUtils.isToday(lastTime)
                        if (!isSameDay) {
                            rechargeSignInVM.loadSignInConfig()
                        }
                    }
                }
                // The RESUMED check keeps the monthly dialog from opening when the config arrives
                // while this activity is not in front.
                if (bean.data.largeRechargeCanSign && bean.data.largeRechargeTodayCanSign && lifecycle.currentState == Lifecycle.State.RESUMED) {
                    MonthSignInDialog().showDialog(supportFragmentManager)
                }
            } else {
                getBinding().root.postDelayed({ mainVM.fetchUserConfig() }, 10000)
            }
        }
        LiveDataBus.with("show_recharge_sign_in_dialog").observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                SignInDialog().showDialog(supportFragmentManager)
            }
        })

        // The four call topics are observed forever so calls arrive even while other activities
        // are on top; onDestroy removes each one.
        LiveDataBus.with("NIM/call/dial", String::class.java).observeForever(callDialObserver)
        LiveDataBus.with("NIM/call_eve/request",String::class.java).observeForever(callRequestObserver)
        LiveDataBus.with("NIM/match_eve/accept", String::class.java).observeForever(matchAcceptObserver)
        LiveDataBus.with("NIM/live/call",String::class.java).observeForever(liveCallObserver)

        LiveDataBus.with("main_nav_switch", Int::class.java).observe(this, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                // The payload is a page index from 0 to 4, and selecting the page that is already
                // current is ignored.
                val targetPage = (o as Number).toInt()
                val currentPage = getBinding().viewPage.currentItem
                if (currentPage != targetPage) {
                    selectTab(targetPage, currentPage)
                }
            }
        })
        // Confirming the rating dialog starts the Google Play in-app review flow.
        LiveDataBus.with("NIM/rating/show").observe(this, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                RatingDialog(this@MainActivity)
                    .setConfirmListener { requestInAppReview() }
                    .show()
            }
        })
        LiveDataBus.with("NIM/freeCall/dial", String::class.java).observeForever(freeCallDialObserver)
    }

    /**
     * Leaves this as the only activity and resets window state and merged notifications. It then
     * sets up the pager, the permission prompt, the app-status listener and the nav clicks.
     */
    override fun initView() {
        getPageConfig().setEnabled(true)
        WindowStateUtils.getInstance().reset()
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
        // 清除通知合并
        NotificationMergeUtils.clearMerged()
        // Records the current time under SPECIAL_OFFER_SHOW_TIME in the default preferences, not
        // in the named file used elsewhere in this class.
        SPUtils.getInstance().put("SPECIAL_OFFER_SHOW_TIME", System.currentTimeMillis())

        mainVM.launchTask { }
        // Matched by removeActivityLifecycleCallbacks in onDestroy.
        ActivityUtils.addActivityLifecycleCallbacks(lifecycleCallback)

        AppInitializer.init()

        MyApplication.getInstance().initMessageSetting()
        getBinding().root.postDelayed(startupEventRunnable, 180_000)

        // ViewPager 初始化
        val pagerAdapter = object : FragmentStateAdapter(this) {
            // Five pages, whose indices match the nav buttons and selectTab: 0 home, 1 dynamic, 2
            // live, 3 message and 4 my.
            override fun getItemCount() = 5
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeFm()
                1 -> HomeDynamicFragment()
                2 -> HomeLiveFm()
                3 -> MessageFm()
                else -> MyFragment()
            }
        }

        getBinding().viewPage.setAdapter(pagerAdapter)
        // Swiping is disabled, so pages change only through selectTab. An offscreen limit equal to
        // the page count keeps all five fragments alive once they are created.
        getBinding().viewPage.setUserInputEnabled(false)
        getBinding().viewPage.setOffscreenPageLimit(pagerAdapter.itemCount)
        // On first run currentItem is 0, so tab 0 is reset and then given its selected icon.
        selectTab(0, getBinding().viewPage.currentItem)

        // 请求权限
        val needRequestPermission = (!NotificationUtils.areNotificationsEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ||
                checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED

        if (needRequestPermission) {
            PermissionRequestDialog().showDialog(supportFragmentManager)
        }
        // 监听APP前后台变化
        AppUtils.registerAppStatusChangedListener(activityCallback)
        //关闭NIM的通知
        NIMClient.toggleNotification(false)
        walletVM.loadWallet(null, null, 1)
        // Each nav button acts only when it switches to another page, so tapping the current tab
        // does nothing. Otherwise the tab changes and the recharge guide may be shown.
        getBinding().navHome.setOnClickListener { view ->
            val prevPage = getBinding().viewPage.currentItem
            if (prevPage != 0) {
                selectTab(0, prevPage)
                showBuyGems()
            }
        }
        getBinding().navDynamic.setOnClickListener { view ->
            val prevPage = getBinding().viewPage.currentItem
            if (prevPage != 1) {
                selectTab(1, prevPage)
                showBuyGems()
            }
        }

        getBinding().navLive.setOnClickListener { view ->
            val prevPage = getBinding().viewPage.currentItem
            if (prevPage != 2) {
                selectTab(2, prevPage)
                showBuyGems()
            }
        }

        getBinding().navMessage.setOnClickListener { view ->
            val prevPage = getBinding().viewPage.currentItem
            if (prevPage != 3) {
                selectTab(3, prevPage)
                showBuyGems()
            }
        }

        getBinding().navMy.setOnClickListener { view ->
            val prevPage = getBinding().viewPage.currentItem
            if (prevPage != 4) {
                selectTab(4, prevPage)
                showBuyGems()
            }
        }
    }

    /**
     * Resets the previous tab's icon through setNavIcon, sets the selected icon for the new tab
     * and jumps to it without animation. An index outside 0 to 4 changes no icon.
     */
    fun selectTab(position: Int, prevPosition: Int) {
        setNavIcon(prevPosition)
        when (position) {
            0 -> getBinding().ivNavHome.setImageResource(R.mipmap.j3)
            1 -> getBinding().ivNavDynamic.setImageResource(R.mipmap.j1)
            2 -> getBinding().ivNavLive.setImageResource(R.mipmap.j5)
            3 -> getBinding().ivNavMessage.setImageResource(R.mipmap.j9)
            4 -> getBinding().ivNavMy.setImageResource(R.mipmap.ja)
        }
        getBinding().viewPage.setCurrentItem(position, false)
    }

    /**
     * Returns false for the call, web, matching, recharge, billing and fake-video screens.
     * lifecycleCallback and onVipPurchaseSuccess use it to decide whether the VIP benefits dialog
     * may open there.
     */
    fun isPopupAllowed(activity: Activity): Boolean {
        return activity !is VideoCallActivity
                && activity !is VideoCallUI
                && activity !is WebActivity
                && activity !is MatchGuideUI
                && activity !is NewMatchingUI
                && activity !is RechargeDialogUI
                && activity !is BuyGemsDialogUI
                && activity !is ProxyBillingActivity
                && activity !is FakeVideoUI
    }

    /**
     * Shows the VIP sign-in dialog at most once per calendar day. The time is stored before the
     * dialog shows, so a VIP user who saw it today is skipped until tomorrow, and a null or
     * non-VIP user gets nothing.
     */
    fun checkVipSignIn() {
        if (MyApplication.getCurrentUser() == null) return
        val lastShowTime = LogUtil.getLong("main_vip_sign_check_time")
        if (!DateHelper.getInstance().isToday(lastShowTime)
            && MyApplication.getCurrentUser().isVip
        ) {
            LogUtil.putLong("main_vip_sign_check_time", System.currentTimeMillis())
            showVipDialog()
        }
    }

    /**
     * Sets the unselected icons, the counterpart of the selected icons in selectTab.
     */
    fun setNavIcon(position: Int) {
        when (position) {
            0 -> getBinding().ivNavHome.setImageResource(R.mipmap.j2)
            1 -> getBinding().ivNavDynamic.setImageResource(R.mipmap.j0)
            2 -> getBinding().ivNavLive.setImageResource(R.mipmap.j4)
            3 -> getBinding().ivNavMessage.setImageResource(R.mipmap.j8)
            4 -> getBinding().ivNavMy.setImageResource(R.mipmap.j_)
        }
    }

    fun showBuyGems() {
        BuyGemsDialogUI.showRechargeGuideIfNeeded(this)
    }

    fun showVipDialog() {
        VipSignInDialog.show(supportFragmentManager) {
            AppNavigator.openSignIn(this@MainActivity)
        }
    }

    private var lastBackPressTime: Long = 0
    /**
     * Back is a double press. A press more than 2000 ms after the last one shows a toast and
     * records the time; a press within 2000 ms sends the user to the home screen without finishing
     * this activity. Presses at 10,000 and 11,500 ms go home, while presses at 10,000 and 12,500
     * ms show the toast again.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, R.string.a04, Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            try {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Cancels the coroutines and delayed runnables first, then unhooks the global lifecycle
     * callback and every observeForever observer and stops IM observation before calling super.
     * The app exits only if no activity remains on top.
     */
    override fun onDestroy() {
        scope.cancel()
        getBinding().root.removeCallbacks(startupEventRunnable)
        ActivityUtils.removeActivityLifecycleCallbacks(lifecycleCallback)
        LiveDataBus.with("NIM/command_tools/upload_logs").removeObserver(uploadLogsObserver)
        LiveDataBus.with("NIM/freeCall/dial", String::class.java).removeObserver(freeCallDialObserver)
        LiveDataBus.with("NIM/live/call", String::class.java).removeObserver(liveCallObserver)
        LiveDataBus.with("NIM/call/dial", String::class.java).removeObserver(callDialObserver)
        LiveDataBus.with("NIM/call_eve/request", String::class.java).removeObserver(callRequestObserver)
        LiveDataBus.with("NIM/match_eve/accept", String::class.java).removeObserver(matchAcceptObserver)
        getBinding().root.removeCallbacks(showRechargeSignInRunnable)
        LiveDataBus.with("NIM/vip/purchase/success", String::class.java).removeObserver(vipPurchaseObserver)
        setMessageObserving(false)
        super.onDestroy()
        AppUtils.unregisterAppStatusChangedListener(activityCallback)
        // AppUtils.exitApp() is called only when no activity is left on top.
        if (ActivityUtils.getTopActivity() == null) {
            AppUtils.exitApp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes view-model data each time this activity resumes.
        mainVM.refreshAll()
    }

    /** 请求In-App应用内评论 */
    fun requestInAppReview() {
        // The outcome of the launched flow is not acted on; its listener only reads isSuccessful.
        val manager = ReviewManagerFactory.create(this)
        // 执行评论的请求
        val request1 = manager.requestReviewFlow()
        // 评论结果回调
        request1.addOnCompleteListener({ task2 ->
            if (task2.isSuccessful) {
                val reviewInfo = task2.result
                // 启动评论流程
                val flow = manager.launchReviewFlow(this@MainActivity, reviewInfo)
                // 评论回调结果监听
                flow.addOnCompleteListener({ task3 -> task3.isSuccessful })
            }
        })
    }

    /** 打开视频通话页面，如果callDial为空则不执行操作 */
    fun openVideoCall(callDial: CallDialBean?) {
        callDial?.let {
            VideoCallActivity.start(this, it)
        }
    }

    /**
     * Starts IM observation and fetches the user config. 5000 ms later it loads the deferred data
     * and runs the daily VIP check.
     */
    override fun onPageShown() {
        super.onPageShown()
        setMessageObserving(true)
        mainVM.fetchUserConfig()
        getBinding().root.postDelayed({
            mainVM.loadDeferredData()
            checkVipSignIn()
        }, 5000)
    }

    /**
     * The same observer instance is used to register and to unregister, so the false call in
     * onDestroy removes the one added here.
     */
    private fun setMessageObserving(enable: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(messageObserver, enable)
    }

    /** IM消息接收观察者 */
    private val messageObserver = com.netease.nimlib.sdk.Observer<List<IMMessage>> { messages ->
        val currentActivity = ActivityHolder.getTopActivity()
        currentActivity?.let { activity ->
            // 防空安全检查
            if (activity.isDestroyed) return@let

            for (message in messages) {
                //不是当前用户
                if (message.fromAccount != MyApplication.getCurrentUser().imUsername) {
                    // 处于聊天页：且对方账号匹配 -> 跳过
                    if (activity is IMActivity && activity.rawNumber == message.fromAccount) {
                        continue
                    }

                    if (!WindowStateUtils.getInstance().canShowMessageTip()) {
                        continue
                    }

                    VibrateUtils.vibrate(100L)
                    val tipView = LayoutInflater.from(activity).inflate(R.layout.je, null)
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )

                    // 设置提示框位置
                    val margin = SizeUtils.dp2px(28f)
                    // Banners sit at the top, 28 dp in from each side. With a visible status bar
                    // they start 10 dp below it, otherwise at the very top. Every message in a
                    // batch uses the same position, so several banners stack on one spot.
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    params.leftMargin = margin
                    params.rightMargin = margin
                    params.topMargin = if (BarUtils.isStatusBarVisible(activity)) {
                        BarUtils.getStatusBarHeight() + SizeUtils.dp2px(10f)
                    } else {
                        0
                    }
                    // The message's nickname is shown first and is replaced by the NIM user info
                    // name when getUserInfo returns one.
                    var nickName = tipView.findViewById<TextView>(R.id.ac9)
                    nickName.text = message.fromNick
                    var tvMessageContent = tipView.findViewById<TextView>(R.id.ac8)
                    val avatar = tipView.findViewById<HeadCivImageView>(R.id.s1)
                    val imgSex = tipView.findViewById<CircleImageView>(R.id.gu)

                    avatar.loadUserAvatar(message.fromAccount)
                    val userInfo = NIMClient.getService(UserService::class.java).getUserInfo(message.fromAccount)
                    userInfo?.let {
                        nickName.text = it.name
                    }
                    // 显示内容
                    when (message.msgType) {
                        MsgTypeEnum.image -> tvMessageContent.setText(activity.getString(R.string.y2))
                        MsgTypeEnum.audio -> tvMessageContent.setText(activity.getString(R.string.xx))
                        // Custom attachments are cast to GiftAttachment. Type 1 shows the gift
                        // text, type 2 skips this message with no banner, and other types keep the
                        // layout's default text. A missing attachment shows a fixed string.
                        MsgTypeEnum.custom -> {
                            if (message.attachment != null) {
                                val attachment = message.attachment as GiftAttachment
                                if (attachment.getType() == 1) {
                                    tvMessageContent.setText(activity.getString(R.string.xz))
                                } else if (attachment.getType() == 2) {
                                    continue
                                }
                            } else {
                                tvMessageContent.setText(R.string.y3)
                            }
                        }
                        else -> {
                            tvMessageContent.setText(message.content)
                        }
                    }

                    // 5秒后自动移除提示框
                    val disposable = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ removeTipView(tipView) }, { removeTipView(tipView) })

                    // Added to the top activity's disposables when that activity is a
                    // BaseActivity, so the timer is disposed together with that activity.
                    if (activity is BaseActivity<*>) {
                        (activity as BaseActivity<*>).getDisposables()?.let { compositeDisposable ->
                            compositeDisposable.add(disposable)
                        }
                    }

                    // 添加手势，点击消息框消失
                    val detector = GestureDetector(this@MainActivity, object : GestureDetector.SimpleOnGestureListener() {
                        // Any touch removes the banner at once and disposes the timer, so the
                        // timer does not try to remove the detached view a second time.
                        override fun onDown(e: MotionEvent): Boolean {
                            removeTipView(tipView)
                            if (!disposable.isDisposed) disposable.dispose()
                            return true
                        }
                    })
                    tipView.setOnTouchListener { v, event -> detector.onTouchEvent(event) }

                    // addContentView lays the banner over the top activity's own content rather
                    // than this activity's.
                    activity.addContentView(tipView, params)
                }
            }
        }
    }

    /**
     * Hides the banner, then detaches it from its parent container.
     */
    private fun removeTipView(tipView: View) {
        tipView.visibility = View.GONE

        val parent = tipView.parent as ViewGroup
        parent.removeView(tipView)
    }

    /**
     * Set by onVipPurchaseSuccess when the top screen cannot show popups; lifecycleCallback reads
     * it and clears it.
     */
    var canShowDialog = false;

    private val uploadLogsObserver: Observer<Any?> = object : Observer<Any?> {
        override fun onChanged(o: Any?) {
            mainVM.uploadLogs()
        }
    }

    /**
     * Fills the same map object that is entity.data, so fbStatus and any error fields travel with
     * the tracked event. Success sets fbStatus to true, while an error sets false plus the message
     * and code.
     */
    private fun onStartupEventResponse(
        map: HashMap<String, Any?>,
        activity: MainActivity,
        entity: AppEventEntity,
        response: GraphResponse
    ) {
        if (response.error == null) {
            map["fbStatus"] = true
        } else {
            map["fbStatus"] = false
            map["errorMessage"] = response.error?.errorMessage
            map["errorCode"] = response.error?.errorCode
        }
        activity.mainVM.trackEvent(entity)
    }

    /**
     * Builds a start_up event and tracks it only after the Graph request to the app's
     * cloudbridge_settings endpoint answers. If building or starting the request throws, the
     * exception is swallowed and no event is tracked.
     */
    private fun sendStartupEvent() {
        val entity = AppEventEntity()
        // If IdGenerator throws, the current time in milliseconds becomes the event id.
        val eventId = try {
            val identifier = IdGenerator(1L, 1L).nextId()
            "$identifier"
        } catch (e: Exception) {
            val fallbackId = System.currentTimeMillis()
            "$fallbackId"
        }
        entity.name = "start_up"
        entity.eventId = eventId
        val map = hashMapOf<String, Any?>()
        map["fbId"] = MyApplication.getInstance().imToken
        map["fbInitStatus"] = FacebookSdk.isInitialized()
        entity.data = map
        try {
            GraphRequest(
                null,
                FacebookSdk.getApplicationId() + "/cloudbridge_settings",
                null,
                HttpMethod.GET,
                GraphRequest.Callback { response ->
                    onStartupEventResponse(map, this@MainActivity, entity, response)
                }).executeAsync()
        } catch (te: Exception) {
        }
    }

    /**
     * Cancels any pending recharge sign-in prompt. It then shows VipBenefitsDialog on the top
     * activity if allowed, or sets canShowDialog so lifecycleCallback shows it on the next allowed
     * resume.
     */
    private fun onVipPurchaseSuccess(activity: MainActivity, it: Any?) {
        activity.getBinding().root.removeCallbacks(showRechargeSignInRunnable)
        var context = ActivityUtils.getTopActivity()
        LogUtils.d(context.javaClass.name)
        // 检测当前页面是否允许弹出会员权益弹框
        if (isPopupAllowed(context) && context is FragmentActivity) {
            canShowDialog = false;
            VipBenefitsDialog().showDialog(context.supportFragmentManager)
        } else {
            //当前页面不允许弹出会员权益弹框，先记录下，等待下次Activity回调时再弹
            canShowDialog = true;
        }
    }

    companion object
}
