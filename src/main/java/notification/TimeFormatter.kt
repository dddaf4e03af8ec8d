package notification

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the server takes them (yyyy-MM-dd). */
object TimeFormatter {
    @JvmStatic
    fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(time))

    /** A chat row's time: HH:mm today, MM-dd HH:mm this year, yyyy-MM-dd HH:mm before. */
    @JvmStatic
    fun formatTime(time: Long): String {
        val now = java.util.Calendar.getInstance()
        val then = java.util.Calendar.getInstance().apply { timeInMillis = time }
        val pattern = when {
            now.get(java.util.Calendar.YEAR) != then.get(java.util.Calendar.YEAR) -> "yyyy-MM-dd HH:mm"
            now.get(java.util.Calendar.DAY_OF_YEAR) != then.get(java.util.Calendar.DAY_OF_YEAR) -> "MM-dd HH:mm"
            else -> "HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }

    /** A length in seconds as mm:ss (HH:mm:ss from an hour on). */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val s = seconds.coerceAtLeast(0)
        return if (s >= 3600) String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
        else String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60)
    }

    /** A server time (epoch millis, or yyyy-MM-dd) as epoch millis; 0 when it can't be read. */
    @JvmStatic
    fun parse(time: String?): Long = time?.toLongOrNull()
        ?: runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(time!!)!!.time }.getOrDefault(0L)
}

/** The chat list's time label of a message time (ms). */
fun Long.formatChatTime(): String = TimeFormatter.formatTime(this)

/** A call length in seconds as mm:ss. */
fun Long.formatDuration(): String = TimeFormatter.formatDuration(this)
