package contract

import com.netease.nimlib.sdk.msg.model.IMMessage

/** The chat screen as ChatPresenter reports to it (IMActivity). */
interface ChatView {
    fun onMessagesLoaded(messageList: List<IMMessage>)

    fun onUserCardLoaded(response: String, tip: String?, gift: Boolean)

    fun onGiftListLoaded(response: String)

    fun onGiftSent(response: String, type: Int)

    /** The wallet reply; CustomerServiceUI takes it as updateGoldBalance. */
    fun showWalletBalance(response: String) = updateGoldBalance(response)

    fun onTranslateResult(success: Boolean, response: String, position: Int)

    /** The intimacy reply; CustomerServiceUI takes it as onEmptyResponse. */
    fun onRequestResult(success: Boolean, response: String, requestCode: Boolean) =
        onEmptyResponse(success, response, requestCode)

    fun updateGoldBalance(json: String) {}

    fun onEmptyResponse(isGet: Boolean, error: String, isSend: Boolean) {}

    /** Whether the screen shows the chat alone (no call or gift buttons). */
    fun isOnlyChatMode(): Boolean = false
}
