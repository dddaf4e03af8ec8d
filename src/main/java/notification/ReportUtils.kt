package notification

import app.cylatix.syveza.log.NSLogUtils

/** The request timings (RequestCallback2). No analytics service is linked into this build, so each goes to the log. */
object ReportUtils {
    @JvmStatic
    fun reportDuration(requestName: String?, millis: Long) {
        NSLogUtils.log("request", requestName, "${millis}ms")
    }
}
