package app.cylatix.syveza.log

import android.util.Log

object NSLogUtils {
    private const val TAG = "NSLog"

    @JvmStatic
    fun log(vararg msg: Any?) {
        Log.d(TAG, msg.joinToString(" "))
    }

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

    /** A plain log line under the name the call screens use. */
    fun info(vararg msg: Any?) = log(*msg)
}
