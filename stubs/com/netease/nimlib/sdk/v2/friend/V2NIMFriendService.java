/* Stand-in for the NIM SDK's v2 friend service (see NIMClient): only the friend-change listeners. */
package com.netease.nimlib.sdk.v2.friend;

public interface V2NIMFriendService {
    void addFriendListener(V2NIMFriendListener listener);

    void removeFriendListener(V2NIMFriendListener listener);
}
