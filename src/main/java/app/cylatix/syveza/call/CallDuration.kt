package app.cylatix.syveza.call

import java.util.Locale

/** A call's length in seconds as the call screens show it (mm:ss, h:mm:ss from an hour); the call screens import it as TimeFormatter. */
object CallDuration {
    @JvmStatic
    fun format(seconds: Long?): String {
        val s = seconds ?: 0L
        return if (s >= 3600) String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60)
    }
}
