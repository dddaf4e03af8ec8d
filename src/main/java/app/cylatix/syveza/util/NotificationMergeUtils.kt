package app.cylatix.syveza.util

import com.syveza.app.mvp.application.MyApplication
import app.cylatix.syveza.entity.PayEventEntity
import com.google.gson.Gson
import config.ApiUrlBuilder
import http.HttpClientFactory

/**
 * Reports the steps of a purchase to the server (api/v1/pay/event), and the answer to "why didn't
 * you pay" (GooglePayFeedbackDialog).
 */
object NotificationMergeUtils {
    fun report(event: PayEventEntity) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/pay/event"))
            .jsonBody(Gson().toJson(event))
            .showErrorToast(false)
            .build()
            .post()
    }

    /** Removes the app's notifications shown while the main screen was away. */
    fun clearMerged() = androidx.core.app.NotificationManagerCompat.from(MyApplication.getInstance()).cancelAll()
}
