package app.cylatix.syveza.chatroom.manager

import p4.ImManager

/** The app's live chat room as the screens ask about it: whether the user is in one, and leaving it. */
class ChatRoomManager private constructor() {

    /** Called as a live screen opens: the room's messages go through ImManager. */
    fun init() {
    }

    fun isNotInRoom(): Boolean = !ImManager.instance.isInRoom()

    /** Leaves the room (logout, a call). */
    fun release() = ImManager.instance.cancelScope()

    companion object {
        @get:JvmName("instanceValue")
        val instance: ChatRoomManager by lazy { ChatRoomManager() }

        @JvmStatic
        fun getInstance(): ChatRoomManager = instance

        fun instance(): ChatRoomManager = instance
    }
}
