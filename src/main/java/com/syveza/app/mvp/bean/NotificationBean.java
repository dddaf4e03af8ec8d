/*
 * Wraps a page of notices as data.list and data.hasMore. Unlike MyDynamicBean and RecommendBean,
 * it does not extend BaseBean. Its hasMore is a boxed Boolean, so a missing value is null rather
 * than false.
 */
package com.syveza.app.mvp.bean;

import java.util.List;

/** api/v1/notif/list: a page of interaction notices. */
public class NotificationBean {
    private Data data;

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        private List<NotificationListBean> list;
        private Boolean hasMore;

        public List<NotificationListBean> getList() { return list; }
        public void setList(List<NotificationListBean> list) { this.list = list; }
        public Boolean getHasMore() { return hasMore; }
        public void setHasMore(Boolean hasMore) { this.hasMore = hasMore; }
    }
}
