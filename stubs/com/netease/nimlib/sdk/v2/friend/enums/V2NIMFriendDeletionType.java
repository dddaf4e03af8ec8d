/* Stand-in for the NIM SDK's v2 friend deletion kinds (see NIMClient). */
package com.netease.nimlib.sdk.v2.friend.enums;

public enum V2NIMFriendDeletionType {
    V2NIM_FRIEND_DELETION_TYPE_BY_SELF, V2NIM_FRIEND_DELETION_TYPE_BY_FRIEND
}
