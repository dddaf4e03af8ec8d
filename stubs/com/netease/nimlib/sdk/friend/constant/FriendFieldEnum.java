/* Stand-in for the NIM SDK's editable friend fields (see NIMClient). */
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    ALIAS, EXTENSION
}
