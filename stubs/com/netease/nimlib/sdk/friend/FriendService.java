/* Stand-in for the NIM SDK's friend service (see NIMClient; implemented by LocalFriendService). */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;
import java.util.Map;

/**
 * Declares only part of the real service; its blacklist calls are absent.
 */
public interface FriendService {
    boolean isMyFriend(String account);

    Friend getFriendByAccount(String account);

    List<String> getFriendAccounts();

    InvocationFuture<Void> addFriend(AddFriendData data);

    InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields);

    InvocationFuture<Void> deleteFriend(String account, boolean deleteAlias);
}
