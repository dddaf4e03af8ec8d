/*
 * Fetches pages of notices and translations of single rows over HTTP and reports each outcome to
 * the view. Both requests turn off the client's own error toast, so the view alone decides how a
 * failure shows.
 */
package presenter

import config.ApiUrlBuilder
import contract.InteractionMessageView
import http.HttpClientFactory

/** Interaction notices of one category (1 or 3), paged by the updatedAt of the last one shown; translation of a row. */
class InteractionMessagePresenter(private val view: InteractionMessageView) {

    /**
     * The view gets true with the raw reply, or false with the server's message, which is empty
     * when that message is null.
     */
    fun loadMessages(type: Int, updatedAt: String) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/notif/list"))
            .param("type", type)
            .param("updatedAt", updatedAt)
            .showErrorToast(false)
            .success { view.onRequestResult(true, it) }
            .error { _, msg -> view.onRequestResult(false, msg ?: "") }
            .build()
            .get()
    }

    /**
     * The target language is the app locale's language code, and position is handed back unchanged
     * with either outcome.
     */
    fun translate(text: String?, position: Int) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/data/translate"))
            .param("text", text)
            .param("language", com.syveza.app.mvp.application.MyApplication.getLocale().language)
            .showErrorToast(false)
            .success { view.onTranslated(true, it, position) }
            .error { _, msg -> view.onTranslated(false, msg ?: "", position) }
            .build()
            .post()
    }
}
