package click

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that ignore repeated taps: a click within [INTERVAL_MS] of the view's last
 * accepted click is dropped. The one helper behind the ViewClickUtils imports of every package.
 */
object ViewClickUtils {
    private const val INTERVAL_MS = 500L

    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= INTERVAL_MS) {
                last = now
                listener.onClick(it)
            }
        }
    }
}
