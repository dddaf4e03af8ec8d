/*
 * Wraps a page of posts as data.list plus data.hasMore. hasMore is a primitive that starts false,
 * so a reply without it reads as the last page.
 */
package com.syveza.app.mvp.bean;

import java.util.List;

/** A page of posts: everyone's, or one user's. */
public class MyDynamicBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private boolean hasMore;
        private List<DynamicBean> list;

        public boolean getHasMore() { return hasMore; }
        public List<DynamicBean> getList() { return list; }
    }
}
