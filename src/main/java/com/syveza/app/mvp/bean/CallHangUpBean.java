/*
 * Holds a hung-up call's reply as data.call, which carries the call's id, duration, hang-up type,
 * coupon text and match value. Each nested level implements Serializable. No nested level has
 * setters, so every value comes from the parsed reply.
 */
package com.syveza.app.mvp.bean;

/** A call hung up (api/v1/call/hangUp, the NIM/call/hangUp and NIM/freeCall/hangUp pushes). */
public class CallHangUpBean extends BaseBean implements java.io.Serializable {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements java.io.Serializable {
        private CallBean call;

        public CallBean getCall() { return call; }
    }

    /**
     * This is a separate type from CallPickUpBean.CallBean despite the shared name, and the two
     * carry different fields.
     */
    public static class CallBean implements java.io.Serializable {
        private long id;
        private long duration;
        private int hangUpType;
        private String couponDesc;
        private int fromMatch;

        public long getId() { return id; }

        public long getDuration() { return duration; }

        public int getHangUpType() { return hangUpType; }

        public String getCouponDesc() { return couponDesc; }

        public int getFromMatch() { return fromMatch; }
    }
}
