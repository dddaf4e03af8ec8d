/* Part of the NIM SDK stand-in (see NIMClient): friends and their aliases on this device; v2 listeners hear of changes. */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResultFuture;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendDeletionType;
import com.netease.nimlib.sdk.v2.friend.model.V2NIMFriend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalFriendService implements FriendService, V2NIMFriendService {
    private final Map<String, Friend> friends = new LinkedHashMap<>();
    private final List<V2NIMFriendListener> listeners = new CopyOnWriteArrayList<>();

    /** Each logged-out account's friends, kept for its next login. */
    private final Map<String, Map<String, Friend>> parked = new java.util.HashMap<>();

    /** Stand-in internals (LocalAuthService.logout): keeps the account's friends aside and starts empty. */
    public synchronized void park(String account) {
        if (account != null) parked.put(account, new LinkedHashMap<>(friends));
        friends.clear();
    }

    /** Stand-in internals (LocalAuthService.login): the account's friends as its last logout left them, if any. */
    public synchronized void restore(String account) {
        Map<String, Friend> kept = parked.remove(account);
        if (kept == null) return;
        friends.clear();
        friends.putAll(kept);
    }

    @Override
    public synchronized boolean isMyFriend(String account) {
        return account != null && friends.containsKey(account);
    }

    @Override
    public synchronized Friend getFriendByAccount(String account) {
        return account == null ? null : friends.get(account);
    }

    @Override
    public synchronized List<String> getFriendAccounts() {
        return new ArrayList<>(friends.keySet());
    }

    /**
     * verifyType is ignored here: the account becomes a friend at once, while the NIM SDK's
     * VERIFY_REQUEST only sends a request that the other side must accept.
     */
    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        if (data == null || data.getAccount() == null) return new ResultFuture<>(null, 414);
        Friend friend;
        synchronized (this) {
            friend = friends.get(data.getAccount());
            if (friend == null) friends.put(data.getAccount(), friend = new Friend(data.getAccount()));
        }
        for (V2NIMFriendListener l : listeners) l.onFriendAdded(new V2NIMFriend(friend.getAccount(), friend.getAlias()));
        return new ResultFuture<>(null);
    }

    /** Only friends have fields: 404 otherwise. */
    @Override
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        Friend friend;
        synchronized (this) {
            friend = account == null ? null : friends.get(account);
            if (friend == null) return new ResultFuture<>(null, 404);
            Object alias = fields == null ? null : fields.get(FriendFieldEnum.ALIAS);
            if (fields != null && fields.containsKey(FriendFieldEnum.ALIAS)) friend.setAlias(alias == null ? null : alias.toString());
        }
        for (V2NIMFriendListener l : listeners) l.onFriendInfoChanged(new V2NIMFriend(friend.getAccount(), friend.getAlias()));
        return new ResultFuture<>(null);
    }

    /**
     * deleteAlias is ignored here: the whole Friend record, alias included, is removed either way,
     * while the NIM SDK keeps the alias when it is false.
     */
    @Override
    public InvocationFuture<Void> deleteFriend(String account, boolean deleteAlias) {
        synchronized (this) {
            if (account == null || friends.remove(account) == null) return new ResultFuture<>(null, 404);
        }
        for (V2NIMFriendListener l : listeners) l.onFriendDeleted(account, V2NIMFriendDeletionType.V2NIM_FRIEND_DELETION_TYPE_BY_SELF);
        return new ResultFuture<>(null);
    }

    @Override
    public void addFriendListener(V2NIMFriendListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeFriendListener(V2NIMFriendListener listener) {
        listeners.remove(listener);
    }
}
