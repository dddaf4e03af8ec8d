package app.cylatix.syveza.entity

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentContact

/** One live room of the message list's live header (api/v1/live/config). */
class LiveConfigEntity {
    var id: Long? = null
    var avatar: String? = null
    var nickname: String? = null
}

/** Whether this session is pinned (NIM's stick-top sessions). */
val RecentContact.isStickTop: Boolean
    get() = NIMClient.getService(MsgService::class.java).isStickTopSession(contactId, sessionType)

@JvmName("stickTop")
fun RecentContact.isStickTop(): Boolean = isStickTop
