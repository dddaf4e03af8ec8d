/* Stand-in for the NIM SDK's history query direction (see NIMClient): older or newer than the anchor. */
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
