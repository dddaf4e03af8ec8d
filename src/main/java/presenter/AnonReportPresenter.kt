package presenter

import app.cylatix.syveza.mvvm.repository.CommonRepository
import config.ApiUrlBuilder
import contract.AnonReportView
import http.HttpClientFactory

/** The report page's server calls: upload tokens (scene=complaint), the uploads, the report itself. */
class AnonReportPresenter(private val view: AnonReportView) {

    /** [form] is "scene=complaint&files=<encoded json>". */
    fun submitComplaintFiles(form: String) {
        CommonRepository.instance.uploadTokenRequest(form, { view.onUploadTokenSuccess(it) }, null)
    }

    /** A failed upload answers "", which the page shows as upload_failed. */
    fun uploadImage(path: String, id: Int, key: String?, token: String?) {
        CommonRepository.instance.uploadRequest(path, key, token, { view.onUploadSuccess(it) }, { _, _ -> view.onUploadSuccess("") })
    }

    /** Reports user [userId] (api/v1/user/complaint); [content] is URL-encoded, [fileIds] the uploads' ids joined by commas. */
    fun submitReport(userId: Long, content: String, fileIds: String) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/user/complaint"))
            .params("toUserId=$userId&content=$content&fileIds=$fileIds")
            .success { view.onSubmitSuccess(it) }
            .build()
            .post()
    }
}
