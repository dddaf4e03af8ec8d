/* Stand-in for the NIM SDK's custom attachment parser (see NIMClient, MsgService.registerCustomAttachmentParser). */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
