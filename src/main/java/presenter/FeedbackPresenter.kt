package presenter

import app.cylatix.syveza.mvvm.repository.CommonRepository
import contract.FeedbackView

/** The feedback page's uploads: tokens (scene=feedback), then each file. */
class FeedbackPresenter(private val view: FeedbackView) {

    /** [form] is "scene=feedback&files=<encoded json>". */
    fun requestUploadTokens(form: String) {
        view.onLoadingChanged(true)
        CommonRepository.instance.uploadTokenRequest(form, {
            view.onLoadingChanged(false)
            view.onTokensReceived(it)
        }, { _, _ -> view.onLoadingChanged(false) })
    }

    fun uploadFile(path: String, key: String?, token: String?) {
        CommonRepository.instance.uploadRequest(path, key, token, { view.onUploadStart(it) }, { _, _ -> view.onUploadStart("") })
    }
}
