package com.base.common.util

import com.blankj.utilcode.util.SPUtils as Store

/** The app's key-value store: one preferences file, shared with [SPUtils]. */
object LogUtil {
    @JvmStatic
    fun getString(key: String): String? = Store.getInstance().getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String?) = Store.getInstance().put(key, value)
}
