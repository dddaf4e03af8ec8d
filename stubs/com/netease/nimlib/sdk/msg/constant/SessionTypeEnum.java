/* Stand-in for the NIM SDK's session types (see NIMClient). */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team
}
