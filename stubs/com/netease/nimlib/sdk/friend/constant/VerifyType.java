/* Stand-in for the NIM SDK's friend request kinds (see NIMClient). */
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
