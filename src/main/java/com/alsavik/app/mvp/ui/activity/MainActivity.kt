/*
 * Runs the app's main screen: six fragment pages in a ViewPager2 that only the bottom navigation
 * can switch, plus app-wide listeners for calls, messages, sign-in prompts and room reporting.
 * initData builds the pages, the draggable game icon and the view-model and LiveDataBus observers.
 * initViews registers the NIM observers and requests the user config, whose result in
 * onUserConfigResult schedules sign-in checks and contact cleanup. Two forever-observers, two
 * named Runnables posted on the root view and a one-minute Timer are not tied to the lifecycle, so
 * onDestroy removes them by hand, together with the NIM and foreground listeners.
 */
package com.alsavik.app.mvp.ui.activity

import adapter.MainPagerAdapter
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.alsavik.tr.R
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.base.common.view.CircleImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.dasdasdwe_2
import com.blankj.utilcode.util.dwqfrwerfwere_2
import com.blankj.utilcode.util.f8f9sfsd_2
import com.blankj.utilcode.util.gdhtdht_2
import com.blankj.utilcode.util.hrtyru_2
import com.blankj.utilcode.util.jfdgjfj_2
import com.alsavik.app.bus.LiveDataBus
import com.alsavik.app.chatroom.fm.ChatRoomListFm
import com.alsavik.app.chatroom.manager.ChatRoomManager
import com.alsavik.app.chatroom.manager.ChatRoomMinimizer
import com.alsavik.app.dialog.GoldRewardDialogFactory
import com.alsavik.app.dialog.MonthSignInDialog
import com.alsavik.app.dialog.RechargeSignInDialogFactory
import com.alsavik.app.dialog.SignInDialog
import com.alsavik.app.entity.VideoStreamWrap
import com.alsavik.app.fm.home.HomeFm
import com.alsavik.app.fm.message.MessageFm
import com.alsavik.app.im.custom.GiftAttachment
import com.alsavik.app.mvp.application.MyApplication
import com.alsavik.app.mvp.bean.CallDialBean
import com.alsavik.app.mvp.bean.NimUserInfoExtend
import com.alsavik.app.mvp.bean.UserConfigBean
import com.alsavik.app.mvp.presenter.MainPresenter
import com.alsavik.app.mvp.ui.fragment.DiscoverFm
import com.alsavik.app.mvp.ui.fragment.MyFragment
import com.alsavik.app.mvp.view.HeadCivImageView
import com.alsavik.app.mvp.view.dialog.RatingDialog
import com.alsavik.app.mvp.view.dialog.RechargeDialogUI
import com.alsavik.app.mvp.view.dialog.VipSignDialog
import com.alsavik.app.mvvm.repository.GooglePayRepository
import com.alsavik.app.mvvm.vm.MainVM
import com.alsavik.app.mvvm.vm.RechargeSignInVM
import com.alsavik.app.mvvm.vm.WalletVM
import com.alsavik.app.ui.MatchContainerFm
import com.alsavik.app.util.ActivityRouteUtils
import com.google.android.play.core.review.ReviewManagerFactory
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserService
import contract.MainView
import databinding.ActivityMainBinding
import helper.CallState
import helper.LogoutManager
import helper.ViewDelayer
import holder.AppHolder
import imageloader.ShowableImageLoader
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import stack.ActivityStack
import store.UserConfigHolder
import utils.JsonUtils
import utils.StringUtils
import utils.ToastUtils

/**
 * Implements MainView so that MainPresenter can call back through onUserConfigResult and
 * onShowSignDialog; the BaseActivity overrides supply the content view, the presenter, the status
 * bar setup, the nav clicks and the initial data.
 */
class MainActivity : BaseActivity<MainPresenter>(), MainView {

    companion object

    /**
     * Set only in createContentView; every other method reads it, so that call must come before
     * any of them.
     */
    private lateinit var viewBinding: ActivityMainBinding

    /**
     * Activity-scoped view models: mainVM supplies game data, unread counts and the room-status
     * upload, walletVM the balance, and rechargeSignInVM the check-in config and results.
     */
    private val mainVM: MainVM by viewModels()
    private val walletVM: WalletVM by viewModels()
    private val rechargeSignInVM: RechargeSignInVM by viewModels()

    /**
     * Posted by onUserConfigResult with a three-minute delay. When it runs, it passes the stored
     * recharge_check_in_time (now, if none is stored) to TimeUtils.dwqfrwerfwere, and if that
     * returns false it posts show_recharge_sign_in_dialog, which observeViewModels turns into a
     * SignInDialog. bonusGoldObserver and onDestroy remove it.
     */
    private val rechargeSignInRunnable = Runnable {
        if (!TimeUtils.dwqfrwerfwere(SPUtils.dasdw(AppHolder.context()).getLong("recharge_check_in_time", System.currentTimeMillis()))) {
            LiveDataBus.with("show_recharge_sign_in_dialog").postValue(true)
        }
    }
    /**
     * Posted two minutes after a true start_buy_vip_timer event for non-VIP users; onDestroy
     * removes it.
     */
    private val buyVipRunnable = Runnable {
        LiveDataBus.with("show_buy_vip_dialog").postValue(true)
    }
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Holds the room-status Timer, which startRoomReportTimer replaces and onDestroy cancels and
     * clears.
     */
    private var roomReportTimer: Timer? = null

