package com.base.common.util

/** Writes to the same store that [LogUtil] reads. */
object SPUtils {
    @JvmStatic
    fun put(key: String, value: String?) = LogUtil.putString(key, value)
}
