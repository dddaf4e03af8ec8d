/* Stand-in for the NIM SDK's message factory (see NIMClient): outgoing messages from the logged-in account. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.auth.LocalAuthService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.UUID;

/**
 * Every factory goes through create, which gives an outgoing message in sending status with a
 * random 32-character hex uuid, the sender from LocalAuthService and the current time. File
 * factories also record the path, the size and the text after the last dot as the extension. Image
 * ones read only the bounds, so width and height are 0 when decoding fails.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    private static IMMessageImpl create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        IMMessageImpl m = new IMMessageImpl();
        m.setUuid(UUID.randomUUID().toString().replace("-", ""));
        m.setSessionId(sessionId);
        m.setSessionType(sessionType);
        m.setMsgType(type.getValue());
        m.setFromAccount(LocalAuthService.currentAccount());
        m.setDirect(MsgDirectionEnum.Out);
        m.setStatus(MsgStatusEnum.sending);
        m.setTime(System.currentTimeMillis());
        return m;
    }

    /** An anchor for history queries: no uuid, at the given time (0: after every message). */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        IMMessageImpl m = create(sessionId, sessionType, MsgTypeEnum.undef);
        m.setUuid(null);
        m.setTime(time);
        return m;
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessageImpl m = create(sessionId, sessionType, MsgTypeEnum.text);
        m.setContent(text);
        return m;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return create(sessionId, sessionType, MsgTypeEnum.tip);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        IMMessageImpl m = create(sessionId, sessionType, MsgTypeEnum.image);
        ImageAttachment a = new ImageAttachment();
        a.setPath(file.getAbsolutePath());
        a.setSize(file.length());
        a.setDisplayName(displayName);
        a.setExtension(extension(file));
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        a.setWidth(Math.max(o.outWidth, 0));
        a.setHeight(Math.max(o.outHeight, 0));
        m.setAttachment(a);
        return m;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        IMMessageImpl m = create(sessionId, sessionType, MsgTypeEnum.audio);
        AudioAttachment a = new AudioAttachment();
        a.setPath(file.getAbsolutePath());
        a.setSize(file.length());
        a.setDuration(duration);
        a.setExtension(extension(file));
        m.setAttachment(a);
        return m;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        IMMessageImpl m = create(sessionId, sessionType, MsgTypeEnum.custom);
        m.setAttachment(attachment);
        return m;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        IMMessage m = createCustomMessage(sessionId, sessionType, attachment);
        m.setContent(content);
        return m;
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
