/*
 * Holds the server's configuration reply: the BaseBean envelope with a Data payload of event
 * report switches, level and VIP fields, sign-in flags, IM and live settings. Data is read through
 * getters, while only the two large recharge sign-in flags and the first VIP prompt flag have
 * setters, so code can change them after the reply is read. showImRechargeGuide in UserConfigBeans
 * reads hasPayment and imRechargeGuideInterval from this payload to decide on the chat's SVIP bar.
 */
package com.syveza.app.mvp.bean;

/** The user's configuration from the server: event reports, levels, sign-in and IM settings. */
public class UserConfigBean extends BaseBean {
    private Data data;

    public Data getData() { return data; }

    public void setData(Data data) { this.data = data; }

    /**
     * The payload's fields are private with getters, apart from vehicleEffectSwitchCall, which is
     * public and has no getter.
     */
    public static class Data {
        private EventReport eventReport;
        private boolean level1;
        private int level;
        private int vipType;
        private long imSessionExpiresIn;
        private boolean canPayCheckIn;
        private boolean largeRechargeCanSign;
        private boolean largeRechargeTodayCanSign;
        private boolean showFirstVipPrompt;
        private boolean hasPayment;
        private int clickHiAvailableCount;
        private int autoClickHiCount;
        /**
         * Only its sign is read elsewhere in the shown code: showImRechargeGuide needs it above 0,
         * together with hasPayment false, before the chat shows the SVIP bar.
         */
        private long imRechargeGuideInterval;
        /** Whether the user's vehicle entrance plays when a video call connects. */
        public boolean vehicleEffectSwitchCall;

        public EventReport getEventReport() { return eventReport; }
        public boolean getLevel1() { return level1; }
        public int getLevel() { return level; }
        public int getVipType() { return vipType; }
        public long getImSessionExpiresIn() { return imSessionExpiresIn; }
        public boolean getCanPayCheckIn() { return canPayCheckIn; }
        public boolean getLargeRechargeCanSign() { return largeRechargeCanSign; }
        /**
         * These setters and the two below are the only writable fields of the payload, so these
         * three flags can change locally without loading the config again.
         */
        public void setLargeRechargeCanSign(boolean value) { largeRechargeCanSign = value; }
        public boolean getLargeRechargeTodayCanSign() { return largeRechargeTodayCanSign; }
        public void setLargeRechargeTodayCanSign(boolean value) { largeRechargeTodayCanSign = value; }
        public boolean getShowFirstVipPrompt() { return showFirstVipPrompt; }
        public void setShowFirstVipPrompt(boolean value) { showFirstVipPrompt = value; }
        public boolean getHasPayment() { return hasPayment; }
        public int getClickHiAvailableCount() { return clickHiAvailableCount; }
        public int getAutoClickHiCount() { return autoClickHiCount; }
        public long getImRechargeGuideInterval() { return imRechargeGuideInterval; }

        private boolean liveCanSendMsg;
        private boolean vehicleEffectSwitchLive;

        public boolean getLiveCanSendMsg() { return liveCanSendMsg; }
        public boolean getVehicleEffectSwitchLive() { return vehicleEffectSwitchLive; }
    }

    /**
     * One switch per kind of event, each read through a getter only.
     */
    public static class EventReport {
        private boolean activeInApp;
        private boolean viewUserPage;
        private boolean viewPostImage;
        private boolean requestTsList;
        private boolean viewImList;

        public boolean getActiveInApp() { return activeInApp; }
        public boolean getViewUserPage() { return viewUserPage; }
        public boolean getViewPostImage() { return viewPostImage; }
        public boolean getRequestTsList() { return requestTsList; }
        public boolean getViewImList() { return viewImList; }
    }
}
