package contract

import com.netease.nimlib.sdk.msg.model.IMMessage

/** The chat screen as ChatPresenter reports to it (IMActivity). */
interface ChatView {
    fun onMessagesLoaded(messageList: List<IMMessage>)

    fun onUserCardLoaded(response: String, tip: String?, gift: Boolean)

    fun onGiftListLoaded(response: String)

    fun onGiftSent(response: String, type: Int)

    fun showWalletBalance(response: String)

    fun onTranslateResult(success: Boolean, response: String, position: Int)

    fun onRequestResult(success: Boolean, response: String, requestCode: Boolean)
}