    private lateinit var immersionBar: ImmersionBar

    /**
     * Registered with observeForever, so it also fires while this activity is stopped and must be
     * removed in onDestroy. It cancels any pending recharge sign-in prompt, then reads data.gold
     * from the payload; for example, a gold of 300 shows a 300-gold reward. Any parse failure
     * shows 1000 instead.
     */
    private val bonusGoldObserver = Observer<Any> { obj ->
        viewBinding.root.removeCallbacks(rechargeSignInRunnable)

        // The dialog goes on whichever activity is on top, since another screen may cover this
        // one; when the top activity is not a FragmentActivity, no dialog is shown.
        val activity = ActivityUtils.getTopActivity()
        if (activity is FragmentActivity) {
            try {
                val json = JSONObject(obj.toString())
                val data = json.getJSONObject("data")
                GoldRewardDialogFactory().create(data.getInt("gold")).show(activity.supportFragmentManager)
            } catch (e: Exception) {
                GoldRewardDialogFactory().create(1000).show(activity.supportFragmentManager)
            }
        }
    }

    /**
     * Also registered with observeForever. A dial message opens the call screen only when
     * ChatRoomManager reports being in a room, calls are enabled and neither VideoCallActivity nor
     * MatchActivity is already in the stack; the message is parsed as a CallDialBean only after
     * those checks pass.
     */
    private val incomingCallObserver = object : Observer<String> {
        override fun onChanged(msg: String) {
            if (!ChatRoomManager.instance.isInRoom) return
            if (!MyApplication.instance.callEnabled) return
            if (ActivityUtils.isActivityExistsInStack(VideoCallActivity::class.java)) return
            if (ActivityUtils.isActivityExistsInStack(MatchActivity::class.java)) return
            showVideoCall(JsonUtils.fromJson(msg, CallDialBean::class.java))
        }
    }

    /**
     * The timer thread reads this to send appState; appForegroundListener writes it. It starts
     * true because the activity is being created in front.
     */
    private var isForeground = true
    /**
     * Added in initData and removed after super.onDestroy. The callback that sets isForeground to
     * true also turns NIM notifications off. The one that clears it turns them back on when
     * MyApplication.enableSound is set.
     */
    private val appForegroundListener = object : f8f9sfsd_2.dasdw_2 {
        override fun dadwdwq(activity: Activity?) {
            isForeground = true
            NIMClient.toggleNotification(false)
        }

        override fun dwdwdw(activity: Activity?) {
            isForeground = false
            NIMClient.toggleNotification(MyApplication.enableSound)
        }
    }

    /**
     * Registered as a field initializer so that it exists before the activity starts, as the
     * Activity Result API requires; the grant result is ignored.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Must run before anything that touches viewBinding, because this is where the binding is
     * created and stored.
     */
    override fun createContentView(): View {
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createPresenter(): MainPresenter = MainPresenter(this)

    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(getActivity())
        immersionBar.grthrth(false).bfjyttj(R.color.x0).pfiqjewf(false).vdrhtrjtyj(true).bfthjtyjty(true).htyjyuiu()
    }

    /**
     * Each button maps to a fixed page index (home 0, match 1, chatroom 2, dynamic 3, message 4,
     * my 5), matching the fmList order in initData. Tapping the tab that is already selected does
     * nothing, so its icon is not reset.
     */
    override fun bindNavClicks() {
        viewBinding.navHome.setOnClickListener {
            val currentTab = viewBinding.viewPage.getCurrentItem()
            if (0 != currentTab) selectTab(0, currentTab)
        }
        viewBinding.navDynamic.setOnClickListener {
            val currentTab = viewBinding.viewPage.getCurrentItem()
            if (3 != currentTab) selectTab(3, currentTab)
        }
        viewBinding.navChatroom.setOnClickListener {
            val currentTab = viewBinding.viewPage.getCurrentItem()
            if (2 != currentTab) selectTab(2, currentTab)
        }
        viewBinding.navMatch.setOnClickListener {
            val currentTab = viewBinding.viewPage.getCurrentItem()
            if (1 != currentTab) selectTab(1, currentTab)
        }
        viewBinding.navMessage.setOnClickListener {
            val currentTab = viewBinding.viewPage.getCurrentItem()
            if (4 != currentTab) selectTab(4, currentTab)
        }
        viewBinding.navMy.setOnClickListener {
            val currentTab = viewBinding.viewPage.getCurrentItem()
            if (5 != currentTab) selectTab(5, currentTab)
        }
    }

