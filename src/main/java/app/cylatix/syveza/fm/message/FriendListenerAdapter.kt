/*
 * Gives every V2NIMFriendListener callback an empty body, so a listener can extend this open class
 * and override only the events it needs. Events that are not overridden (added, deleted,
 * application, rejection and info change) are dropped.
 */
package app.cylatix.syveza.fm.message

import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendDeletionType
import com.netease.nimlib.sdk.v2.friend.model.V2NIMFriend
import com.netease.nimlib.sdk.v2.friend.model.V2NIMFriendAddApplication

/** A friend listener that ignores every change; override the ones of interest. */
open class FriendListenerAdapter : V2NIMFriendListener {
    override fun onFriendAdded(friendInfo: V2NIMFriend?) {}
    override fun onFriendDeleted(accountId: String?, deletionType: V2NIMFriendDeletionType?) {}
    override fun onFriendAddApplication(application: V2NIMFriendAddApplication?) {}
    override fun onFriendAddRejected(rejectionInfo: V2NIMFriendAddApplication?) {}
    override fun onFriendInfoChanged(friendInfo: V2NIMFriend?) {}
}
