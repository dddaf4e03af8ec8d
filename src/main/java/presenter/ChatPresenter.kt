package presenter

import android.app.Activity
import api.endpoints.ApiEndpoints
import com.base.common.util.JsonUtils
import com.base.common.util.ToastUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.PriceBean
import config.ApiUrlBuilder
import contract.ChatView
import http.HttpClientFactory
import app.cylatix.syveza.util.RechargeDialogHelper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The chat screen's loads and sends: local history, the peer's card, gifts, wallet, translation. */
class ChatPresenter(private val view: ChatView) {

    /** A page of local history from [anchor] in [direction]. */
    fun loadHistoryMessages(anchor: IMMessage, direction: QueryDirectionEnum, limit: Int, asc: Boolean) {
        NIMClient.getService(MsgService::class.java).queryMessageListEx(anchor, direction, limit, asc)
            .setCallback(object : RequestCallback<List<IMMessage>> {
                override fun onSuccess(param: List<IMMessage>) = view.onMessagesLoaded(param)
                override fun onFailed(code: Int) = view.onMessagesLoaded(emptyList())
                override fun onException(exception: Throwable?) = view.onMessagesLoaded(emptyList())
            })
    }

    fun queryMessageHistory(anchor: IMMessage, direction: QueryDirectionEnum, limit: Int, asc: Boolean) =
        loadHistoryMessages(anchor, direction, limit, asc)

    /** The peer's IM card (imStatus, levels, profile, album); [gift] asks for the profile card on top. */
    fun loadUserCard(userId: String?, gift: Boolean) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/im/userCard"))
            .param("userId", userId)
            .showErrorToast(false)
            .success { if (showing()) view.onUserCardLoaded(it, null, gift) }
            .build()
            .get()
    }

    /** Whether the chat is still on screen: a chat closed before its card comes would draw it into a destroyed screen. */
    private fun showing() = (view as? Activity)?.isDestroyed != true && (view as? Fragment)?.isAdded != false

    fun requestUserCard(userId: Any?, gift: Boolean) = loadUserCard(userId?.toString(), gift)

    fun loadUserCardInfo(userId: Any?, gift: Boolean) = loadUserCard(userId?.toString(), gift)

    fun loadUserInfo(userId: Long?, gift: Boolean) = loadUserCard(userId?.toString(), gift)

    /** The intimacy with the peer. */
    fun loadUserStatus(userId: Long?, flag: Boolean) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/im/intimacy"))
            .param("userId", userId)
            .showErrorToast(false)
            .success { view.onRequestResult(true, it, flag) }
            .error { _, msg -> view.onRequestResult(false, msg ?: "", flag) }
            .build()
            .get()
    }

    /** Sends [count] of gift [giftId] to [userId]; no gold opens the recharge page. */
    fun sendGift(activity: Activity, userId: Any?, giftId: Int, count: Int) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/gift/send"))
            .param("userId", userId)
            .param("giftId", giftId)
            .param("num", count)
            .showErrorToast(false)
            .success { view.onGiftSent(it, count) }
            .error { code, msg ->
                if (BaseBean.isNoGold(code)) RechargeDialogHelper.showRechargeDialog(activity, (activity as FragmentActivity).supportFragmentManager, 1, "from=im&position=giftPanel")
                else ToastUtil.showMessage(msg, false)
            }
            .build()
            .post()
    }

    fun loadGiftList() {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/gift/list"))
            .showErrorToast(false)
            .success { view.onGiftListLoaded(it) }
            .build()
            .get()
    }

    /** Translates [text] into the app's language for the row at [position]. */
    fun translate(text: String?, position: Int) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/data/translate"))
            .param("text", text)
            .param("language", MyApplication.getLocale().language)
            .showErrorToast(false)
            .success { view.onTranslateResult(true, it, position) }
            .error { _, msg -> view.onTranslateResult(false, msg ?: "", position) }
            .build()
            .post()
    }

    fun refreshWallet() {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/wallet"))
            .showErrorToast(false)
            .success { view.showWalletBalance(it) }
            .build()
            .get()
    }

    fun hideLoading() {
        (view as? app.cylatix.syveza.base.BaseActivity<*>)?.hideLoading()
    }

    fun queryHistoryMessages(anchor: IMMessage, direction: QueryDirectionEnum, limit: Int, asc: Boolean) =
        loadHistoryMessages(anchor, direction, limit, asc)

    /** The intimacy with the peer [userId] (digits of the session id). */
    fun refreshChatInfo(userId: String?, flag: Boolean) = loadUserStatus(userId?.toLongOrNull(), flag)

    fun loadWallet() = refreshWallet()

    /** Whether messages to [userId] may be sent, and why not (ApiEndpoints.userPrice). */
    fun loadPrice(userId: String?, result: (PriceBean?) -> Unit) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl(String.format(ApiEndpoints.userPrice, userId)))
            .showErrorToast(false)
            .success { result(JsonUtils.fromJson(it, PriceBean::class.java)) }
            .build()
            .get()
    }
}
