/*
 * Holds an answered call's reply under data: the token, the call record and the two user profiles.
 * Every nested type has getters only, so the phone reads a parsed reply and never changes it.
 */
package com.syveza.app.mvp.bean;

/** A call answered (api/v1/call/pickUp, the NIM/call/pickUp push): the room token, the call and both users. */
public class CallPickUpBean extends BaseBean implements java.io.Serializable {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements java.io.Serializable {
        private String token;
        private CallBean call;
        private UserBean fromUser;
        private UserBean toUser;

        public String getToken() { return token; }
        public CallBean getCall() { return call; }
        public UserBean getFromUser() { return fromUser; }
        public UserBean getToUser() { return toUser; }
    }

    /**
     * This is a separate type from CallHangUpBean.CallBean. It adds the room, both user ids and
     * the time and price values, all as long except roomId, which is text.
     */
    public static class CallBean implements java.io.Serializable {
        private long id;
        private String roomId;
        private long fromUserId;
        private long toUserId;
        private long duration;
        /**
         * freeDuration is a value of its own beside duration, and nothing here derives one from
         * the other.
         */
        private long freeDuration;
        private long goldPrice;

        public long getId() { return id; }
        public String getRoomId() { return roomId; }
        public long getFromUserId() { return fromUserId; }
        public long getToUserId() { return toUserId; }
        public long getDuration() { return duration; }
        public long getFreeDuration() { return freeDuration; }
        public long getGoldPrice() { return goldPrice; }
    }
}
