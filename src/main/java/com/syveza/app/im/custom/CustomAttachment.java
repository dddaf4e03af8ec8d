/*
 * Base for custom message attachments: sending serializes through packData, ignoring the send
 * flag, and receiving deserializes through fromJson, which skips parseData when given null.
 */
package com.syveza.app.im.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

//自定义消息抽象类，对自定义消息的封装
public abstract class CustomAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean send) {
        return packData();
    }

    public void fromJson(String data) {
        if (data != null) {
            parseData(data);
        }
    }

    //封装暴露子类接口
    public abstract String packData();

    public abstract void parseData(String data);
}
