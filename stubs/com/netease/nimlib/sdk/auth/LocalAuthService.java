/*
 * Part of the NIM SDK stand-in (see NIMClient): a login needs an account and the token the app's
 * server issued for it (code 302, wrong credentials, otherwise); the logged-in account is kept.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResultFuture;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.LocalFriendService;
import com.netease.nimlib.sdk.msg.LocalMsgService;
import com.netease.nimlib.sdk.msg.MsgService;

public class LocalAuthService implements AuthService {
    private static String account;
    private static String token;

    /** The IM account logged in, or null. */
    public static String currentAccount() {
        return account;
    }

    /** The IM token of that login, or null (the app's server knows its accounts by it). */
    public static String currentToken() {
        return token;
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return new ResultFuture<>(null, 302);
        }
        account = info.getAccount();
        token = info.getToken();
        ((LocalMsgService) NIMClient.getService(MsgService.class)).restore(account);
        ((LocalFriendService) NIMClient.getService(FriendService.class)).restore(account);
        return new ResultFuture<>(info);
    }

    /** Ends the login; the SDK keeps each account's chats and friends apart, so the next login finds its own. */
    @Override
    public void logout() {
        ((LocalMsgService) NIMClient.getService(MsgService.class)).park(account);
        ((LocalFriendService) NIMClient.getService(FriendService.class)).park(account);
        account = null;
        token = null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
