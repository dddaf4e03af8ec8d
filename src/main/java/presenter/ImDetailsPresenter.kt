package presenter

import app.alsavik.tr.R
import com.base.common.util.ToastUtil
import com.syveza.app.mvp.application.MyApplication
import config.ApiUrlBuilder
import http.HttpClientFactory
import view.DetailsView

/** The chat details screen's server calls. */
class ImDetailsPresenter(private val view: DetailsView) {

    /** Blocks user [userId] (api/v1/user/block); the user can't block themself (toast th). */
    fun blockUser(userId: Long) {
        if (userId == MyApplication.getCurrentUser().id) {
            ToastUtil.show(R.string.th)
            return
        }
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/user/block"))
            .param("toUserId", userId)
            .success { view.onResult(true, it) }
            .error { _, msg -> view.onResult(false, msg ?: "") }
            .build()
            .post()
    }
}
