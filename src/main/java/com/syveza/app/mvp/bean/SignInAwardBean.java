package com.syveza.app.mvp.bean;

/** A VIP sign-in's result: today's award and, on a milestone day, the milestone award. */
public class SignInAwardBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private SignInConfigBean.ConfigBean award;
        private SignInConfigBean.ConfigBean milestoneAward;

        public SignInConfigBean.ConfigBean getAward() { return award; }
        public SignInConfigBean.ConfigBean getMilestoneAward() { return milestoneAward; }
    }
}
