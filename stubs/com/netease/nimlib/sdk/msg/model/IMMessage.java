/* Stand-in for the NIM SDK's message (see NIMClient); the one implementation is IMMessageImpl. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    MsgTypeEnum getMsgType();

    long getTime();

    String getFromAccount();

    void setFromAccount(String account);

    String getFromNick();

    MsgDirectionEnum getDirect();

    void setDirect(MsgDirectionEnum direct);

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    String getContent();

    void setContent(String content);

    int getSubtype();

    void setSubtype(int subtype);

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    Map<String, Object> getPushPayload();

    void setPushPayload(Map<String, Object> pushPayload);

    String getEnv();

    void setEnv(String env);

    /** The app server's verdict on a sent message, JSON {code, msg}; empty until it answers. */
    String getCallbackExtension();

    /** The peer has read up to this message (a receipt came). */
    boolean isRemoteRead();

    boolean isTheSame(IMMessage other);
}
