/*
 * Turns every incoming custom-message JSON string into a GiftAttachment, whatever its content, by
 * handing the string to the attachment's own fromJson.
 */
package com.syveza.app.im.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

//自定义的消息附件解析类
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = new GiftAttachment();
        attachment.fromJson(json);
        return attachment;
    }
}
