/*
 * Posts, delays and cancels Runnables on one main-looper Handler.
 */
package notification

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object HandlerUtils {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(runnable: Runnable) = handler.post(runnable)

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) = handler.postDelayed(runnable, delayMillis)

    /**
     * Cancels only pending posts of this same Runnable instance.
     */
    @JvmStatic
    fun remove(runnable: Runnable) = handler.removeCallbacks(runnable)
}
