/*
 * Thin wrappers over android.util.Log; the forms without a tag log at debug level under "app", and
 * the log forms write a null message as empty text.
 */
package com.base.common.util

import android.util.Log

object LogUtil2 {
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun log(msg: String?) {
        Log.d("app", msg.orEmpty())
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.d(tag, msg.orEmpty())
    }

    @JvmStatic
    fun d(msg: String) {
        Log.d("app", msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) = d(tag, msg)
}
