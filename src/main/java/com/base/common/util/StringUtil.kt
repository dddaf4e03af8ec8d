package com.base.common.util

import java.net.URLEncoder
import java.text.Normalizer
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

    /** Unicode NFC form, so a name typed in decomposed form is sent as one code point per letter. */
    @JvmStatic
    fun normalize(s: String?): String = Normalizer.normalize(s.orEmpty(), Normalizer.Form.NFC)

    @JvmStatic
    fun urlEncode(s: String?): String = URLEncoder.encode(s.orEmpty(), "UTF-8")

    /** No text to send: null, empty or only blanks. */
    @JvmStatic
    fun isEmptyText(s: CharSequence?): Boolean = s.isNullOrBlank()

    @JvmStatic
    fun isNotEmptyText(s: CharSequence?): Boolean = !isEmptyText(s)

    /** [s] as a number; 0 when it is none. */
    @JvmStatic
    fun toInt(s: String?): Int = s?.trim()?.toIntOrNull() ?: 0

    /** [s] with every [from] replaced by [to] ("" for null). */
    @JvmStatic
    fun replace(s: String?, from: String, to: String): String = s.orEmpty().replace(from, to)

    /** Whether [s] holds text other than "null". */
    @JvmStatic
    fun isValid(s: String?): Boolean = !s.isNullOrBlank() && s != "null"

    /** A media path: empty (the grid's "add" cell) or usable. */
    @JvmStatic
    fun isEmptyPath(s: String?): Boolean = !isValid(s)

    @JvmStatic
    fun parseInt(s: String?): Int = toInt(s)
}
