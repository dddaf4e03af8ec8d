package app.cylatix.syveza.log

import android.util.Log

object NSLogUtils {
    private const val TAG = "NSLog"

    @JvmStatic
    fun log(vararg msg: Any?) {
        val line = msg.joinToString(" ")
        Log.d(TAG, line)
        synchronized(lines) {
            lines.addLast(line)
            if (lines.size > 200) lines.removeFirst()
        }
    }

    private val lines = ArrayDeque<String>()

    /** The last 200 lines logged, oldest first (the server may ask for them). */
    fun recentLines(): List<String> = synchronized(lines) { lines.toList() }

    @JvmStatic
    fun logError(msg: String?) {
        Log.e(TAG, msg.toString())
    }

    @JvmStatic
    fun d(vararg msg: Any?) = log(*msg)

    @JvmStatic
    fun e(vararg msg: Any?) {
        Log.e(TAG, msg.joinToString(" "))
    }
    /** The IM pushes' log lines. */
    fun logIm(vararg msg: Any?) = log("IM", *msg)


    /** The log under the name the chat screen calls it (NSLogUtils.logger.log). */
    val logger: NSLogUtils
        get() = this

    fun error(msg: String?) = logError(msg)

    fun warn(msg: String?) = log("WARN", msg)

    fun debug(vararg msg: Any?) = log(*msg)

    /** A plain log line under the name the call screens use. */
    fun info(vararg msg: Any?) = log(*msg)
}
