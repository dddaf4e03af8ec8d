/* Stand-in for the NIM SDK's session-list entry (see NIMClient): last message and unread count. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public class RecentContact implements Serializable {
    String contactId;
    SessionTypeEnum sessionType;
    IMMessage last;
    int unreadCount;
    long tag;
    Map<String, Object> extension;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getFromAccount() {
        return last == null ? null : last.getFromAccount();
    }

    public String getContent() {
        return last == null ? null : last.getContent();
    }

    public MsgTypeEnum getMsgType() {
        return last == null ? MsgTypeEnum.undef : last.getMsgType();
    }

    public MsgAttachment getAttachment() {
        return last == null ? null : last.getAttachment();
    }

    public long getTime() {
        return last == null ? 0 : last.getTime();
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    /** Stand-in internals (LocalMsgService): the session's newest message. */
    public void setLastMessage(IMMessage message) {
        this.last = message;
    }

    /** Stand-in internals (LocalMsgService): this entry as it is now; the SDK hands out a new entry with each change. */
    public RecentContact copy() {
        RecentContact c = new RecentContact(contactId, sessionType);
        c.last = last;
        c.unreadCount = unreadCount;
        c.tag = tag;
        c.extension = extension;
        return c;
    }

    /** Stand-in internals (LocalMsgService): changes the unread count by n. */
    public void addUnread(int n) {
        unreadCount = Math.max(0, unreadCount + n);
    }
}
