package com.base.common.util

import java.util.Locale

object StringUtil {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(s: CharSequence?): Boolean = !s.isNullOrEmpty()

    @JvmStatic
    fun isUrl(s: String?): Boolean = s != null && (s.startsWith("http://") || s.startsWith("https://"))

    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(Locale.ROOT, format, *args)
}
