/*
 * Each page entry wraps its user under ListBean.user rather than being a UserBean itself. hasMore
 * starts false, so a reply without it reads as the last page. setUser lets the phone swap the user
 * in an entry it holds.
 */
package com.syveza.app.mvp.bean;

import java.util.List;

/** A page of an area's recommended users (api/v1/home/recommend). */
public class RecommendBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private boolean hasMore;
        private List<ListBean> list;

        public boolean getHasMore() { return hasMore; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private UserBean user;

            public UserBean getUser() { return user; }
            public void setUser(UserBean user) { this.user = user; }
        }
    }
}
