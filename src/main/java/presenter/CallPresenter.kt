package presenter

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import api.endpoints.ApiEndpoints
import app.cylatix.syveza.util.RechargeDialogHelper
import com.base.common.util.ToastUtil
import com.syveza.app.mvp.bean.BaseBean
import config.ApiUrlBuilder
import contract.CallView
import http.HttpClientFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The old in-call page's gifts and wallet; the call's gifts go through the call's route (api/v1/call_eve/gift). */
class CallPresenter(private val view: CallView) {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Ends the subscriptions the page added, as the page closes. */
    fun onDestroy() = disposables.clear()

    /** The wallet again as the page comes back (a recharge may have changed it). */
    fun onResume() {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl(ApiEndpoints.wallet))
            .showErrorToast(false)
            .success { view.onWalletLoaded(it) }
            .build()
            .get()
    }

    /** Sends [count] of gift [giftId] in the call [callId]; without the coins the recharge page opens. */
    fun sendGift(activity: Activity?, giftId: Int, count: Int, callId: Long, group: Int) {
        HttpClientFactory.newRequest()
            .url(ApiUrlBuilder.buildUrl("api/v1/call_eve/gift"))
            .param("callId", callId)
            .param("giftId", giftId)
            .param("number", count)
            .showErrorToast(false)
            .success { view.onGiftSent(it) }
            .error { code, msg ->
                val host = activity as? FragmentActivity
                if ((code == 402 || BaseBean.isNoGold(code)) && host != null)
                    RechargeDialogHelper.show(host, host.supportFragmentManager, 1, "from=videoCall&position=giftPanel", callId = callId.toString())
                else ToastUtil.showMessage(msg, false)
            }
            .build()
            .post()
    }

    /** The gift list and the wallet together; fails when either fails. */
    fun fetchGiftList() {
        val replies = LinkedHashMap<String, String>()
        var failed = false
        fun load(path: String) {
            HttpClientFactory.newRequest()
                .url(ApiUrlBuilder.buildUrl(path))
                .showErrorToast(false)
                .success {
                    replies[path] = it
                    if (replies.size == 2 && !failed) view.onGiftListLoaded(true, replies)
                }
                .error { _, _ ->
                    if (!failed) view.onGiftListLoaded(false, replies)
                    failed = true
                }
                .build()
                .get()
        }
        load(ApiEndpoints.giftList)
        load(ApiEndpoints.wallet)
    }
}
