package com.syveza.app.mvp.bean;

/** An order the server made for a web or deeplink channel: how to open its payment (type h5, deeplink or app). */
public class PayBean extends BaseBean {
    private DataBeanX data;

    public DataBeanX getData() { return data; }

    /** Google's web payment (channel "google", sub-channel "web"), which the user confirms first and opens in Chrome. */
    public static boolean matchGoogleWebPay(String channelName, String subChannelName) {
        return "google".equalsIgnoreCase(channelName) && "web".equalsIgnoreCase(subChannelName);
    }

    public static class DataBeanX {
        private String type;
        private long paymentId;
        private String channelName;
        private String subChannelName;
        private DataBean data;

        public String getType() { return type; }
        public long getPaymentId() { return paymentId; }
        public String getChannelName() { return channelName; }
        public String getSubChannelName() { return subChannelName; }
        public DataBean getData() { return data; }
    }

    public static class DataBean {
        private String payInfo;

        public String getPayInfo() { return payInfo; }
    }
}
