package com.base.common.util

/** IM accounts are "eve" + user id: these read the id back out of an account. */
object NumberUtils {
    /** The digits of [text] ("eve42" -> "42"). */
    @JvmStatic
    fun getOnlyNumberToString(text: String?): String = text?.filter { it.isDigit() } ?: ""

    @JvmStatic
    fun toLong(text: String?): Long = getOnlyNumberToString(text).toLongOrNull() ?: 0L

    @JvmStatic
    fun toUid(text: String?): Long = toLong(text)

    @JvmStatic
    fun toAccount(text: String?): String = getOnlyNumberToString(text)

    /** The user id shown for an account. */
    @JvmStatic
    fun format(text: String?): String = getOnlyNumberToString(text)

    /** The user id of an IM account, or null when it holds none. */
    @JvmStatic
    fun parseUserId(text: String?): Long? = getOnlyNumberToString(text).toLongOrNull()

    /** [value] with [digits] decimals ("12.5"). */
    @JvmStatic
    fun format(value: Double, digits: Int): String = String.format(java.util.Locale.US, "%.${digits}f", value)
}

fun String?.toUserId(): Long = NumberUtils.toLong(this)
