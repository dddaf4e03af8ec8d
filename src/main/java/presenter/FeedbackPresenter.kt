package presenter

import app.cylatix.syveza.mvvm.repository.CommonRepository
import config.ApiUrlBuilder
import contract.FeedbackView
import http.HttpClientFactory

/** The feedback and post pages' uploads: tokens (scene=feedback / post), each file, and the post itself. */
class FeedbackPresenter(private val view: FeedbackView) {

    /** [form] is "scene=...&files=<encoded json>". */
    fun requestUploadTokens(form: String) {
        view.onLoadingChanged(true)
        CommonRepository.instance.uploadTokenRequest(form, {
            view.onLoadingChanged(false)
            view.onUploadTokensReceived(it)
        }, { _, _ -> view.onLoadingChanged(false) })
    }

    fun uploadFile(path: String, key: String?, token: String?) {
        CommonRepository.instance.uploadRequest(path, key, token, { view.onImageUploaded(it) }, { _, _ -> view.onImageUploaded("") })
    }

    /** Publishes a post; [form] is "content=..[&uploadFileIds=1,2]" (api/v1/post). */
    fun postDynamic(form: String) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/post"))
            .params(form)
            .success { view.onReleaseComplete(true) }
            .error { _, _ -> view.onReleaseComplete(false) }
            .build()
            .post()
    }
}
