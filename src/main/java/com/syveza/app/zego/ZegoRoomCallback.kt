/*
 * Forwards the engine's events to a list of handlers. Screens register through addEventHandler and
 * leave through removeEventHandler, and each override below calls the same method with the same
 * arguments on every registered handler, in the order they were added. Callbacks not overridden
 * here keep IZegoEventHandler's own behaviour and reach no handler.
 */
package com.syveza.app.zego

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/** The engine's one event handler: passes every callback on to the handlers the call screens add. */
object ZegoRoomCallback : IZegoEventHandler() {
    /**
     * A CopyOnWriteArrayList lets a handler add or remove itself, or another, from inside a
     * callback without a ConcurrentModificationException; the running loop sees the list as it was
     * when the callback began.
     */
    private val handlers = CopyOnWriteArrayList<IZegoEventHandler>()

    /** The object itself, as Java and the older screens name it. */
    val INSTANCE: ZegoRoomCallback get() = this

    fun addEventHandler(handler: IZegoEventHandler) {
        // The contains check keeps a handler from being added twice, so it gets each event once.
        if (!handlers.contains(handler)) handlers.add(handler)
    }

    fun removeEventHandler(handler: IZegoEventHandler) {
        // Removing a handler that isn't in the list does nothing.
        handlers.remove(handler)
    }

    override fun onRoomStateUpdate(roomID: String?, state: ZegoRoomState?, errorCode: Int, extendedData: JSONObject?) =
        handlers.forEach { it.onRoomStateUpdate(roomID, state, errorCode, extendedData) }

    override fun onRoomStateChanged(roomID: String?, reason: ZegoRoomStateChangedReason?, errorCode: Int, extendedData: JSONObject?) =
        handlers.forEach { it.onRoomStateChanged(roomID, reason, errorCode, extendedData) }

    override fun onRoomUserUpdate(roomID: String?, updateType: ZegoUpdateType?, userList: ArrayList<ZegoUser>?) =
        handlers.forEach { it.onRoomUserUpdate(roomID, updateType, userList) }

    override fun onRoomOnlineUserCountUpdate(roomID: String?, count: Int) =
        handlers.forEach { it.onRoomOnlineUserCountUpdate(roomID, count) }

    override fun onRoomStreamUpdate(roomID: String?, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?) =
        handlers.forEach { it.onRoomStreamUpdate(roomID, updateType, streamList, extendedData) }

    override fun onPlayerRenderVideoFirstFrame(streamID: String?) = handlers.forEach { it.onPlayerRenderVideoFirstFrame(streamID) }

    override fun onRemoteCameraStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) =
        handlers.forEach { it.onRemoteCameraStateUpdate(streamID, state) }

    override fun onIMRecvCustomCommand(roomID: String?, fromUser: ZegoUser?, command: String?) =
        handlers.forEach { it.onIMRecvCustomCommand(roomID, fromUser, command) }
}
