/* Stand-in for the NIM SDK's message direction (see NIMClient). */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
