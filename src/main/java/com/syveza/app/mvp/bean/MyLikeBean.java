package com.syveza.app.mvp.bean;

import java.util.List;

/** A page of users: the ones this user follows, its fans, or a list like them. */
public class MyLikeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private boolean hasMore;
        private List<UserBean> list;

        public boolean getHasMore() { return hasMore; }
        public List<UserBean> getList() { return list; }
    }
}
