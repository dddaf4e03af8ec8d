package notification

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the server takes them (yyyy-MM-dd). */
object TimeFormatter {
    @JvmStatic
    fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(time))

    /** A server time (epoch millis, or yyyy-MM-dd) as epoch millis; 0 when it can't be read. */
    @JvmStatic
    fun parse(time: String?): Long = time?.toLongOrNull()
        ?: runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(time!!)!!.time }.getOrDefault(0L)
}
