package com.syveza.app.mvp.bean;

/** The reply to sending a gift: the sender's gold left, the gift and how many. */
public class GiftSendBackBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long gold;
        private GiftBean gift;
        private int number;

        public long getGold() { return gold; }
        public GiftBean getGift() { return gift; }
        public int getNumber() { return number; }
    }
}
