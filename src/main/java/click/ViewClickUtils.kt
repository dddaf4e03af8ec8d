package click

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that ignore repeated taps: a click within the interval (500 ms unless given) of
 * the view's last accepted click is dropped. The one helper behind the ViewClickUtils imports
 * of every package.
 */
object ViewClickUtils {
    private const val INTERVAL_MS = 500L

    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) {
        setDebouncedClick(view, { listener.onClick(view) }, INTERVAL_MS)
    }

    /** [action] on a click, unless the last accepted click was less than [intervalMs] ago. */
    @JvmStatic
    fun setDebouncedClick(view: View, action: () -> Unit, intervalMs: Long) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= intervalMs) {
                last = now
                action()
            }
        }
    }
}
