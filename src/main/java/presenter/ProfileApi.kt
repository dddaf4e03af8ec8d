package presenter

import app.cylatix.syveza.mvvm.repository.CommonRepository
import callback.ResultCallback
import config.ApiUrlBuilder
import http.HttpClientFactory
import http.HttpRequest
import org.json.JSONObject

/**
 * ProfilePresenter's requests: the profile form, the user and its review state, the album, upload
 * tokens and uploads. A failure hands on -1 and the message for a failed connection, else the
 * reply's {code, msg} as json.
 */
object ProfileApi {
    private fun HttpRequest.to(callback: ResultCallback) = success { callback.onSuccess(it) }
        .error { code, msg -> callback.onError(code, if (code == -1) msg else JSONObject().put("code", code).put("msg", msg).toString()) }
        .showErrorToast(false)

    private fun request(path: String) = HttpClientFactory.newRequest().url(ApiUrlBuilder.buildUrl(path))

    /** Saves the profile form the request holds (nickname, intro, avatarFileId), api/v1/user/fillInfo. */
    @JvmStatic
    fun submitForm(request: HttpRequest, callback: ResultCallback) =
        request.url(ApiUrlBuilder.buildUrl("api/v1/user/fillInfo")).to(callback).build().post()

    /** Sends the file at [path] to storage [key] with [token]. */
    @JvmStatic
    fun loadPage(path: String, key: String?, token: String?, callback: ResultCallback) =
        CommonRepository.instance.uploadRequest(path, key, token, { callback.onSuccess(it) }, { code, msg -> callback.onError(code, msg) })

    /** The user's album. */
    @JvmStatic
    fun refreshData(callback: ResultCallback) = request("api/v1/user/album").to(callback).build().get()

    /** The user config. */
    @JvmStatic
    fun loadInitialList(callback: ResultCallback) = request("api/v1/user/config").to(callback).build().get()

    /** The review state of avatar, nickname and intro. */
    @JvmStatic
    fun loadSummary(callback: ResultCallback) = request("api/v1/user/info/status").to(callback).build().get()

    /** Adds an uploaded file to the album; [form] is "fileId=n". */
    @JvmStatic
    fun deleteItem(form: String, callback: ResultCallback) = request("api/v1/user/album").params(form).to(callback).build().post()

    /** The user. */
    @JvmStatic
    fun loadDetails(callback: ResultCallback) = request("api/v1/user").to(callback).build().get()

    /** Deletes album picture [id]. */
    @JvmStatic
    fun deleteRecord(id: Int, callback: ResultCallback) =
        request("api/v1/user/album").param("imageId", id).to(callback).build().post()

    /** Upload tokens; [form] is "scene=..&files=<encoded json>". */
    @JvmStatic
    fun loadFiltered(form: String, callback: ResultCallback) =
        CommonRepository.instance.uploadTokenRequest(form, { callback.onSuccess(it) }, { code, msg -> callback.onError(code, msg) })
}
