/* Stand-in for the NIM SDK's message types (see NIMClient); values as the SDK numbers them. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef(-1), text(0), image(1), audio(2), video(3), location(4), notification(5), file(6), tip(10), custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MsgTypeEnum typeOfValue(int value) {
        for (MsgTypeEnum t : values()) if (t.value == value) return t;
        return undef;
    }
}
