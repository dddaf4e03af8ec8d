/* Stand-in for the NIM SDK's friend request (see NIMClient). */
package com.netease.nimlib.sdk.friend.model;

import com.netease.nimlib.sdk.friend.constant.VerifyType;

public class AddFriendData {
    private final String account;
    private final VerifyType verifyType;

    public AddFriendData(String account, VerifyType verifyType) {
        this.account = account;
        this.verifyType = verifyType;
    }

    /**
     * msg is dropped here; the NIM SDK keeps it as the request's note.
     */
    public AddFriendData(String account, VerifyType verifyType, String msg) {
        this(account, verifyType);
    }

    public String getAccount() {
        return account;
    }

    public VerifyType getVerifyType() {
        return verifyType;
    }
}
