package com.alsavik.app.mvp.bean;

import com.syveza.app.mvp.bean.BaseBean;

/** A random match started (api/v1/match_eve/random): how long (ms) it waits before asking again. */
public class MatchWaitBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private Long waitTimeMs;

        public Long getWaitTimeMs() { return waitTimeMs; }
    }
}
