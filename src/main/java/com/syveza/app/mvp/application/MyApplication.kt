package com.syveza.app.mvp.application

import android.app.Application
import android.view.WindowManager
import app.cylatix.syveza.endpoint.SmartWeightEndpointSelectorLauncher
import app.net.interceptor.HeaderInterceptor
import com.base.common.util.JsonUtils
import com.base.common.util.LogUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

open class MyApplication : Application() {
    private var lightStatusBar = true

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        // The API host: the endpoint config in filesDir (else the built-in one), probed by weight.
        MainScope().launch {
            endpointLauncher.loadEndpointConfig()
            endpointLauncher.startSmartEndpointSelector()
        }
    }

    val endpointLauncher by lazy { SmartWeightEndpointSelectorLauncher() }

    fun getAppVersion(): String = AppUtils.getAppVersionName().ifEmpty { "1.0" }

    fun isLightStatusBar(): Boolean = lightStatusBar

    fun setLightStatusBar(light: Boolean) {
        lightStatusBar = light
    }

    fun setKeepScreenOn(keepScreenOn: Boolean) {
        val window = ActivityUtils.getTopActivity()?.window ?: return
        if (keepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** The login stored under "login_user_token" becomes the current user and the token of every request. */
    fun onLoginSuccess() {
        HeaderInterceptor.token = null
        HeaderInterceptor.deviceHeader = null
        currentUser = JsonUtils.fromJson(LogUtil.getString("login_user_token"), LoginBean::class.java)?.data?.user
    }

    companion object {
        @get:JvmName("instance")
        lateinit var instance: MyApplication
            private set

        @JvmStatic
        fun getInstance(): MyApplication = instance

        @get:JvmName("currentUser")
        var currentUser: UserBean? = null

        @JvmStatic
        fun getCurrentUser(): UserBean? = currentUser

        /** One id per install, kept in the app's store. */
        @JvmStatic
        fun getDeviceId(): String = LogUtil.getString("device_id")
            ?: UUID.randomUUID().toString().also { LogUtil.putString("device_id", it) }

        @JvmStatic
        fun getChannel(): String = "google"

        @JvmStatic
        fun getChannelName(): String = getChannel()

        @JvmStatic
        fun getLocale(): Locale = Locale.getDefault()

        @JvmStatic
        fun getRegion(): String = getLocale().country

        /** The language version: the locale's ISO3 country ("IND" for India), null where it has none. */
        @JvmStatic
        fun getLanguage(): String? = runCatching { getLocale().isO3Country }.getOrNull()
    }
}
