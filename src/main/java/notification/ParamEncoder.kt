package notification

import java.net.URLEncoder

/** Makes a value safe inside the Eve-Payload header (key=value&... form). */
object ParamEncoder {
    @JvmStatic
    fun encode(value: String?): String = URLEncoder.encode(value.orEmpty(), "UTF-8")
}
