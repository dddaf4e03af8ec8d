/*
 * Stand-in for the NIM SDK's user service (see NIMClient): profiles cached on this device;
 * fetchUserInfo asks the app's server (api/v1/im/userInfo, where the real SDK asks NetEase, which
 * holds what the app's server set).
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    NimUserInfo getUserInfo(String account);

    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);
}
