/* Stand-in for the NIM SDK's v2 friend-change listener (see NIMClient). */
package com.netease.nimlib.sdk.v2.friend;

import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendDeletionType;
import com.netease.nimlib.sdk.v2.friend.model.V2NIMFriend;
import com.netease.nimlib.sdk.v2.friend.model.V2NIMFriendAddApplication;

/**
 * The callbacks a V2NIMFriendService listener implements, one per friend event.
 */
public interface V2NIMFriendListener {
    void onFriendAdded(V2NIMFriend friendInfo);

    void onFriendDeleted(String accountId, V2NIMFriendDeletionType deletionType);

    void onFriendAddApplication(V2NIMFriendAddApplication application);

    void onFriendAddRejected(V2NIMFriendAddApplication rejectionInfo);

    void onFriendInfoChanged(V2NIMFriend friendInfo);
}
