package com.base.common.util

import android.content.Context

/** The application context, for code that has no context of its own. */
object ContextProvider {
    lateinit var context: Context
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
