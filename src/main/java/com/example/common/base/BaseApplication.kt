package com.example.common.base

import android.app.Application
import android.content.Context

/** The application base: its one instance and the status-bar state the pages share. */
open class BaseApplication : Application() {
    private var lightStatusBar = true

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    fun getAppContext(): Context = applicationContext

    fun isLightStatusBar(): Boolean = lightStatusBar

    fun setLightStatusBar(light: Boolean) {
        lightStatusBar = light
    }

    companion object {
        lateinit var instance: BaseApplication
    }
}
