package com.syveza.app.mvp.bean;

import java.util.List;

/** A page of the wallet's records (newest first) and whether more follow. */
public class WalletRecordBean {
    private boolean hasMore;
    private List<RecordBean> list;

    public boolean getHasMore() { return hasMore; }
    public List<RecordBean> getList() { return list; }

    /** One coin movement: a recharge, a gift, a call... */
    public static class RecordBean {
        private long id;
        private String title;
        private String desc;
        private long gold;
        private long createTime;

        public long getId() { return id; }
        public String getTitle() { return title; }
        public String getDesc() { return desc; }
        public long getGold() { return gold; }
        public long getCreateTime() { return createTime; }
    }
}
