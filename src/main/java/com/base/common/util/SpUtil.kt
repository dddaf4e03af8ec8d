package com.base.common.util

import com.blankj.utilcode.util.SPUtils

/** Int settings in the app's store (the one LogUtil and SPUtils use). */
object SpUtil {
    @JvmStatic
    fun getInt(key: String, default: Int): Int = SPUtils.getInstance().getInt(key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) = SPUtils.getInstance().put(key, value)

    @JvmStatic
    fun remove(key: String) = SPUtils.getInstance().remove(key)
}
