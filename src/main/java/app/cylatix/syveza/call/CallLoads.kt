/*
 * Extension functions that turn VideoCallVM's requests into CallRepository calls. Each one fills
 * in the call id, chat id or page source from the view model's own getters, so callers pass only
 * what the request adds. Most return the repository's reply at once, while the history and event
 * loads suspend. dataResponse builds a reply of the same DataResponse type on the app's side.
 */
package app.cylatix.syveza.call

import app.cylatix.syveza.entity.AppEventEntity
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.syveza.app.mvp.bean.ComboSendGiftBean

/* The requests VideoCallVM runs in requestIo, on its call's state, through its CallRepository. */

internal fun VideoCallVM.loadRequest() = callRepository.request(getChatId(), getPageSource())

/**
 * The call id is read each time the load runs, so it follows the view model's current call; it may
 * be null, which accept allows.
 */
internal fun VideoCallVM.loadAccept() = callRepository.accept(getCallId())

/**
 * Cancel and reject take the id from the caller instead of reading it from the view model's state.
 */
internal fun VideoCallVM.loadCancel(callId: String) = callRepository.cancel(callId)

internal fun VideoCallVM.loadReject(callId: String) = callRepository.reject(callId)

internal fun VideoCallVM.loadHangUp() = callRepository.hangUp(getCallId())

internal fun VideoCallVM.loadReport(callId: String) = callRepository.report(callId)

internal fun VideoCallVM.loadFeedback(callId: String) = callRepository.feedback(callId)

internal fun VideoCallVM.loadSendGift(giftId: String, number: Int) = callRepository.sendGift(getCallId(), giftId, number)

internal fun VideoCallVM.loadGiftList() = callRepository.giftList()

internal fun VideoCallVM.loadLiveGiftList() = callRepository.giftList()

internal fun VideoCallVM.loadGame() = callRepository.game(getCallId())

internal fun VideoCallVM.loadUserCardInfo(userId: String) = callRepository.userCard(userId)

internal fun VideoCallVM.loadEnterEffect(userId: String) = callRepository.userCard(userId)

/**
 * Only the text is sent; the Int stays with the caller to match the reply to its row.
 */
internal fun VideoCallVM.loadTranslate(params: Pair<Int, String>) = callRepository.translate(params.second)

internal fun VideoCallVM.loadFollow(targetId: String) = callRepository.follow(targetId)

internal fun VideoCallVM.loadWallet() = callRepository.wallet()

internal suspend fun VideoCallVM.loadHistoryMessages(anchor: IMMessage) = callRepository.history(anchor)

internal suspend fun VideoCallVM.postCallEvent(body: AppEventEntity) = callRepository.event(body)

internal fun VideoCallVM.postSaveMessage(bean: ComboSendGiftBean?) = callRepository.saveMessage(getCallId(), bean)

/** A reply made on the app's side (the translate result keyed by its row). */
internal fun <T> dataResponse(code: Int, msg: String?, data: T?): app.cylatix.syveza.entity.base.DataResponse<T> =
    app.cylatix.syveza.entity.base.DataResponse<T>().also {
        // Every field is set as given, so a null msg or data stays null in the reply.
        it.code = code
        it.msg = msg
        it.data = data
    }
