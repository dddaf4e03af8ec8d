package com.syveza.app.mvp.application

import com.example.common.base.BaseApplication
import android.app.Activity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.syveza.app.mvp.view.AppRefreshHeader
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import api.service.AppApi
import util.ActivityHolder
import app.cylatix.syveza.endpoint.SmartWeightEndpointSelectorLauncher
import app.net.interceptor.HeaderInterceptor
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import app.alsavik.tr.R
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import java.util.Locale
import locale.LanguageHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.syveza.app.im.custom.CustomAttachParser
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

open class MyApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = ActivityHolder.add(activity)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) = ActivityHolder.remove(activity)
        })
        // The API host: the endpoint config in filesDir (else the built-in one), probed by weight.
        MainScope().launch {
            endpointLauncher.loadEndpointConfig()
            endpointLauncher.startSmartEndpointSelector()
        }
        // The chats' notifications go out on "high_system"; from Android 8 a notification needs its channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel("high_system", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
        initIm()
        // The lists' pull-to-refresh header and load-more footer; a refresh layout ends a refresh or
        // a load only through them.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> AppRefreshHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    val endpointLauncher by lazy { SmartWeightEndpointSelectorLauncher() }

    /** Brand, model and Android version, sent with a Google login. */
    val clientInfo: String
        get() = "${Build.BRAND} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"

    fun getAppVersion(): String = AppUtils.getAppVersionName().ifEmpty { "1.0" }

    fun setKeepScreenOn(keepScreenOn: Boolean) {
        val window = ActivityUtils.getTopActivity()?.window ?: return
        if (keepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** The login stored under "login_user_token" becomes the current user and the token of every request. */
    fun onLoginSuccess() {
        HeaderInterceptor.token = null
        HeaderInterceptor.deviceHeader = null
        currentUser = storedLogin()?.data?.user ?: UserBean()
    }

    fun onUserLoggedIn() = onLoginSuccess()

    fun setCurrentUser(user: UserBean?) {
        currentUser = user ?: UserBean()
    }

    fun updateUser(user: UserBean?) = setCurrentUser(user)

    /** The user config the main screen loaded last (AppApi.userConfig and the bus hold the same bean). */
    var userConfig: com.syveza.app.mvp.bean.UserConfigBean? = null

    /** The IM login token of the stored login. */
    val imToken: String?
        get() = storedLogin()?.data?.info?.imLoginToken

    /** Reads the user's notification switches (api/v1/setting/notif): whether IM messages notify in the background. */
    fun initMessageSetting() = AppApi.getNotifSettings(object : listener.ApiCallback {
        override fun onResult(result: String?) {
            notifyImMessage = JsonUtils.fromJson(result, com.syveza.app.mvp.bean.MessageSettingBean::class.java)?.data?.notifImMessage ?: notifyImMessage
        }

        override fun onFailure(code: Int, msg: String?) {}
    })

    /** Reloads the current user from the server (api/v1/user). */
    fun loadUserData() = AppApi.refreshUser(null)

    companion object {
        @get:JvmName("instance")
        lateinit var instance: MyApplication
            private set

        @JvmStatic
        fun getInstance(): MyApplication = instance

        /** The login reply stored under "login_user_token"; null before a login. */
        @JvmStatic
        fun storedLogin(): LoginBean? = JsonUtils.fromJson(LogUtil.getString("login_user_token"), LoginBean::class.java)

        /** An empty user (id 0) until a login. */
        @get:JvmName("currentUser")
        var currentUser: UserBean = UserBean()

        @JvmStatic
        fun getCurrentUser(): UserBean = currentUser

        /** The language picked in the app; null follows the system. */
        var appLocale: Locale? = null

        /** No push service here, so no push registration id. */
        @JvmStatic
        fun getRegistrationId(): String = ""


        /** One id per install, kept in the app's store. */
        @JvmStatic
        fun getDeviceId(): String = LogUtil.getString("device_id")
            ?: UUID.randomUUID().toString().also { LogUtil.putString("device_id", it) }

        @JvmStatic
        fun getChannel(): String = "google"

        @JvmStatic
        fun getChannelName(): String = getChannel()

        @JvmStatic
        fun getLocale(): Locale = appLocale ?: LanguageHelper.savedLocale().also { appLocale = it }

        @JvmStatic
        fun getRegion(): String = getLocale().country

        /** The language version: the locale's ISO3 country ("IND" for India), null where it has none. */
        @JvmStatic
        fun getLanguage(): String? = runCatching { getLocale().isO3Country }.getOrNull()

        /** Whether IM messages show a system notification while the app is in the background. */
        @JvmStatic
        var notifyImMessage: Boolean = true

        /** The user's coins as last read from the wallet. */
        @JvmStatic
        var coinCount: Long = 0

        /** The logged-in user (the IM push handler's form). */
        @JvmStatic
        fun getUser(): UserBean = currentUser

        @JvmStatic
        fun getContext(): android.content.Context = instance
    }

    /** The last coin price list the server sent (shown first by the recharge screens). */
    var rechargeItems: MutableList<com.syveza.app.mvp.bean.RechargeBean.RechargeItemBean>? = null

    /** The IM SDK's custom messages (gifts, calls, cards) parse into GiftAttachment. */
    fun initIm() {
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        // The server's pushes come through the IM connection as custom notifications whose JSON
        // "type" names the event the app listens for on LiveDataBus ("NIM/im/p2p/msg/insert", ...).
        NIMClient.getService(com.netease.nimlib.sdk.msg.MsgServiceObserve::class.java).observeCustomNotification(pushObserver, true)
        com.syveza.app.im.push.ImWebsocketEventHandler.registerEventBusListener()
    }

    /** One observer for the process (registering it again changes nothing). */
    private object pushObserver : com.netease.nimlib.sdk.Observer<com.netease.nimlib.sdk.msg.model.CustomNotification> {
        override fun onEvent(notification: com.netease.nimlib.sdk.msg.model.CustomNotification) {
            val type = runCatching { com.google.gson.JsonParser.parseString(notification.content).asJsonObject.get("type").asString }.getOrNull()
            if (type != null) app.cylatix.syveza.bus.LiveDataBus.with(type, String::class.java).value = notification.content
        }
    }

    /** The video call on screen (VideoCallingFm sets it while the call lasts). */
    var currentCall: app.cylatix.syveza.entity.CallEntity? = null

    /** The cached price list under the name the coupon offer reads. */
    val rechargeItemList: MutableList<com.syveza.app.mvp.bean.RechargeBean.RechargeItemBean>?
        get() = rechargeItems
}
