package notification

import java.net.URLEncoder

/** URL-encoding of form values (UTF-8). */
object UrlUtil {
    @JvmStatic
    fun encode(value: String?): String = URLEncoder.encode(value.orEmpty(), "UTF-8")
}
