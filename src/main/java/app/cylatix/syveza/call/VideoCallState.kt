package app.cylatix.syveza.call

import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.entity.VideoStreamBean

/* VideoCallVM's state as the call screens read and write it (vm.callEntity, vm.pageState ...). */

var VideoCallVM.callEntity: CallEntity?
    get() = getCallEntity()
    set(value) = setCallEntity(value)

/** The page shown: 0 ringing, 1 in the call, 2 the end, 3 a live-stream invite. */
val VideoCallVM.pageState: Int get() = getPageState()

var VideoCallVM.pageSource: String?
    get() = getPageSource()
    set(value) = setPageSource(value)

var VideoCallVM.retryCount: Int
    get() = getRetryCount()
    set(value) = setRetryCount(value)

var VideoCallVM.videoStream: VideoStreamBean?
    get() = getVideoStream()
    set(value) = setVideoStream(value)

var VideoCallVM.chatId: String?
    get() = getChatId()
    set(value) = setChatId(value)

val VideoCallVM.callId: String? get() = getCallId()

val VideoCallVM.roomId: String? get() = getRtcRoomId()

val VideoCallVM.game: GameEntity? get() = getGame()

/** What the recharge page is told about the call's peer (a live-stream invite's host). */
val VideoCallVM.rechargeExtra: String get() = "&toUserId=${getChatId()}"

/** LiveCallUI's names for the page shown (pageState) and for setPageStateValue, and the call's room. */
val VideoCallVM.currentPage: Int get() = getPageState()

fun VideoCallVM.updatePage(page: Int) = setPageStateValue(page)

val VideoCallVM.rtcRoomId: String? get() = getRtcRoomId()
