package utils

import com.base.common.util.StringUtil

/** URL-encoding of form values. */
object UrlCodec {
    @JvmStatic
    fun encode(value: String?): String = StringUtil.urlEncode(value)
}
