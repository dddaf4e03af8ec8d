package p4

import android.os.Handler
import android.os.Looper
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.LiveConfigEntity
import app.cylatix.syveza.entity.WatchLiveEntity
import app.cylatix.syveza.live.entity.LiveRoomMessageEntity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.NIMClient
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean
import o4.ImMessageListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The live room's chat room over the IM replacement. The room's messages come from the server as
 * IM pushes of type [ROOM_PUSH] ({data{imRoomId, type, subType, text, user, gift, watch}}, posted on
 * LiveDataBus by MyApplication.initIm); a message sent here goes to the server
 * (api/v1/live/room/send), which hands it to the other members. One room at a time.
 */
class ImManager private constructor() {
    private val listeners = CopyOnWriteArrayList<ImMessageListener>()
    private val main = Handler(Looper.getMainLooper())
    private var room: LiveConfigEntity? = null
    private var observing = false

    val roomId: String? get() = room?.imRoomId

    fun addListener(listener: ImMessageListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: ImMessageListener) {
        listeners.remove(listener)
    }

    /** Enters the room of [config] and shows [list] (the room's local notices) to the listeners. */
    fun sendRoomMessages(config: LiveConfigEntity, list: List<LiveRoomMessageEntity>) {
        room = config
        observe()
        list.forEach { message -> listeners.forEach { it.onReceiveMessage(message) } }
    }

    /** Sends [text] to the room: the listeners get its status and, sent, the message itself. */
    fun sendMessage(text: String) {
        val roomId = roomId ?: return
        val message = LiveRoomMessageEntity(2).apply {
            obj = text
            roomUser = MyApplication.getCurrentUser()
        }
        Thread({
            val sent = runCatching {
                val body = JsonObject().apply {
                    addProperty("imRoomId", roomId)
                    addProperty("text", text)
                }
                JsonParser.parseString(NIMClient.post("api/v1/live/room/send", body.toString())).asJsonObject.get("code").asInt == 200
            }.getOrDefault(false)
            main.post {
                listeners.forEach { it.onMessageStatus(sent, message) }
                if (sent && this.roomId == roomId) listeners.forEach { it.onReceiveMessage(message) }
            }
        }, "live-room-send").start()
    }

    /** Leaves the room: its messages are no longer delivered. */
    fun cancelScope() {
        room = null
    }

    fun isInRoom(): Boolean = room != null

    private fun observe() {
        if (observing) return
        observing = true
        LiveDataBus.with(ROOM_PUSH, String::class.java).observeForever { raw -> raw?.let { onPush(it) } }
    }

    /** A room push becomes a chat-room message for the listeners, when it is about the room we are in. */
    fun onPush(raw: String) {
        val data = runCatching { JsonParser.parseString(raw).asJsonObject.getAsJsonObject("data") }.getOrNull() ?: return
        if (data.get("imRoomId")?.asString != roomId || roomId == null) return
        val gson = Gson()
        val message = LiveRoomMessageEntity(data.get("type").asInt)
        message.subType = data.get("subType")?.asInt ?: 0
        val user = data.get("user")?.let { gson.fromJson(it, UserBean::class.java) }
        message.roomUser = user
        message.obj = when (message.type) {
            2 -> data.get("text")?.asString
            102 -> GiftAttachment(102, gson.fromJson(data.get("gift"), GiftAttachment.Data::class.java))
            104 -> gson.fromJson(data.get("watch"), WatchLiveEntity::class.java)
            8000 -> user
            else -> data.get("text")?.asString
        }
        listeners.forEach { it.onReceiveMessage(message) }
    }

    companion object {
        const val ROOM_PUSH = "NIM/live/room/msg"

        @get:JvmName("instanceValue")
        val instance: ImManager by lazy { ImManager() }

        @JvmStatic
        fun getInstance(): ImManager = instance
    }
}
