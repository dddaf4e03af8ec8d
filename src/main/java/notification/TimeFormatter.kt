package notification

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the server takes them (yyyy-MM-dd). */
object TimeFormatter {
    @JvmStatic
    fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(time))
}
