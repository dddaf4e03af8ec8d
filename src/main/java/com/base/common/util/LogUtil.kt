/*
 * Reads and writes strings, ints and longs in the blankj SPUtils store, fetched through
 * getInstance on each call. The log, d and debug forms write a value like put and save; they log
 * nothing.
 */
package com.base.common.util

import com.blankj.utilcode.util.SPUtils as Store

/** The app's key-value store: one preferences file, shared with [SPUtils]. */
object LogUtil {
    /**
     * Null when the key is missing.
     */
    @JvmStatic
    fun getString(key: String): String? = Store.getInstance().getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String?) = Store.getInstance().put(key, value)

    @JvmStatic
    fun put(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun save(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun log(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun d(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun debug(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun read(key: String): String? = getString(key)

    /**
     * Gives default when the key is missing.
     */
    @JvmStatic
    fun getInt(key: String, default: Int): Int = Store.getInstance().getInt(key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) = Store.getInstance().put(key, value)

    /**
     * 0 when the key is missing.
     */
    @JvmStatic
    fun getLong(key: String): Long = Store.getInstance().getLong(key, 0L)

    @JvmStatic
    fun putLong(key: String, value: Long) = Store.getInstance().put(key, value)
}
