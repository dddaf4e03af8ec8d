package o4

import app.cylatix.syveza.live.entity.LiveRoomMessageEntity

/** What the live room hears from the chat room (ImManager): messages in, its own sends' outcome, the IM session. */
interface ImMessageListener {
    fun onReceiveMessage(data: LiveRoomMessageEntity)

    fun onMessageStatus(flag: Boolean, message: LiveRoomMessageEntity)

    fun onUnreadCountChanged(count: Int)

    fun onLoginSuccess()

    fun onLogout()

    fun onDisconnected()
}
