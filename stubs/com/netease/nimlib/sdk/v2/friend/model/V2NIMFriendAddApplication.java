/* Stand-in for the NIM SDK's v2 friend request (see NIMClient); the stand-in never raises one. */
package com.netease.nimlib.sdk.v2.friend.model;

public class V2NIMFriendAddApplication {
    private final String applicantAccountId;

    public V2NIMFriendAddApplication(String applicantAccountId) {
        this.applicantAccountId = applicantAccountId;
    }

    public String getApplicantAccountId() {
        return applicantAccountId;
    }
}
