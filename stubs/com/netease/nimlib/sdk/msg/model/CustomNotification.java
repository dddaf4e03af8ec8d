/* Stand-in for the NIM SDK's custom system notification: a message the app's server sends through the IM connection, its content the server's JSON (see LocalMsgService.pullPushes). */
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
    private String content;
    private String fromAccount;
    private long time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private String apnsText;

    /** The text the push shows. */
    public String getApnsText() {
        return apnsText;
    }

    public void setApnsText(String apnsText) {
        this.apnsText = apnsText;
    }
}
