package com.syveza.app.mvp.bean;

import java.util.List;

/** The VIP daily sign-in: today's slot, the days signed, the daily and milestone awards. */
public class SignInConfigBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int todayIndex;
        private List<Integer> checkInList;
        private boolean canCheckIn;
        private List<ConfigBean> awardList;
        private List<ConfigBean> milestoneAwardList;
        private int checkInDayCount;
        private String startDate;
        private String endDate;

        public int getTodayIndex() { return todayIndex; }
        public List<Integer> getCheckInList() { return checkInList; }
        public boolean getCanCheckIn() { return canCheckIn; }
        public List<ConfigBean> getAwardList() { return awardList; }
        public List<ConfigBean> getMilestoneAwardList() { return milestoneAwardList; }
        public int getCheckInDayCount() { return checkInDayCount; }
        public String getStartDate() { return startDate; }
        public String getEndDate() { return endDate; }
    }

    /** An award: its amount, its type (1 = coins) and, for a milestone, the day it is reached. */
    public static class ConfigBean {
        private int amount;
        private int type;
        private int day;

        public int getAmount() { return amount; }
        public int getType() { return type; }
        public int getDay() { return day; }
    }
}
