package app.cylatix.syveza.entity

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.syveza.app.mvp.bean.UserBean

/**
 * A live room as the list shows it: the anchor (a UserBean: id, nickname, avatar, portrait, age,
 * gender, levels, region, liked) and the room's stream and chat-room ids, which the watch result
 * fills in on entering.
 */
class LiveConfigEntity : UserBean() {
    var url: String? = null
    var liveStreamId: String? = null
    var liveRoomId: String? = null
    var imRoomId: String? = null
    var imRoomToken: String? = null
}

/** Whether this session is pinned (NIM's stick-top sessions). */
val RecentContact.isStickTop: Boolean
    get() = NIMClient.getService(MsgService::class.java).isStickTopSession(contactId, sessionType)
