package com.syveza.app.mvp.bean;

/** A call being dialled (api/v1/call/dial, the NIM/call/dial and NIM/freeCall/dial pushes): the call and both users. */
public class CallDialBean extends BaseBean implements java.io.Serializable {
    private DataBean data;

    public DataBean getData() { return data; }

    public void setData(DataBean data) { this.data = data; }

    public static class DataBean implements java.io.Serializable {
        private CallBean call;
        private UserBean fromUser;
        private UserBean toUser;

        public CallBean getCall() { return call; }

        public UserBean getFromUser() { return fromUser; }

        public UserBean getToUser() { return toUser; }
    }

    public static class CallBean implements java.io.Serializable {
        private long id;
        private int type;
        private long fromUserId;
        private long toUserId;
        private long payUserId;
        private long goldPrice;
        private long freeDuration;
        private int freeCount;
        /** Seconds the free trial lasts (of its 20 s; the count-down ends at 20 - durationLimit). */
        private Long durationLimit;
        /** The trial's video plays with sound only when this is false. */
        private Boolean mute;
        private String videoPath;

        public long getId() { return id; }

        public int getType() { return type; }

        public long getFromUserId() { return fromUserId; }

        public long getToUserId() { return toUserId; }

        public long getPayUserId() { return payUserId; }

        public long getGoldPrice() { return goldPrice; }

        public long getFreeDuration() { return freeDuration; }

        public int getFreeCount() { return freeCount; }

        public Long getDurationLimit() { return durationLimit; }

        public Boolean getMute() { return mute; }

        public String getVideoPath() { return videoPath; }
    }
}