    /**
     * Registers the NIM observers, which onDestroy unregisters, and asks the presenter for the
     * user config. A refresh request is posted on the root view five seconds later, and any
     * exception it throws is ignored.
     */
    override fun initViews(bundle: Bundle?) {
        registerNimObservers(true)
        presenter?.requestUserConfig()
        viewBinding.root.postDelayed({
            try {
                if (null != presenter) {
                    presenter?.requestRefresh()
                }
            } catch (e: Exception) {
            }
        }, 5000)
    }

    override fun initData(savedInstanceState: Bundle?) {
        MyApplication.instance.loadNotifySetting()
        ActivityStack.init()

        GooglePayRepository.instance.setCallback(GooglePayCallback())

        // This order defines the indices used by bindNavClicks, selectTab, updateNavIcon and
        // main_nav_switch, so reordering the pages means changing all of them.
        val fmList: MutableList<Fragment> = mutableListOf(HomeFm(), MatchContainerFm(), ChatRoomListFm(), DiscoverFm(), MessageFm(), MyFragment())
        val adapter = MainPagerAdapter(this, fmList)
        viewBinding.viewPage.adapter = adapter
        // Swiping is off, so pages change only through selectTab. An offscreenPageLimit equal to
        // the page count keeps all six fragments alive.
        viewBinding.viewPage.isUserInputEnabled = false
        viewBinding.viewPage.offscreenPageLimit = adapter.itemCount
        // A current tab of -1 matches no case in updateNavIcon, so only the home icon is switched
        // to its selected image.
        selectTab(0, -1)

        // On Android 13 and later, asks for POST_NOTIFICATIONS when jfdgjfj_2.dadwdwq() returns
        // false.
        if (!jfdgjfj_2.dadwdwq() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        val ivGame = viewBinding.ivGame
        // Drag bounds: x stays within 0 to screenW minus the icon width, and y within minT to maxH
        // minus the icon height.
        val screenW = gdhtdht_2.dwqfrwerfwere()
        val maxH = gdhtdht_2.dasdw() - dasdasdwe_2.dadwdwq()
        val minT = dasdasdwe_2.dwdwdw()
        // Drag the floating game icon within the screen bounds; a tap opens the game page
        val detector = GestureDetector(
            getContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true from onDown is what lets GestureDetector deliver the later scroll
                // and tap events.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                // The touch coordinates are relative to the icon. A positive e2.x moves it by e2.x
                // minus e1.x, and any other e2.x adds e2.x itself. A position past an edge is
                // pinned to that edge. Example: with the icon at x 500, width 100, screenW 1080,
                // e1.x 40 and e2.x 60, it moves to 520; from x 990 the same move is pinned at 980.
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    if (e2.x > 0) {
                        var disX = e2.x - e1!!.x
                        var x = ivGame.getX() + disX
                        if (x < 0) {
                            x = 0F
                            ivGame.setX(x)
                        } else if (x + ivGame.getWidth() > screenW) {
                            x = (screenW - ivGame.getWidth()).toFloat()
                            ivGame.setX(x)
                        } else {
                            x = ivGame.getX()
                            ivGame.setX(disX + x)
                        }
                    } else {
                        var x = ivGame.getX() + e2.x
                        if (x < 0) {
                            x = 0F
                            ivGame.setX(x)
                        } else if (x + ivGame.getWidth() > screenW) {
                            x = (screenW - ivGame.getWidth()).toFloat()
                            ivGame.setX(x)
                        } else {
                            x = ivGame.getX()
                            ivGame.setX(e2.x + x)
                        }
                    }

                    // Same rule for y, using e2.y and e1.y, pinned between minT and maxH minus the
                    // icon height.
                    if (e2.y > 0) {
                        var distanceY1 = e2.y - e1!!.y
                        var y = ivGame.getY() + distanceY1
                        if (y < minT) {
                            y = minT * 1f
                            ivGame.setY(y)
                        } else if (y + ivGame.getHeight() > maxH) {
                            y = (maxH - ivGame.getHeight()).toFloat()
                            ivGame.setY(y)
                        } else {
                            y = ivGame.getY()
                            ivGame.setY(distanceY1 + y)
                        }
                    } else {
                        var y = ivGame.getY() + e2.y
                        if (y < minT) {
                            y = minT * 1f
                            ivGame.setY(y)
                        } else if (y + ivGame.getHeight() > maxH) {
                            y = (maxH - ivGame.getHeight()).toFloat()
                            ivGame.setY(y)
                        } else {
                            y = ivGame.getY()
                            ivGame.setY(e2.y + y)
                        }
                    }
                    return false
                }

                // Opens WebActivity only once game data has loaded with a non-empty url, passing
                // url, the name as title, and token.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    val data = mainVM.gameData().value
                    if (null != data && !data.url.isNullOrEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("url", data.url)
                        bundle.putString("title", data.name)
                        bundle.putString("token", data.token)
                        startActivity(WebActivity::class.java, bundle)
                    }
                    return false
                }
            })
        // The detector handles all of the icon's touches, so there is no separate click listener.
        ivGame.setOnTouchListener { _, event -> detector.onTouchEvent(event) }

        // NIM notifications start off, which matches the initial isForeground of true.
        dwqfrwerfwere_2.grtrthtr(appForegroundListener)
        NIMClient.toggleNotification(false)

        observeViewModels()
        walletVM.loadBalance()
        mainVM.loadGame()
        // The first report is sent one minute from now, and then one every minute.
        startRoomReportTimer()
    }

    /**
     * Links LiveData to UI actions. Most observers use observe(this) and stop with the lifecycle;
     * ws/vip/bonus/gold and NIM/call/dial use observeForever and are removed in onDestroy.
     */
    private fun observeViewModels() {
        // The game icon stays hidden until data with a non-empty url arrives; later data without a
        // url does not hide it again.
        mainVM.gameData().observe(this, Observer { entity ->
            if (!entity.url.isNullOrEmpty()) {
                ShowableImageLoader.load(this, entity.icon, viewBinding.ivGame)
                viewBinding.ivGame.visibility = View.VISIBLE
            }
        })

        // The badge hides at zero or below and caps its text. Example: 7 shows "7" and 150 shows
        // "99+".
        mainVM.unreadCount().observe(this, Observer { unread ->
            if (unread > 0) {
                if (unread > 99) viewBinding.tvMessageTips.setText("99+") else viewBinding.tvMessageTips.setText(unread.toString())
                viewBinding.tvMessageTips.visibility = View.VISIBLE
            } else viewBinding.tvMessageTips.visibility = View.GONE
        })

        LiveDataBus.with("update_system_unread", Boolean::class.java).observe(this, Observer { present ->
            if (present) mainVM.refreshSystemUnread()
        })
        LiveDataBus.with("refresh_conversation").observe(this, Observer { mainVM.refreshConversations() })
        LiveDataBus.with("ws/vip/bonus/gold").observeForever(bonusGoldObserver)

        // When canCheckIn is true, check-in starts only if todayCanCheckIn is also true; when it
        // is false, a SignInDialog is shown directly.
        rechargeSignInVM.checkInConfig().observe(this, Observer { config ->
            if (config.canCheckIn) {
                if (config.todayCanCheckIn) rechargeSignInVM.startCheckIn()
            } else {
                SignInDialog().show(supportFragmentManager)
            }
        })
        LiveDataBus.with("ws/checkIn/payUser/start").observe(this, Observer { rechargeSignInVM.startCheckIn() })
        // Sets both large-recharge flags on the cached user_config bean in place, without posting
        // it again, then shows MonthSignInDialog.
        LiveDataBus.with("ws/checkIn/largeRecharge/start").observe(this, Observer {
            val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
            if (userConfig != null) {
                userConfig.data?.setLargeRechargeCanSign(true)
                userConfig.data?.setLargeRechargeTodayCanSign(true)
            }
            MonthSignInDialog().show(supportFragmentManager)
        })
        LiveDataBus.with("ws/payment/success").observe(this, PaymentSuccessObserver())

        // Each result stores the current time as recharge_check_in_time, which
        // rechargeSignInRunnable and onUserConfigResult read later. It then shows the result
        // dialog and starts the buy-VIP countdown.
        rechargeSignInVM.signInResult().observe(this, Observer { entity ->
            SPUtils.dasdw(AppHolder.context()).put("recharge_check_in_time", System.currentTimeMillis())
            RechargeSignInDialogFactory().create(entity).show(supportFragmentManager)
            LiveDataBus.with("start_buy_vip_timer").postValue(true)
        })

        // Only non-VIP users get buyVipRunnable, 2 * 60 * 1000 = 120000 ms later.
        LiveDataBus.with("start_buy_vip_timer", Boolean::class.java).observe(this, Observer { start ->
            if (start && !MyApplication.currentUser.isVip) {
                viewBinding.root.postDelayed(buyVipRunnable, 2 * 60 * 1000L)
            }
        })
        LiveDataBus.with("show_recharge_sign_in_dialog").observe(this, Observer { SignInDialog().show(supportFragmentManager) })
        LiveDataBus.with("NIM/call/dial", String::class.java).observeForever(incomingCallObserver)
        // false closes the minimized room view. true creates a new one and adds it over this
        // activity's content, ignoring any exception. onResume repeats the true case.
        LiveDataBus.with("chat_room_minimize", Boolean::class.java).observe(this, Observer { minimize ->
            if (!minimize) {
                ChatRoomMinimizer.close()
            } else {
                try {
                    val view = ChatRoomMinimizer.createView(this@MainActivity)
                    ChatRoomMinimizer.setMinimized(false)
                    addContentView(view, view.layoutParams)
                } catch (e: Exception) {
                }
            }
        })
        // Lets other screens switch the tab by index; a request for the current tab is ignored.
        LiveDataBus.with("main_nav_switch", Int::class.java).observe(this, Observer { targetTab ->
            val currentTab = viewBinding.viewPage.getCurrentItem()
            if (currentTab != targetTab) selectTab(targetTab, currentTab)
        })
    }

    /**
     * On success, parses the config, stores it in UserConfigHolder and MyApplication and posts it
     * on user_config before acting on its data. On failure, requests it again after ten seconds,
     * so each failed attempt schedules another.
     */
    override fun onUserConfigResult(success: Boolean, json: String) {
        if (success) {
            UserConfigHolder.config = JsonUtils.fromJson(json, UserConfigBean::class.java)
            MyApplication.instance.userConfig = UserConfigHolder.config
            LiveDataBus.with("user_config").postValue(UserConfigHolder.config)
            if (null != UserConfigHolder.config.data) {
                // imSessionExpiresIn is multiplied by 1000 before use as a millisecond age, so
                // 86400 becomes 86400000 ms. The cleanup runs on a new thread because it uses
                // NIM's blocking query.
                if (UserConfigHolder.config.data!!.imSessionExpiresIn > 0) {
                    val expire = UserConfigHolder.config.data!!.imSessionExpiresIn * 1000
                    Thread { clearExpiredRecentContacts(expire) }.start()
                }
                // If the stored recharge_check_in_prompt flag is true, the prompt is rescheduled
                // to three minutes from now, replacing any pending one. Otherwise check-in is
                // requested at once when TimeUtils.dwqfrwerfwere returns false for the stored
                // time, which defaults to now.
                if (UserConfigHolder.config.data!!.canPayCheckIn) {
                    if (SPUtils.dasdw(AppHolder.context()).getBoolean("recharge_check_in_prompt", false)) {
                        viewBinding.root.removeCallbacks(rechargeSignInRunnable)
                        viewBinding.root.postDelayed(rechargeSignInRunnable, 3 * 60 * 1000L)
                    } else {
                        if (!TimeUtils.dwqfrwerfwere(SPUtils.dasdw(AppHolder.context()).getLong("recharge_check_in_time", System.currentTimeMillis()))) {
                            rechargeSignInVM.requestCheckIn()
                        }
                    }
                }
                // The month sign-in dialog is shown only when the activity is resumed, since a
                // fragment dialog shown after state is saved can throw.
                if (UserConfigHolder.config.data!!.largeRechargeCanSign && UserConfigHolder.config.data!!.largeRechargeTodayCanSign) {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        MonthSignInDialog().show(supportFragmentManager)
                    }
                }
            }
        } else {
            viewBinding.root.postDelayed({
                try {
                    if (null != presenter) {
                        presenter?.requestUserConfig()
                    }
                } catch (e: Exception) {
                }
            }, 10000)
        }
    }

    override fun onShowSignDialog() {
        showSignDialog()
    }

    /**
     * Refreshes view-model data on every resume. If the bus says the chat room is minimized, it
     * adds a new floating room view to this activity.
     */
    override fun onResume() {
        super.onResume()
        mainVM.onResumeRefresh()

        if (LiveDataBus.with("chat_room_minimize", Boolean::class.java).value == true) {
            try {
                val view = ChatRoomMinimizer.createView(this@MainActivity)
                ChatRoomMinimizer.setMinimized(false)
                addContentView(view, view.layoutParams)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * When NIM reports a status it will not recover from by logging in again on its own, this
     * shows a message, logs out, opens LoginForPhoneActivity and passes that class to
     * ActivityUtils.dwqfrwerfwere.
     */
    private val loginStatusObserver = com.netease.nimlib.sdk.Observer<StatusCode> { status ->
        if (status.wontAutoLogin()) {
            ToastUtils.showShort(getContext(), R.string.a8q)
            LogoutManager().logout()
            startActivity(Intent(this@MainActivity, LoginForPhoneActivity::class.java))
            ActivityUtils.dwqfrwerfwere(LoginForPhoneActivity::class.java)
        }
    }

    // Shows a banner for incoming messages on top of the current activity
    private val messageObserver = com.netease.nimlib.sdk.Observer<List<IMMessage>> { list ->
        val topActivity = ActivityStack.topActivity()
        // Banners go on the top activity from ActivityStack rather than on this one, and nothing
        // is shown when that activity is missing or destroyed.
        if (topActivity != null && !topActivity.isDestroyed) {
            for (message in list) {
                // Skips the user's own messages and messages from the account whose IMActivity
                // conversation is already on top.
                if (message.fromAccount == MyApplication.currentUser.imUsername || topActivity is IMActivity && topActivity.accid() == message.fromAccount) continue
                // Checked for each message, so turning popups off suppresses every banner.
                if (MyApplication.instance.messagePopupEnabled) {
                    ViewDelayer.delay(getActivity(), 100L)
                    // Each message inflates its own banner, placed at the top with 14-unit side
                    // margins converted by hrtyru_2. The top margin is 0 when dasdasdwe_2.dasdw
                    // returns false and dasdasdwe_2.dwdwdw() otherwise.
                    val inflate = LayoutInflater.from(topActivity).inflate(R.layout.a7v, null)
                    val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val margin = hrtyru_2.dadwdwq(14F)
                    layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    layoutParams.leftMargin = margin
                    layoutParams.rightMargin = margin
                    layoutParams.topMargin = if (!dasdasdwe_2.dasdw(topActivity)) 0 else dasdasdwe_2.dwdwdw()
                    val tvTitle = inflate.findViewById<TextView>(R.id.aer)
                    tvTitle.text = message.fromNick
                    val content = inflate.findViewById<TextView>(R.id.aep)
                    val icon = inflate.findViewById<HeadCivImageView>(R.id.tu)
                    val tvRegion = inflate.findViewById<CircleImageView>(R.id.hk)
                    icon.setAccount(message.fromAccount)
                    // The title starts as the message's nick and is replaced by the NIM user name
                    // when cached user info exists; the region image comes from parsing that
                    // info's extension JSON.
                    val userInfo = NIMClient.getService(UserService::class.java).getUserInfo(message.fromAccount)
                    if (userInfo != null) {
                        tvTitle.setText(userInfo.name)
                        if (StringUtils.isNotEmpty(userInfo.extension)) tvRegion.setImageResource(JsonUtils.fromJson<NimUserInfoExtend>(userInfo.extension, NimUserInfoExtend::class.java).getRegionIv(topActivity))
                    }
                    // Image and audio messages show a fixed bracketed text. A custom message whose
                    // GiftAttachment type is 1 shows a gift text, and type 2 is skipped with no
                    // banner added. A custom message without an attachment uses a string resource,
                    // and every other type shows its content.
                    if (MsgTypeEnum.image == message.msgType) content.text = "[图片]" else if (MsgTypeEnum.audio == message.msgType) content.text = "[语音]" else if (MsgTypeEnum.custom == message.msgType) {
                        if (message.attachment != null) {
                            if ((message.attachment as GiftAttachment).type == 1) content.text = "[礼物]" else if ((message.attachment as GiftAttachment).type == 2) continue
                        } else {
                            content.setText(R.string.a9i)
                        }
                    } else content.text = message.content
                    // Remove the banner after five seconds
                    val dispose = l9.xdgvbfgb_2.timer(5L, TimeUnit.SECONDS).observeOn(n9.dadwdwq_2.dadwdwq()).subscribeOn(u9.dadwdwq_2.dwdwdw())
                        .subscribe({ dismissView(inflate) }, { dismissView(inflate) })
                    // The five-second timer is handed to the top activity's composite disposable
                    // only when that activity is a BaseActivity.
                    if (topActivity is BaseActivity<*>) {
                        topActivity.getCompositeDisposable()?.add(dispose)
                    }
                    // A tap cancels the timer, removes the banner and opens IMActivity for the
                    // sender. Cancelling first keeps the timer from calling dismissView on a view
                    // already removed.
                    val detector2 = GestureDetector(
                        this@MainActivity,
                        object : GestureDetector.SimpleOnGestureListener() {
                            override fun onDown(e: MotionEvent): Boolean {
                                return true
                            }

                            override fun onSingleTapUp(e: MotionEvent): Boolean {
                                dispose.dispose()
                                dismissView(inflate)
                                val bundle = Bundle()
                                bundle.putString("account", message.fromAccount)
                                startActivity(IMActivity::class.java, bundle)
                                return false
                            }

                            // Dismisses on an upward fling with more vertical than horizontal
                            // travel. Example: from y 200 to y 120 with an x change of 10, disY is
                            // 80 and disX is 10, so the banner closes. Other flings fall through
                            // to the default handling.
                            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                                if (e1 == null) return false
                                val disX = abs(e1.x - e2.x)
                                val disY = abs(e1.y - e2.y)
                                if (disY > disX && e1.y - e2.y > 0) {
                                    dispose.dispose()
                                    dismissView(inflate)
                                    return true
                                }
                                return super.onFling(e1, e2, velocityX, velocityY)
                            }
                        })
                    inflate.setOnTouchListener { view, event -> detector2.onTouchEvent(event) }
                    // The banner is attached only after its text, timer and touch handling are in
                    // place.
                    topActivity.addContentView(inflate, layoutParams)
                }
            }
        }
    }

    /**
     * Two presses within 2000 ms send the app to the home screen instead of finishing this
     * activity. Example: presses at 10000 and 11500 ms go home, while a second press at 13000 ms
     * only shows the hint again and records 13000.
     */
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastBackPressTime > 2000) {
            ToastUtils.showShort(getContext(), R.string.aaj)
            lastBackPressTime = currentTimeMillis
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
     * ws/live/call starts an incoming video call only when the top activity is none of
     * VideoCallActivity, FakeVideoActivity, RechargeDialogUI, MatchActivity or WebActivity, calls
     * are enabled and ChatRoomManager reports being in a room. A missing user id is passed as 0.
     */
    override fun receiverEvent(event: Event<*>) {
        when (event.tag) {
            "ws/live/call" -> {
                if (ActivityUtils.getTopActivity() is VideoCallActivity) return
                if (ActivityUtils.getTopActivity() is FakeVideoActivity) return
                if (ActivityUtils.getTopActivity() is RechargeDialogUI) return
                if (ActivityUtils.getTopActivity() is MatchActivity) return
                if (!MyApplication.instance.callEnabled) return
                if (ActivityUtils.getTopActivity() is WebActivity) return
                if (!ChatRoomManager.instance.isInRoom) return
                if (event.data is String) {
                    val wrap = JsonUtils.fromJson(event.data as String, VideoStreamWrap::class.java)
                    wrap.data?.setBeCall(true)
                    VideoCallActivity.startVideoCall(this@MainActivity, wrap.data?.userId ?: 0L, wrap.data, 1)
                }
            }

            "ws/freeCall/dial" -> {
                // A free call is shown only when calls and free calls are both enabled, CallState
                // is not busy, WebActivity is not on top and ChatRoomManager reports being in a
                // room.
                if (MyApplication.instance.callEnabled && !CallState.busy && MyApplication.freeCallEnabled && ActivityStack.topActivity() !is WebActivity && ChatRoomManager.instance.isInRoom) {
                    FakeVideoActivity.launch(this@MainActivity, JsonUtils.fromJson(event.data as String, CallDialBean::class.java))
                }
            }

            "ws/rating/show" -> {
                // Both rating events open the same dialog, whose submit action starts the in-app
                // review flow.
                RatingDialog(this@MainActivity).setOnSubmitListener { requestReview() }.show()
            }

            "rating_count" -> {
                RatingDialog(this@MainActivity).setOnSubmitListener { requestReview() }.show()
            }
        }
    }

    /**
     * Cancels the report timer, removes the forever observers, the permission launcher, both named
     * Runnables and the NIM observers before super.onDestroy; the foreground listener is removed
     * after it.
     */
    override fun onDestroy() {
        roomReportTimer?.cancel()
        roomReportTimer = null
        LiveDataBus.with("NIM/call/dial", String::class.java).removeObserver(incomingCallObserver)
        permissionLauncher.unregister()
        viewBinding.root.removeCallbacks(rechargeSignInRunnable)
        viewBinding.root.removeCallbacks(buyVipRunnable)
        LiveDataBus.with("ws/vip/bonus/gold").removeObserver(bonusGoldObserver)
        registerNimObservers(false)
        super.onDestroy()
        dwqfrwerfwere_2.afshrtjtj(appForegroundListener)
    }

    private fun showVideoCall(callDial: CallDialBean?) {
        if (callDial != null) {
            VideoCallActivity.launchCallDial(getActivity(), callDial)
        }
    }

    /**
     * updateNavIcon first restores the normal icon of the tab being left, then the target gets its
     * selected icon and the page changes without animation.
     */
    private fun selectTab(targetTab: Int, currentTab: Int) {
        updateNavIcon(currentTab)
        when (targetTab) {
            0 -> viewBinding.ivNavHome.setImageResource(R.mipmap.kc)
            1 -> viewBinding.ivNavMatch.setImageResource(R.mipmap.ke)
            2 -> viewBinding.ivNavChatroom.setImageResource(R.mipmap.k9)
            3 -> viewBinding.ivNavDynamic.setImageResource(R.mipmap.ka)
            4 -> viewBinding.ivNavMessage.setImageResource(R.mipmap.kg)
            5 -> viewBinding.ivNavMy.setImageResource(R.mipmap.ki)
        }
        viewBinding.viewPage.setCurrentItem(targetTab, false)
    }

    /**
     * Called with the tab being left and sets that tab's unselected icon; an index outside 0 to 5,
     * such as the initial -1, changes nothing.
     */
    private fun updateNavIcon(targetTab: Int) {
        when (targetTab) {
            0 -> viewBinding.ivNavHome.setImageResource(R.mipmap.kb)
            1 -> viewBinding.ivNavMatch.setImageResource(R.mipmap.kd)
            2 -> viewBinding.ivNavChatroom.setImageResource(R.mipmap.k8)
            3 -> viewBinding.ivNavDynamic.setImageResource(R.mipmap.k_)
            4 -> viewBinding.ivNavMessage.setImageResource(R.mipmap.kf)
            5 -> viewBinding.ivNavMy.setImageResource(R.mipmap.kh)
        }
    }

    // Deletes recent contacts (and their history) older than the given age in milliseconds
    private fun clearExpiredRecentContacts(expire: Long) {
        // onUserConfigResult runs this on a worker thread because queryRecentContactsBlock waits
        // for its result.
        val currentTimeMillis = System.currentTimeMillis()
        val service = NIMClient.getService(MsgService::class.java)
        var deleted = false
        for (contact in service.queryRecentContactsBlock()) {
            // A contact is removed when its time is at least expire ms before now, both locally
            // and remotely, and its local history is cleared. Example: with now 100000 and expire
            // 50000, a contact at 40000 is removed and one at 60000 is kept. refresh_conversation
            // is posted once, and only if any contact was removed.
            if (currentTimeMillis - contact.time >= expire) {
                service.deleteRecentContact(contact.contactId, contact.sessionType, DeleteTypeEnum.LOCAL_AND_REMOTE, true)
                service.clearChattingHistory(contact.contactId, contact.sessionType)
                deleted = true
            }
        }
        if (deleted) {
            LiveDataBus.with("refresh_conversation").postValue(true)
        }
    }

    /**
     * true registers both observers and false unregisters them; initViews passes true and
     * onDestroy passes false.
     */
    private fun registerNimObservers(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, register)
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(loginStatusObserver, register)
    }

    /**
     * Called by the five-second timer and by the tap and fling handlers, which cancel the timer
     * before calling it.
     */
    private fun dismissView(view: View) {
        view.visibility = View.GONE
        (view.parent as ViewGroup).removeView(view)
    }

    private fun showSignDialog() {
        // The dialog's action opens the VIP page for this activity.
        VipSignDialog.show(supportFragmentManager) { ActivityRouteUtils.toVipPage(this@MainActivity) }
    }

    // Reports the user's app and chat room state every minute
    private fun startRoomReportTimer() {
        // Cancelling any earlier timer first keeps a single schedule if this is called again.
        roomReportTimer?.cancel()
        roomReportTimer = Timer()
        // The task runs on the Timer's own thread, first after 60000 ms and then every 60000 ms,
        // and hands the map to mainVM.reportRoomStatus.
        roomReportTimer?.schedule(object : TimerTask() {
            override fun run() {
                val params = HashMap<String, Any?>()

                val user = MyApplication.currentUser
                params["userId"] = user.getId()
                val gender = user.gender
                // Optional user fields are left out of the map when they are empty or null.
                if (!gender.isNullOrEmpty()) params["gender"] = gender
                val guildId = user.guildId
                if (!guildId.isNullOrEmpty()) params["guildId"] = guildId
                val vcGuildId = user.getVcGuildId()
                if (vcGuildId != null) params["vcGuildId"] = vcGuildId

                params["appState"] = if (isForeground) "foreground" else "background"

                val roomManager = ChatRoomManager.instance
                val currentRoom = roomManager.currentRoom()
                // Room fields are added only while a room is current. enterRoomTime is the entry
                // time plus roomOffset; for example, 1000 plus an offset of 50 sends 1050.
                if (currentRoom?.room != null) {
                    params["roomId"] = currentRoom.room?.id

                    val enterTime = roomManager.enterRoomTime()
                    if (enterTime != null) {
                        val offset = roomManager.roomOffset()
                        params["enterRoomTime"] = enterTime + offset
                    }

                    // When micEntry returns an entry for the user's id, its key is sent as micNum,
                    // and its onMicTime is sent too when not empty.
                    val myMic = roomManager.micEntry(user.getId().toString())
                    if (myMic != null) {
                        params["micNum"] = myMic.key
                        if (!myMic.value.onMicTime.isNullOrEmpty()) {
                            params["onMicTime"] = myMic.value.onMicTime
                        }
                    }
                }

                mainVM.reportRoomStatus(params)
            }
        }, 60000L, 60000L)
    }

    /**
     * Asks Play for a review token and launches the review flow only if that request succeeds; the
     * launch result is not acted on.
     */
    private fun requestReview() {
        val manager = ReviewManagerFactory.create(getActivity())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { t ->
            if (t.isSuccessful) {
                manager.launchReviewFlow(getActivity(), t.result)
                    .addOnCompleteListener { result -> result.isSuccessful }
            }
        }
    }
}
