package rating

import config.ApiUrlBuilder
import http.HttpClientFactory

/** Sends the user's app rating (1-5 stars) to the server; the callback hears whether it was taken. */
object RatingService {
    @JvmStatic
    fun submitRating(rating: Int, callback: ((Boolean) -> Unit)?) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/rating/submit"))
            .params(mapOf("rating" to rating))
            .showErrorToast(false)
            .success { callback?.invoke(true) }
            .error { _, _ -> callback?.invoke(false) }
            .build()
            .post()
    }
}
