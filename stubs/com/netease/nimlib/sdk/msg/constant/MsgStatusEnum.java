/* Stand-in for the NIM SDK's message status (see NIMClient); read marks a played/seen message. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread
}
