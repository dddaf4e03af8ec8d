/* Stand-in for the NIM SDK's recent-contact deletion scope (see NIMClient). */
package com.netease.nimlib.sdk.msg.constant;

public enum DeleteTypeEnum {
    LOCAL, REMOTE, LOCAL_AND_REMOTE
}
