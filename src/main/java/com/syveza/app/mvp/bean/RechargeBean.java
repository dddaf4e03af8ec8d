package com.syveza.app.mvp.bean;

import java.math.BigDecimal;
import java.util.List;

/** The server's price list: items of coins (or a coupon pack, type -9999, or VIP months) with their pay channels. */
public class RechargeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<RechargeItemBean> list;

        public List<RechargeItemBean> getList() { return list; }
    }

    public static class RechargeItemBean {
        private long id;
        private int type;
        private String iapProductId;
        private String couponId;
        private String specialPriceId;
        private BigDecimal money = BigDecimal.ZERO;
        private BigDecimal couponMoney = BigDecimal.ZERO;
        private BigDecimal originalMoney = BigDecimal.ZERO;
        private int month;
        private boolean isActive;
        private long goldResult;
        private int couponAmount;
        private String tag;
        private String discountInfo;
        private List<ChannelBean> channelList;

        public long getId() { return id; }
        public int getType() { return type; }
        public String getIapProductId() { return iapProductId; }
        public String getCouponId() { return couponId; }
        @org.jetbrains.annotations.Nullable
        public String getSpecialPriceId() { return specialPriceId; }
        public BigDecimal getMoney() { return money; }
        public BigDecimal getCouponMoney() { return couponMoney; }
        public BigDecimal getOriginalMoney() { return originalMoney; }
        public int getMonth() { return month; }
        public boolean isActive() { return isActive; }
        public long getGoldResult() { return goldResult; }
        public int getCouponAmount() { return couponAmount; }
        public String getTag() { return tag; }
        public String getDiscountInfo() { return discountInfo; }
        public List<ChannelBean> getChannelList() { return channelList; }

        /** The coins the item is worth (the coupon pack shows it). */
        private long worthGold;
        /** The item the server marks as the one to offer first. */
        private boolean selected;

        public long getWorthGold() { return worthGold; }
        public boolean getSelected() { return selected; }
    }

    /** A way to pay for an item: the channel and its price there. */
    public static class ChannelBean {
        private ChannelXBean channel;
        private PriceBean price;

        public ChannelXBean getChannel() { return channel; }
        public PriceBean getPrice() { return price; }

        public static class ChannelXBean {
            private long id;
            private String channelName;
            private String subChannelName;
            private boolean isGooglePay;

            public long getId() { return id; }
            public String getChannelName() { return channelName; }
            public String getSubChannelName() { return subChannelName; }
            public boolean isGooglePay() { return isGooglePay; }
        }

        public static class PriceBean {
            private String symbol;
            private BigDecimal money;
            private BigDecimal couponMoney;
            private BigDecimal vipDailyMoney;

            public String getSymbol() { return symbol; }
            public BigDecimal getMoney() { return money; }
            public BigDecimal getCouponMoney() { return couponMoney; }
            public BigDecimal getVipDailyMoney() { return vipDailyMoney; }

            private BigDecimal originalMoney = BigDecimal.ZERO;

            /** The price before the offer. */
            public BigDecimal getOriginalMoney() { return originalMoney; }
            /** The currency symbol (the offers' name for symbol). */
            public String getCurrencySymbol() { return symbol; }
        }
    }

    /** More pay channels for one item ("more pay"). */
    public static class ChannelListBean {
        private List<ChannelBean> list;

        public List<ChannelBean> getList() { return list; }
    }
}
