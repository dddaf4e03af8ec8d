/* Stand-in for the NIM SDK's v2 friend record (see NIMClient). */
package com.netease.nimlib.sdk.v2.friend.model;

public class V2NIMFriend {
    private final String accountId;
    private final String alias;

    public V2NIMFriend(String accountId, String alias) {
        this.accountId = accountId;
        this.alias = alias;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAlias() {
        return alias;
    }
}
